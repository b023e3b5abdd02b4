/*
 * Keeps the root layout of a task item and the TaskBean it shows; setTask is left to the concrete
 * binding, which keeps the value in mTask.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.TaskBean;

public abstract class TaskItemBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public TaskBean mTask;

    public TaskItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setTask(TaskBean taskBean);
}

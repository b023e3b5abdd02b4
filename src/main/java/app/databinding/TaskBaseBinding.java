/*
 * Abstract base binding for a task layout with a root ConstraintLayout and a TaskBean slot;
 * TaskImageBinding implements setTask to store the bean, mark it dirty and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.TaskBean;

public abstract class TaskBaseBinding extends ViewDataBinding {


    public final ConstraintLayout rootLayout;

    public TaskBean task;

    public TaskBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setTask(TaskBean task);

}

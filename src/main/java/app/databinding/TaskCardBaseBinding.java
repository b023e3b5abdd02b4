/*
 * Abstract base for a task card holding its root ConstraintLayout and a public TaskBean; with no
 * setter declared here, TaskCardBinding assigns the task inside setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.TaskBean;

public abstract class TaskCardBaseBinding extends ViewDataBinding {



    public final ConstraintLayout rootLayout;

    public TaskBean task;

    public TaskCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}

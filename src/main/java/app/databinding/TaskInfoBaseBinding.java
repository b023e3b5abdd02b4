/*
 * Abstract base binding that exposes a task's name, description and price text views as final
 * fields, plus a public TaskBean slot for a subclass to fill and display.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.TaskBean;

public abstract class TaskInfoBaseBinding extends ViewDataBinding {



    public final TextView nameText;

    public final TextView descText;

    public final TextView priceText;

    /**
     * Not final, and null until something assigns it.
     */
    public TaskBean task;

    public TaskInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView nameText,
                               TextView descText,
                               TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.descText = descText;
        this.priceText = priceText;
    }

}

/*
 * Abstract binding for a category row that keeps its LinearLayout root and title view. It also
 * holds the CategoryBean last given to the abstract setCategory, which the concrete binding
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.CategoryBean;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    /**
     * Written by setCategory and read when bindings run; it is null until set.
     */
    public CategoryBean category;

    /**
     * Subclasses pass rootLayout and titleView in that order.
     */
    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setCategory(CategoryBean category);
}

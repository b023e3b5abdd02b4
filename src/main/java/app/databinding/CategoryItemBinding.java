package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.CategoryBean;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public CategoryBean category;

    /**
     * rootLayout holds clCategoryParent and titleView holds tsCategory. Subclasses pass them in
     * that order.
     */
    public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout clCategoryParent, TextView tsCategory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = clCategoryParent;
        this.titleView = tsCategory;
    }

    public abstract void setCategory(CategoryBean category);
}

/*
 * Binds a CategoryBean to a category row. setCategory stores the bean and sets dirty bit 1, and
 * invalidateAll sets bit 2. executeBindings runs after requestRebind, then takes and clears the
 * bits under the lock. When either bit is set, it applies the selected state and the title to
 * titleView, which is the only view it updates; the root layout is only mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.CategoryBean;
import com.norbevex.basal.utils.DataBindUtils;

public class CategoryItemViewBinding extends CategoryItemBinding {
    public long mDirtyFlags = -1;

    public CategoryItemViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: 0 is the root layout and 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2
                , null, null));
    }

    private CategoryItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        rootLayout.setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the only one handled; any other id returns false without changes.
        if (3 == variableId) {
            setCategory((CategoryBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setCategory(CategoryBean category) {
        this.category = category;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock. A setCategory arriving meanwhile
        // then triggers its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CategoryBean category = this.category;
        boolean categorySelect = false;
        String categoryTitle = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null category, the title is set to null and the selection to false.
            if (category != null) {
                categorySelect = category.getSelect();
                categoryTitle = category.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            DataBindUtils.select(titleView, categorySelect);
            TextViewBindingAdapter.setText(titleView, categoryTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

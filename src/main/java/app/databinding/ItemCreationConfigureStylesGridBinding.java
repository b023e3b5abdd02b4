/*
 * Binds one scale grid item to an AIStyleBean: the cover image and the title below it, both shown
 * in the bean's selected state. setStyle or setVariable(3) stores the bean, marks bit 1 and
 * requests a rebind. executeBindings then reads the cover, the select flag and the title together.
 * The dirty bits are read and cleared under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.AIStyleBean;
import com.norbevex.basal.utils.DataBindUtils;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for a scale item in the grid: the cover and, under it, the title of one AIStyleBean.
 */
public class ItemCreationConfigureStylesGridBinding extends AiStyleBaseBinding {
    // views
    public final TextView mboundView2;
    /**
     * Starts at -1 until the first pass. Bit 1 means the style changed and bit 2 means invalidate
     * all.
     */
    public long mDirtyFlags = -1;

    public ItemCreationConfigureStylesGridBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: 0 is the root, 1 the cover and 2 the title, all found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3
                , null, null));
    }

    private ItemCreationConfigureStylesGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes only the root and the cover; the title view is kept in this class's own
        // field.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (RoundedImageView) bindings[1]);
        this.mboundView2 = (TextView) bindings[2];
        // Clears the layout tags that were used to find the three views.
        rootLayout.setTag(null);
        imageView.setTag(null);
        mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after the mDirtyFlags initializer, so the first pass sees 2 instead of -1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the style.
        if (3 == variableId) {
            // Any other id returns false.
            setStyle((AIStyleBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setStyle(AIStyleBean style) {
        this.style = style;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the next pass rebinds.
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: setStyle alone leaves 1 and invalidateAll leaves 2. Both 1 & 3 and 2 & 3 are
        // nonzero, so every pass with pending work rebinds all three properties. With a null
        // style, select is false, the cover loads null with the placeholder, and the title gets
        // null.
        AIStyleBean style = this.style;
        String styleCover = null;
        boolean styleSelect = false;
        String styleTitle = null;
        // Mask 3 covers the style-changed bit and the invalidate-all bit.
        if ((dirtyFlags & 3L) != 0L) {
            if (style != null) {
                styleCover = style.getCover();
                styleSelect = style.getSelect();
                styleTitle = style.getTitle();
            }
            // The select state goes to both the cover and the title, so the two change together.
            DataBindUtils.select(imageView, styleSelect);
            DataBindUtils.loadImage(imageView, styleCover
                    , AppCompatResources.getDrawable(imageView.getContext(), R.drawable.icon_example_placeholder));
            DataBindUtils.select(mboundView2, styleSelect);
            TextViewBindingAdapter.setText(mboundView2, styleTitle);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; both bits lead to the same block, so a pending 1 is not
            // lost in effect.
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

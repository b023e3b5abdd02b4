/*
 * Binds one recommended example in the header list. setCategoryExample or setVariable(3) stores a
 * CategoryExampleBean, marks bit 1 and requests a rebind. executeBindings then loads the bean's
 * cover into coverImage and its description into descText. The dirty bits are read and cleared
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.CategoryExampleBean;
import com.norbevex.basal.utils.DataBindUtils;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binding for one recommended example in the linear header list: its cover and its description.
 * nameText is the fixed badge; the base's description view has no counterpart here.
 */
public class ItemHomeExampleLinearBinding extends ItemCategoryExampleBinding {

    /**
     * Only the badge is found by id, into slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_name, 3);
    }
    /**
     * Starts at -1 until the first pass. Bit 1 means the example changed and bit 2 means
     * invalidate all.
     */
    public long mDirtyFlags = -1;

    public ItemHomeExampleLinearBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: 0 the root (cl_item_parent), 1 the cover and 2 the description by tag, 3 the
        // badge by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemHomeExampleLinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base's parameter order: the root, the cover, the badge from
        // slot 3, the description from slot 2, then null.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0]
                , (RoundedImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
                , null);
        // Tags are cleared only on the three views located by tag; the badge was found by id.
        container.setTag(null);
        coverImage.setTag(null);
        descText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 2 and asks for the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the example.
        if (3 == variableId) {
            // Any other id returns false.
            setCategoryExample((CategoryExampleBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    /**
     * Stores the bean in the field that executeBindings reads; bit 1 falls inside mask 3.
     */
    public void setCategoryExample(CategoryExampleBean categoryExample) {
        this.mCategoryExample = categoryExample;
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
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after setCategoryExample the flags are 1, and 1 & 3 is nonzero, so the cover
        // reloads and the text is reset. With a null bean the cover loads null with the
        // placeholder, and the description gets null.
        CategoryExampleBean example = this.mCategoryExample;
        String exampleCover = null;
        String exampleDescription = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (example != null) {
                exampleCover = example.getCover();
                exampleDescription = example.getDescription();
            }
            DataBindUtils.loadImage(coverImage, exampleCover
                    , AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.icon_example_placeholder));
            TextViewBindingAdapter.setText(descText, exampleDescription);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 over a pending 1 is harmless, since both bits run the same block.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the bits.
            return mDirtyFlags != 0;
        }
    }
}

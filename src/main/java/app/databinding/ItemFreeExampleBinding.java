/*
 * Binds one free text example. setExample or setVariable(3) stores a FreeExampleBean, marks bit 1
 * and requests a rebind, and executeBindings writes the bean's description into titleView. The
 * bits are read and cleared under the instance lock, so a set that happens during a pass is kept
 * for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.FreeExampleBean;

/**
 * Binding for one free text example: the example's description in titleView (tv_item_title, the
 * view BRV's click is set on).
 */
public class ItemFreeExampleBinding extends FreeExampleBinding {

    /**
     * Only tv_item_title is found by id, into slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_item_title, 1);
    }
    // views
    public final LinearLayout rootLayout;
    /**
     * Starts at -1 until the first pass. Bit 1 means the example changed and bit 2 means
     * invalidate all.
     */
    public long mDirtyFlags = -1;

    public ItemFreeExampleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemFreeExampleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields. The root is not passed to the base and is kept in
        // this class instead.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag; the title was found by id and needs no such call.
        this.rootLayout.setTag(null);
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
            setExample((FreeExampleBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setExample(FreeExampleBean example) {
        this.example = example;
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
        // Example: after setExample the flags are 1, and 1 & 3 is nonzero, so the text is rebound.
        // With a null example the description stays null, and null is passed to setText.
        FreeExampleBean example = this.example;
        String exampleDescription = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (example != null) {
                exampleDescription = example.getDescription();
            }
            TextViewBindingAdapter.setText(titleView, exampleDescription);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both bits lead to the same block, so assigning 2 over a pending 1 changes nothing in
            // effect.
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

/*
 * Holds the membership dialog's close image and pay text and binds no data to them. The
 * constructor maps the root by tag and the two views through viewIdMap, then invalidateAll sets
 * bit 0x1 and requests a rebind. A pass only clears that bit, so hasPendingBindings turns false
 * after the first pass and stays false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.widget.CenterTextView;
import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the membership dialog: a close image and a pay text, no variables.
 */
public class VipRetentionDialogBinding extends IconLabelBinding {

    /**
     * The close image and the pay text take slots 1 and 2 after the root in slot 0, so 3 slots are
     * mapped.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_retention_close, 1);
        viewIdMap.put(R.id.tv_retention_pay, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public VipRetentionDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private VipRetentionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CenterTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's lookup tag and stores this binding on the root view, so the binding
        // can be found from the view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and keeps nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so this always returns false.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Holds the views of the second privacy dialog without binding any data. The constructor locates
 * the root by its tag and the four texts through viewIdMap, then invalidateAll sets bit 0x1 and
 * requests a rebind. The only work a pass does is clear that bit, so hasPendingBindings turns
 * false after the first pass and stays false until the next invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the second privacy dialog: view again, title, exit and body text, no variables.
 */
public class ShowPrivacyOutDialogBinding extends SimpleTextBaseBinding {

    /**
     * The ids fill slots 1 to 4 after the root in slot 0, so mapBindings is asked for 5 slots.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_privacy_view_again, 1);
        viewIdMap.put(R.id.tv_privacy_out_title, 2);
        viewIdMap.put(R.id.tv_privacy_exit, 3);
        viewIdMap.put(R.id.tv_privacy_out_content, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public ShowPrivacyOutDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private ShowPrivacyOutDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's lookup tag is cleared, and the binding is then stored on the root view under
        // R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, because the layout has no variables.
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
        // With a local field count of 0, no field can change, so this always answers false.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

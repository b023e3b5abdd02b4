/*
 * Holds the dialog's root plus two views located by id. It passes those two to the base in slot
 * order and keeps the root itself. invalidateAll sets 0x1, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the account cancellation dialog: a cancel image and a confirm text, no variables.
 */
public class LogoutPopupBinding extends IconLabelItemBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_logout_cancel, 1);
        viewIdMap.put(R.id.tv_logout_confirm, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public LogoutPopupBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, then the cancel image and confirm text at the slots viewIdMap
        // gives them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private LogoutPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the views at slots 1 and 2 and the order of the base constructor's
        // parameters.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing.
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
            // After this, hasPendingBindings is true until executeBindings resets the flags to
            // zero.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

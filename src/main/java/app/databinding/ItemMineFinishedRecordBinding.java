/*
 * Holds the views of a finished-record row (a root, a cover image and a title found through
 * viewIdMap) and binds no data. Its dirty flags therefore only track whether a bind is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for a finished record item. RecordActivity fills the cover and title itself, so no
 * variables are bound.
 */
public class ItemMineFinishedRecordBinding extends ItemCardBaseBinding {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slot 0 is the root; slots 1 and 2 are the cover and title, located by id.
        viewIdMap.put(R.id.iv_item_cover, 1);
        viewIdMap.put(R.id.tv_item_title, 2);
    }

    public ItemMineFinishedRecordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ItemMineFinishedRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing: every id is reported as handled and the flags are left alone.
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
            // Bit 0x1 is the only bit used; executeBindings clears it, after which
            // hasPendingBindings reports false.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever requests a rebind.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

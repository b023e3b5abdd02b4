/*
 * Concrete title bar binding that maps five views and writes titleString into the title text.
 * Flags follow one cycle: a change sets a bit under the lock and requests a rebind, and
 * executeBindings takes and clears the flags before deciding whether to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.norbevex.basal.utils.NoRepeatClickListener;

import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Shows titleString in titleText. Id 4 sets titleString inside setVariable and marks 0x1, id 1 sets
 * clickListener, and 0x4 marks the first full bind.
 */
public class TitleBarOperationBinding extends TitleBarOperationBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 are found by id; the constructor reads them as back icon, operation text
        // and share icon.
        sViewsWithIds.put(R.id.iv_title_back, 2);
        sViewsWithIds.put(R.id.tv_operation, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
    }

    public long dirtyFlags;
    {
        // The instance initializer runs before the constructor body, so the binding reads as
        // pending until invalidateAll swaps in 0x4.
        dirtyFlags = -1;
    }
    public TitleBarOperationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleBarOperationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: root, share icon (slot 4), back icon (2), operation
        // text (3), title text (1).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            // The cast throws ClassCastException if id 4 arrives with a value that is not a
            // String.
            titleString = (String) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }else if(1==variableId){
           // No bit is set and no rebind is requested for the listener.
           clickListener = (NoRepeatClickListener) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleString = this.titleString;
        // Example: setVariable(4, s) on clean flags gives 0x1, and 0x1 & 0x5 = 1, so s is written;
        // a listener-only change leaves the flags at 0 and skips it.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.titleText, titleString);
        }
    }
}

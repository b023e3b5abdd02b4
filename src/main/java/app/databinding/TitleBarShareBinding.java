/*
 * Concrete share title bar binding whose only bound output is the title text. setTitleString is
 * the single path that changes it: it stores the string, sets bit 0x1, notifies property 4 and
 * requests a rebind. executeBindings then takes and clears the flags under the lock and writes the
 * stored string.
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
 * Shows titleString in titleText. Variable id 4 sets titleString and marks 0x1, id 1 sets
 * clickListener, and 0x4 marks the first full bind.
 */
public class TitleBarShareBinding extends TitleBarShareBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 to 4 of the five-slot array, which the constructor reads as back
        // icon, operation text and share icon.
        sViewsWithIds.put(R.id.iv_title_back, 2);
        sViewsWithIds.put(R.id.tv_operation, 3);
        sViewsWithIds.put(R.id.iv_share, 4);
    }

    public long dirtyFlags;
    {
        // -1 keeps hasPendingBindings() true until invalidateAll() replaces the flags with 0x4.
        dirtyFlags = -1;
    }
    public TitleBarShareBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TitleBarShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // With the binding tagged on the root, code holding only the view can find it.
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
            // Delegating gives id 4 and direct calls one dirty-marking path.
            setTitleString((String) variable);
        }else if(1==variableId){
            clickListener = (NoRepeatClickListener) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleString(String titleString) {
        this.titleString = titleString;
        synchronized (this) {
            // OR keeps a still-pending 0x4, so the first pass writes the title either way.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so every case returns false.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset share one synchronized block, so a setTitleString racing this
            // pass sets a fresh bit rather than being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleString = this.titleString;
        // 0x5 covers the new-text bit 0x1 and the initial bit 0x4. For example, after invalidateAll()
        // the flags are 0x4 and 0x4 & 0x5 = 4; a null titleString keeps the title the screen set.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.titleText, titleString);
        }
    }
}

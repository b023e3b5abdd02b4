/*
 * Concrete binding that shows a title string in a TextView inside a LinearLayout root. A title
 * arrives through setTitle, or through setVariable with id 3, is stored in mTitle and marked with
 * bit 0x1. executeBindings later copies it to titleText through TextBindingAdapter.setText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import adapters.TextBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class TitleItemBinding extends TitleBaseBinding {

    // views
    public final LinearLayout rootLayout;
    public final TextView titleText;

    public TitleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Example: setTitle("Hi") on a fresh binding turns flags 2 into 3, so the next pass sees a
     * nonzero 0x3 mask and writes "Hi". A second setTitle before that pass only sets the bit
     * again, so only the latest title is shown.
     */
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 3 is the binding variable id of the title
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are read and zeroed inside the lock, so a setTitle that arrives after this point
        // sets the bit again and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.mTitle;

        // 0x3 covers both bits. After construction the flags are 2, so the first pass runs even
        // while mTitle is still null; setText then leaves the text as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                TextBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Any other id returns false and leaves the title unchanged; a non-String value for id 3
        // fails at the cast.
        if (3 == variableId) {
            setTitle((String) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

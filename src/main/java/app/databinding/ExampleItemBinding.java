/*
 * Concrete binding for a single-view example item layout whose root is a LinearLayoutCompat. It
 * observes no fields and binds no expressions, so executeBindings only clears the dirty flags.
 * Construction maps one binding slot, keeps slot 0 as rootLayout, registers the binding on the
 * root view and schedules a first pass through invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.CategoryExampleBean;
import androidx.databinding.DataBindingComponent;

public class ExampleItemBinding extends PlainBinding {

    // views
    public final LinearLayoutCompat rootLayout;

    public ExampleItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    /**
     * The dirtyFlags field initializer runs after super returns and before this body, so the later
     * invalidateAll call is what leaves the flags at 2.
     */
    private ExampleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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

    /**
     * Bit 0x2 is the only bit ever set here; hasPendingBindings reports true until executeBindings
     * resets the flags to zero.
     */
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
        // variable id 3 carries the example bean, which this layout does not bind
        if (3 == variableId) {
            CategoryExampleBean categoryExample = (CategoryExampleBean) variable;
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

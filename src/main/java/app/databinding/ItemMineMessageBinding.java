/*
 * Shows one CategoryExampleBean's description in a single text view. setVariable stores the item
 * under id 3 and raises bit 0x1, and invalidateAll raises 0x2. executeBindings takes and clears
 * the flags under the lock before writing the text when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.CategoryExampleBean;
import com.ralvero.xj.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for a message item: the root and the item's text (its description), variable 3.
 */
public class ItemMineMessageBinding extends PlainBinding {

    // views
    public final LinearLayout rootLayout;
    public final TextView descText;
    // variables
    public CategoryExampleBean mMessage;

    public ItemMineMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: 0 the root, 1 the text by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemMineMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // With no id map, slot 1 is filled from the text view's binding tag, which is then
        // cleared.
        this.descText = (TextView) bindings[1];
        this.descText.setTag(null);
        // Registers this binding on the root so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the item.
        if (3 != variableId) return false;
        // The item is stored before the flag is raised, so the rebind requested below reads it.
        this.mMessage = (CategoryExampleBean) variable;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // On the first bind the flags are 0x2, and 0x2 & 3 is nonzero, so the text is written even
        // before an item is set; a null item binds null text.
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(descText, mMessage == null ? null : mMessage.getDescription());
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag: bit 1 the item changed, bit 2 invalidate all
    public long dirtyFlags = 0xffffffffffffffffL;
}

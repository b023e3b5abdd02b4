/*
 * Wires the settings layout to its included title bar and lets this binding drive that binding's
 * passes. The constructor maps views by id and through the include entry, registers the title bar
 * as a contained binding and invalidates both. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the title bar, so the pair is dirtied,
 * checked and rebound together. This layout binds nothing of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvero.xj.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the settings screen: an included title bar (slot 1), the menu list and the sign-out
 * text. The include is tracked as local field 0.
 */
public class SettingActivityBinding extends PageWithTitleBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // There are five slots. The include is declared on slot 0, the root, and its binding is
        // stored in slot 1 under the tag include_lightning_title.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
            0, new String[] {"include_lightning_title"}, new int[] {1}, new int[] {R.layout.include_lightning_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_view, 2);
        viewIdMap.put(R.id.rv_setting, 3);
        viewIdMap.put(R.id.tv_sign_out, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public SettingActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private SettingActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the include, which onFieldChange checks.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (TitleBarShareBaseBinding) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the title bar's binding, so executeBindingsOn runs
        // the title bar's pass inside this one.
        setContainedBinding(this.titleBar);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Even when this binding has no bits left, pending work in the title bar still counts.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Status 0 of the include (local field 0) means the whole include changed.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            // Returning true reports that the change was taken in and a rebind is due.
            return true;
        }
        return false;
    }
}

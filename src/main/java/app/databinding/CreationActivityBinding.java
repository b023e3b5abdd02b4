/*
 * Wires the creation screen's click handlers to a CreationActivity.ClickProxy and runs the
 * included title bar binding alongside its own. setClickProxy or setVariable(1) stores the proxy,
 * marks bit 0x2 and requests a rebind. executeBindings then reattaches three listeners and passes
 * on to the title bar's own pass. Dirty bits are read and cleared under the instance lock.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each reach the title bar too, so the
 * include is handled together with its parent.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvero.xj.R;
import com.ralvero.xj.ui.creation.CreationActivity;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the creation screen: the title bar include, two page tabs (text plus indicator), the
 * pager and the submit button. Variable 1 is clickProxy. The Lottie view, the divider and
 * footerView are not in the layout and stay null.
 */
public class CreationActivityBinding extends CreationBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        // Eight slots in all: 0 is the root, 1 is the include, and 2 to 7 are the ids mapped
        // below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The title bar include is a direct child of the root and fills slot 1.
        includedLayouts.setIncludes(
            0, new String[] {"include_lightning_title"}, new int[] {1}, new int[] {R.layout.include_lightning_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.iv_add_photo, 3);
        viewIdMap.put(R.id.tv_info_title, 4);
        viewIdMap.put(R.id.iv_role_sample, 5);
        viewIdMap.put(R.id.vp_models, 6);
        viewIdMap.put(R.id.tv_pro_title, 7);
    }
    // views
    public final LinearLayout rootLayout;

    public CreationActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }
    private CreationActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included title binding, observed at index 0.
        super(bindingComponent, root, 1
            , null
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TitleBarShareBaseBinding) bindings[1]
            , null
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , null
            , (ViewPager2) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title bar binding as one contained in this binding.
        setContainedBinding(this.titleBar);
        root.setTag(R.id.dataBinding, this);
        // Runs after the dirtyFlags initializer, so it replaces the initial -1 with 0x4 and asks
        // for the first pass.
        invalidateAll();
    }

    @Override
    public void setClickProxy(CreationActivity.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public CreationActivity.ClickProxy getClickProxy() {
        return clickProxy;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 returns false, which tells the caller the variable is not in this
        // layout.
        if (variableId == 1) {
            setClickProxy((CreationActivity.ClickProxy) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include observing the same lifecycle owner as the screen.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero, so the
        // listeners are set. A title-only change leaves 0x1, and 0x1 & 0x6 is 0, so the listeners
        // stay as they were.
        CreationActivity.ClickProxy proxy = clickProxy;
        // 0x2 is clickProxy, 0x4 the invalidate-all bit: the tabs and the submit button call the proxy.
        if ((flags & 0x6L) != 0) {
            // Each lambda captures this local snapshot, so a new proxy only reaches the views
            // through the next pass, which setClickProxy schedules. A null proxy clears the
            // listeners.
            titleView.setOnClickListener(proxy == null ? null : v -> proxy.toConfigure());
            subtitleView.setOnClickListener(proxy == null ? null : v -> proxy.toFreeExample());
            txtView.setOnClickListener(proxy == null ? null : v -> proxy.submit());
        }
        // Runs on every pass whatever the flags, so pending title bar work is done even when only
        // 0x1 was set.
        executeBindingsOn(titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // When this binding's own flags are clear, pending work can still sit in the title bar.
        return titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are dropped; 0x4 alone still meets
            // the 0x6 mask.
            dirtyFlags = 4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 of local field 0, the title binding, counts. It sets 0x1, which
        // executeBindings does not test itself.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

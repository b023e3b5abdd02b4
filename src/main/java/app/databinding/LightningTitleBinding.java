/*
 * Concrete ContentBinding whose layout includes a title bar layout; the included binding lands in
 * slot 1 and is stored as titleLayout. It has no variables of its own, and executeBindings only
 * clears its flags and runs the included binding's pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all pass through to titleLayout as well. onFieldChange marks this binding
 * dirty when the included binding reports field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LightningTitleBinding extends ContentBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1;

    public LightningTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
                , sIncludes, sViewsWithIds));
    }

    private LightningTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 3 image, 1 title bar, 2 top view, and 5 and 4 for the two text views.
        // Passing slot 4 last makes the tv_app_name view the base class's titleView.
        super(bindingComponent, root, 1, (RoundedImageView) bindings[3]
                , (TitleBarOperationBaseBinding) bindings[1], (View) bindings[2]
                , (TextView) bindings[5], (TextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding.
        if (titleLayout != null) setContainedBinding(titleLayout);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        // Six slots in total; the only include sits under the root, at index 0, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"include_lightning_title_transparent"}, new int[]{1},
                new int[]{R.layout.include_lightning_title_transparent});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.iv_app_img, 3);
        sViewsWithIds.put(R.id.tv_app_name, 4);
        sViewsWithIds.put(R.id.tv_app_company, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean v = false;
        // Only local field 0 is watched. A change with field id 0 sets dirty bit 1 and returns
        // true; any other change returns false.
        if (localFieldId != 0) return false;
        TitleBarOperationBaseBinding layout = (TitleBarOperationBaseBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
                v = true;
            }
        }
        return v;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // No views of this layout itself are bound here; only the included title bar's pending
        // bindings run.
        executeBindingsOn(titleLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        if (titleLayout.hasPendingBindings()) return true;
        return false;
    }
}

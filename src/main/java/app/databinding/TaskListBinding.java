/*
 * Concrete RefreshListBinding for the task list screen. The constructor maps six slots, using an
 * include table for the title bar and an id table for the other views. It builds the
 * EmptyStateBinding by hand and registers the title bar as a contained binding. Invalidation,
 * pending checks, execution and the lifecycle owner are passed on to the title bar, and a
 * whole-object change reported by it sets bit 0x1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

public class TaskListBinding extends RefreshListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Include entry for layout slot 0: include_lightning_title lands in slot 2, which the
        // constructor casts to TitleBarShareBaseBinding.
        sIncludes.setIncludes(0, new String[]{"include_lightning_title"}, new int[]{2}, new int[]{R.layout.include_lightning_title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the indices the constructor reads: 1 is the empty view, 3 the top
        // view, 4 the refresh layout and 5 the RecyclerView.
        sViewsWithIds.put(R.id.empty_layout, 1);
        sViewsWithIds.put(R.id.top_view, 3);
        sViewsWithIds.put(R.id.srl_task, 4);
        sViewsWithIds.put(R.id.rv_task, 5);
    }

    public TaskListBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots, indices 0 to 5; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TaskListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the title bar, and onFieldChange() routes that
        // field to onChangeTitleBar(...).
        super(bindingComponent, root, 1, bindEmptyState(bindings[1]), (RecyclerView) bindings[5],
                (PageRefreshLayout) bindings[4], (TitleBarShareBaseBinding) bindings[2], (View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        if (this.titleBar != null) {
            // Registers the title bar as a child binding of this one.
            setContainedBinding(this.titleBar);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included empty-state layout, failing if one of its views is missing.
    private static EmptyStateBinding bindEmptyState(Object emptyView) {
        // A missing empty-state view gives a null emptyLayout instead of an exception.
        if (emptyView == null) {
            return null;
        }
        View view = (View) emptyView;
        // Starts as the icon id, so a failed icon lookup reports it; it becomes the title id only
        // when the icon is found and the title is not.
        int missingId = R.id.iv_empty;
        ImageView emptyIcon = view.findViewById(R.id.iv_empty);
        if (emptyIcon != null) {
            // The same view is passed as both root and container, so EmptyStateBinding.rootLayout
            // ends up as this LinearLayout.
            LinearLayout layout = (LinearLayout) view;
            TextView emptyTitle = view.findViewById(R.id.tv_empty_title);
            if (emptyTitle != null) {
                return new EmptyStateBinding(layout, emptyIcon, layout, emptyTitle);
            }
            missingId = R.id.tv_empty_title;
        }
        // Turns the numeric id into its resource name so the message is readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // Only clears this binding's own flags, then binds the title bar.
        executeBindingsOn(titleBar);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts as pending here. titleBar is dereferenced
        // directly in hasPendingBindings(), invalidateAll(), executeBindings() and
        // setLifecycleOwner(), so it must be non-null.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending 0x1 from the title bar with 0x2.
            dirtyFlags = 0x2L;
        }

        titleBar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleBar((TitleBarShareBaseBinding) object, fieldId);
        }
        return false;
    }


    // field id 0 stands for a change of all properties
    private boolean onChangeTitleBar(TitleBarShareBaseBinding titleBar, int fieldId) {
        // Only a whole-object change marks this binding; a specific property id returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // The title bar gets the same lifecycle owner as this screen's binding.
        titleBar.setLifecycleOwner(lifecycleOwner);

    }

}

/*
 * Concrete binding for the message screen that nests the binding of an included title layout. The
 * constructor maps five slots and registers the include as local field 0. From then on, lifecycle,
 * rebind and invalidate calls on this binding are also forwarded to the include. A change reported
 * by the include sets bit 0x1 and, because onFieldChange returns true, leads the library to
 * request a rebind; executeBindings then runs the include's bindings too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.ralvero.xj.R;
import androidx.databinding.DataBindingComponent;

public class MessageFragmentBinding extends MessageBaseBinding {

    /**
     * The include sits inside the view at slot 0, and its binding, inflated from
     * include_lightning_title, is placed in slot 1; top_view, srl_message and rv_message take
     * slots 2 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(
            0, new String[] {"include_lightning_title"}, new int[] {1}, new int[] {R.layout.include_lightning_title});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.top_view, 2);
        viewIdMap.put(R.id.srl_message, 3);
        viewIdMap.put(R.id.rv_message, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public MessageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private MessageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observed field, which setContainedBinding uses
        // for the include.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (PageRefreshLayout) bindings[3]
            , (TitleBarShareBaseBinding) bindings[1]
            , (View) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        if (this.titleInclude != null) {
            setContainedBinding(this.titleInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(titleInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Returns true if either this binding's own flags or the include still has pending work.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0x2, which is kept apart from the 0x1 bit used for changes in the include.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Only local field 0, the include, is observed; any other id returns false and triggers no
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return updateTitleInclude((TitleBarShareBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean updateTitleInclude(TitleBarShareBaseBinding binding, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole include changed; other ids return false.
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}

/*
 * Concrete binding for the examples layout: it maps three views, hands them to the base class and
 * carries no binding variables or expressions, so a rebind only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.ralvero.xj.R;
import androidx.databinding.DataBindingComponent;

public class ExamplesFragmentBinding extends ExamplesBaseBinding {

    /**
     * Maps view ids to binding slots: rv_examples_linear goes to slot 1 and rv_examples to slot 2,
     * while slot 0 is filled by the view cast to PageRefreshLayout.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_examples_linear, 1);
        viewIdMap.put(R.id.rv_examples, 2);
    }

    public ExamplesFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    /**
     * Slot 2 (rv_examples) becomes examplesList and slot 1 (rv_examples_linear) becomes
     * linearList; reversing these two casts would still compile, since both are RecyclerViews.
     */
    private ExamplesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[1]
            , (PageRefreshLayout) bindings[0]
            );
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Accepts every variable id and reports it as handled, although nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the painting details layout to a click handler and an example bean. Each setter stores
 * its value, sets one dirty bit and asks for a rebind. executeBindings later applies only the
 * blocks whose bits are set. The constructor finds the views through viewIdMap, hands them to the
 * base class and calls invalidateAll, so the first pass fills everything. The bits are read and
 * cleared under the object's lock, so a setter that races a pass either lands in that pass or
 * leaves its bit for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.norbevex.basal.model.bean.CategoryExampleBean;
import com.norbevex.basal.widget.CenterTextView;
import com.ralvero.xj.R;
import com.ralvero.xj.ui.details.PaintingDetailsActivity;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the painting details screen: the picture, the blur over it, the description and two
 * buttons ("make the same" and "unlock"). Variable 1 is clickProxy, variable 3 the example. The
 * base's other views are not in the layout and stay null.
 */
public class PaintingDetailsActivityBinding extends PaintingDetailsBaseBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Slot 0 is the
     * tagged root, so ids start at 1 and the array needs 6 slots.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.photo_view, 1);
        viewIdMap.put(R.id.rbv, 2);
        viewIdMap.put(R.id.tv_detail, 3);
        viewIdMap.put(R.id.tv_make_same, 4);
        viewIdMap.put(R.id.tv_vip_label, 5);
    }

    public PaintingDetailsActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private PaintingDetailsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order; views missing from the layout are null.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , null
            , null
            , (PhotoView) bindings[1]
            , null
            , null
            , (RealtimeBlurView) bindings[2]
            , null
            , null
            , null
            , (CenterTextView) bindings[4]
            , (TextView) bindings[3]
            , (CenterTextView) bindings[5]
            , null
            , null
            );
        // Clears the tag that was used to find the root, then tags the root view with this binding
        // so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the invalidate-all bit, so the first pass binds both the listeners and the text
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void setClickProxy(PaintingDetailsActivity.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setExample(CategoryExampleBean example) {
        this.mExample = example;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 1 or 3 returns false, which tells the caller the variable does not
        // belong to this layout.
        if (variableId == 1) {
            setClickProxy((PaintingDetailsActivity.ClickProxy) variable);
        } else if (variableId == 3) {
            setExample((CategoryExampleBean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The fields are copied to locals once. The listeners built below keep calling the proxy
        // that was current at this pass, even if setClickProxy replaces it later.
        PaintingDetailsActivity.ClickProxy proxy = mClickProxy;
        CategoryExampleBean example = mExample;
        // 0x1 is clickProxy, 0x2 the example, 0x4 the invalidate-all bit.
        if ((flags & 0x5L) != 0) {
            // Example: after only setExample, flags is 0x2, so this block is skipped and the
            // listeners stay as they were. After construction, flags is 0x4 and both blocks run. A
            // null proxy clears both listeners.
            styleCountText.setOnClickListener(proxy == null ? null : v -> proxy.makeSame());
            vipLabel.setOnClickListener(proxy == null ? null : v -> proxy.unlock());
        }
        if ((flags & 0x6L) != 0) {
            // A null example clears the text.
            detailText.setText(example == null ? null : example.getDescription());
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
            // Assigns instead of ORing, because the all bit already selects every block.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field reports changes here.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

/*
 * Holds the views of one grid example item and takes part in the binding cycle without writing
 * anything to them. setVariable accepts id 3, and executeBindings only clears the dirty flag. So
 * any pass leaves the cover and the texts as the screen set them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.CategoryExampleBean;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for one example in the two-column grid. The screens size and fill the cover and the
 * texts themselves, so nothing is bound here.
 */
public class ItemHomeExampleGridBinding extends InfoCardBinding {

    /**
     * The three ids take slots 1 to 3: the cover, the name and the title.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_item_cover, 1);
        viewIdMap.put(R.id.tv_item_name, 2);
        viewIdMap.put(R.id.tv_item_title, 3);
    }

    public ItemHomeExampleGridBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the root slot (cl_item_parent) plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private ItemHomeExampleGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the root's layout tag.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // variable id 3 carries the example bean, which this layout does not bind
        if (3 == variableId) {
            // The cast throws ClassCastException for a value of another type; null passes.
            CategoryExampleBean categoryExample = (CategoryExampleBean) variable;
            // Returning true tells the caller that id 3 belongs to this layout.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, the pass only clears the flag under the lock.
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
            // The value 2 only marks work as pending until the next pass clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is reported.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

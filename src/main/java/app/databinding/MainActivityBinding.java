/*
 * Concrete binding for the main activity layout: a LinearLayout root with a ViewPager2 and three
 * navigation icons. It maps five slots through viewIdMap, passes the pager and the icons to
 * IconStripBinding and keeps slot 0 as rootLayout. It has no variables, so a rebind only clears
 * the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralvero.xj.R;
import androidx.databinding.DataBindingComponent;

public class MainActivityBinding extends IconStripBinding {

    /**
     * vp_main fills slot 1, and the home, creation and mine icons fill slots 2, 3 and 4.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.vp_main, 1);
        viewIdMap.put(R.id.iv_nav_home, 2);
        viewIdMap.put(R.id.iv_nav_creation, 3);
        viewIdMap.put(R.id.iv_nav_mine, 4);
    }
    // views
    public final LinearLayout rootLayout;

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    /**
     * The parent receives the creation icon (slot 3), the home icon (slot 2), the mine icon (slot
     * 4) and then the pager (slot 1). The three icons share a type, so a wrong order still
     * compiles.
     */
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ViewPager2) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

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

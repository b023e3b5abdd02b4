/*
 * Wraps the login screen's views: the root at slot 0 and nine views located by id at slots 1 to 9.
 * The nine are handed to the base constructor in slot order. No data is bound, so executeBindings
 * only clears the 0x1 flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.widget.CenterTextView;
import com.ralvero.xj.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the login screen: the root plus nine views found through viewIdMap, and no
 * variables.
 */
public class LoginActivityBinding extends CheckableItemBinding {

    /**
     * Each id's value is its slot in the array from mapBindings; the remaining slot, 0, is the
     * root.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cb_agreement, 1);
        viewIdMap.put(R.id.iv_login_logo, 2);
        viewIdMap.put(R.id.iv_login_close, 3);
        viewIdMap.put(R.id.iv_login_star, 4);
        viewIdMap.put(R.id.view_login_space, 5);
        viewIdMap.put(R.id.tv_login_status, 6);
        viewIdMap.put(R.id.tv_login_wechat, 7);
        viewIdMap.put(R.id.tv_login_agreement, 8);
        viewIdMap.put(R.id.view_agreement_check, 9);
    }
    // views
    public final LinearLayout rootLayout;

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count: the root plus the nine mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }
    private LoginActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base keeps the close image (slot 3) as closeIcon and the WeChat button (slot 7) as
        // wechatLoginText; the logo, the star and the space are dropped.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (RoundedImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (CenterTextView) bindings[8]
            , (View) bindings[9]
            );
        // The root is kept in this class rather than passed to the base.
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag once the view has been found.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing; every id reports true and no rebind is requested.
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
            // True only until executeBindings clears the bit, since only invalidateAll sets it.
            return dirtyFlags != 0L;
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
        // Nothing is observed, so this always returns false.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

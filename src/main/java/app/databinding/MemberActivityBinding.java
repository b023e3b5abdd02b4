/*
 * Wraps the member centre screen's views: the root at slot 0 and fourteen views located by id at
 * slots 1 to 14, passed to the base constructor in slot order. No data is bound. invalidateAll
 * raises bit 0x1 and requests a rebind, and executeBindings only clears it, so hasPendingBindings
 * is true just between the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevex.basal.widget.CenterTextView;
import com.ralvero.xj.R;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for the member centre: comments in commentList, packages in packageList, the payment
 * RadioGroup and the open button (openVipText); no variables.
 */
public class MemberActivityBinding extends CreationListBinding {

    /**
     * Each value is the slot that mapBindings fills for that id; the numbers must match the casts
     * in the private constructor.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.iv_member_banner, 2);
        viewIdMap.put(R.id.iv_member_crown, 3);
        viewIdMap.put(R.id.iv_member_privilege, 4);
        viewIdMap.put(R.id.rb_wx, 5);
        viewIdMap.put(R.id.rb_alipay, 6);
        viewIdMap.put(R.id.rg_pay_type, 7);
        viewIdMap.put(R.id.rv_comments, 8);
        viewIdMap.put(R.id.rv_packages, 9);
        viewIdMap.put(R.id.view_member_divider, 10);
        viewIdMap.put(R.id.tv_comment_title, 11);
        viewIdMap.put(R.id.tv_open_vip, 12);
        viewIdMap.put(R.id.tv_pay_type, 13);
        viewIdMap.put(R.id.tv_member_tip, 14);
    }
    // views
    public final LinearLayout rootLayout;

    public MemberActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root plus the fourteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }
    private MemberActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 are the two payment RadioButtons, 7 their RadioGroup, and 8 and 9 the two
        // RecyclerViews. A cast that disagrees with the layout fails with ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[6]
            , (RadioGroup) bindings[7]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            , (View) bindings[10]
            , (TextView) bindings[11]
            , (CenterTextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag now that it has been found.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing; every id is reported as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            this.dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}

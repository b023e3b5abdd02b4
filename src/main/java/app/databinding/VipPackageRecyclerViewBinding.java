/*
 * Shows one member package. setMemberPackage stores the bean, marks bit 0x1 and requests a rebind,
 * and executeBindings then writes the package's description and price. Every view is found by its
 * tag rather than through an id map, and each tag is cleared after lookup. mDirtyFlags is read and
 * cleared under the object's lock, so a package set during a pass is kept for the next one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.MemberPackageBean;
import com.ralvero.xj.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for one member package card: its name and its price in yuan. Bit 0x1 marks a new
 * package and 0x2 the first full bind.
 */
public class VipPackageRecyclerViewBinding extends MemberPackageCardBinding {

    public final LinearLayout rootLayout;
    public final TextView descView;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1;

    public VipPackageRecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots, all by tag: 0 root, 1 name, 2 price.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private VipPackageRecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed to the base as the root and is also kept as rootLayout. Slot 2 goes to
        // the base as the price view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        descView = (TextView) bindings[1];
        descView.setTag(null);
        priceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the package. Any other id returns false.
        if (3 != variableId) {
            return false;
        }
        setMemberPackage((MemberPackageBean) variable);
        return true;
    }

    @Override
    public void setMemberPackage(MemberPackageBean memberPackage) {
        this.mMemberPackage = memberPackage;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Id 3 matches the only id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MemberPackageBean memberPackage = this.mMemberPackage;
        // Mask 3 covers both bits, so both a new package and the first full pass rewrite the
        // texts. A null package clears them.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(descView, memberPackage == null ? null : memberPackage.getDesc());
            // actualPrice is in fen, so 19900 shows as "199".
            TextViewBindingAdapter.setText(priceView, memberPackage == null ? null
                    : String.valueOf(memberPackage.getActualPrice() / 100));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: right after construction mDirtyFlags is 2, and 2 & 3 is nonzero, so the
            // first pass sets both texts even before any package is given.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
}

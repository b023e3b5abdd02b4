/*
 * Binds a MemberPackageBean to a package detail view: the description goes to descView and the
 * actual price, divided by 100, to priceView. setMemberPackage stores the bean and sets dirty bit
 * 1, and invalidateAll sets bit 2. executeBindings takes and clears the bits under the lock before
 * writing both texts. The six-slot view array feeds the base class with slots 3, 4, 5 and 2, while
 * slots 0 and 1 become this class's root and description views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.norbevex.basal.model.bean.MemberPackageBean;

public class MemberPackageDetailBinding extends MemberPackageItemBinding {
    public final TextView descView;
    /**
     * Maps three view ids to binding slots 3 to 5. The static block fills it at class
     * initialisation, before any constructor runs, so mapBindings sees the full map.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Shares its name with the local in executeBindings, which reads this field through
     * this.dirtyFlags.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public MemberPackageDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6
                , null, viewIdMap));
    }

    private MemberPackageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as priceView, which the base class stores.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[3]
                , (LinearLayoutCompat) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        descView = (TextView) bindings[1];
        descView.setTag(null);
        priceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.cl_permanent_member, 3);
        viewIdMap.put(R.id.ll_price, 4);
        viewIdMap.put(R.id.tv_permanent_member_price, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable handled; anything else returns false.
        if (3 == variableId) {
            setMemberPackage((MemberPackageBean) variable);
        } else variableSet = false;
        return variableSet;
    }

    @Override
    public void setMemberPackage(MemberPackageBean package_) {
        // Stored in the base class field memberPackage, which executeBindings reads.
        this.memberPackage = package_;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MemberPackageBean memberPackage = this.memberPackage;
        int memberPackageActualPrice = 0;
        String memberPackageDesc = null;
        String memberPackageActualPriceJavaLangString = null;
        if ((dirtyFlags & 3L) != 0L) {
            if (memberPackage != null) {
                memberPackageActualPrice = memberPackage.getActualPrice();
                memberPackageDesc = memberPackage.getDesc();
            }
            // Integer division drops the remainder. An actual price of 1999 shows as 19, and a
            // null package shows 0.
            memberPackageActualPriceJavaLangString = String.valueOf(memberPackageActualPrice / 100);
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(descView, memberPackageDesc);
            TextViewBindingAdapter.setText(priceView, memberPackageActualPriceJavaLangString);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}

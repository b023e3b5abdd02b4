/*
 * Abstract binding for a member package card that keeps its price text view and a
 * MemberPackageBean. The bean is read through getMemberPackage and set through the abstract
 * setMemberPackage.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.MemberPackageBean;

public abstract class MemberPackageCardBinding extends ViewDataBinding {
    public final TextView priceView;
    /**
     * Returned as is by getMemberPackage; it is null until a bean is stored.
     */
    public MemberPackageBean mMemberPackage;

    /**
     * rootLayout is accepted but not stored.
     */
    public MemberPackageCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout rootLayout, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceView = priceView;
    }

    public abstract void setMemberPackage(MemberPackageBean memberPackage);

    public MemberPackageBean getMemberPackage() {
        return mMemberPackage;
    }
}

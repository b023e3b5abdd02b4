package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.model.bean.MemberPackageBean;

public abstract class MemberPackageItemBinding extends ViewDataBinding {
    public final TextView priceView;
    public MemberPackageBean memberPackage;

    /**
     * Only priceView is stored; the other three views are accepted but not stored. Subclasses
     * rely on this argument order.
     */
    public MemberPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clPermanentMember, LinearLayoutCompat llPrice
            , TextView tvPermanentMemberPrice, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceView = priceView;
    }

    public abstract void setMemberPackage(MemberPackageBean memberPackage);
}

/*
 * Abstract binding holding six views of a checkable row: a check box, a close icon, status, login
 * and agreement texts, and an agreement toggle. It declares no variables or binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.widget.CenterTextView;

public abstract class CheckableItemBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    /**
     * Set from the seventh view argument, which directly follows statusText. Both are
     * AppCompatTextView, so a swap would compile unnoticed.
     */
    public final AppCompatTextView wechatLoginText;
    public final CenterTextView agreementText;
    public final AppCompatTextView statusText;
    public final View agreementToggle;
    public final ImageView closeIcon;

    /**
     * Only some arguments are stored: logoImage, starImage and space are dropped. Pass the views in
     * exactly this order.
     */
    public CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox, RoundedImageView logoImage, ImageView closeIcon
            , ImageView starImage, View space, AppCompatTextView statusText
            , AppCompatTextView wechatLoginText, CenterTextView agreementText, View agreementToggle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.closeIcon = closeIcon;
        this.statusText = statusText;
        this.agreementText = agreementText;
        this.wechatLoginText = wechatLoginText;
        this.agreementToggle = agreementToggle;
    }
}

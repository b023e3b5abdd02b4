/*
 * Abstract binding for an info card that keeps four views: the root ConstraintLayout as
 * rootLayout, a rounded avatar, and name and description text views. tvName and tvDesc share a
 * type, so their order in the call decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class InfoCardBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RoundedImageView avatarView;
    public final TextView nameView;
    public final TextView descView;

    public InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout clInfoCardParent, RoundedImageView ivAvatar, TextView tvName
            , TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = clInfoCardParent;
        this.avatarView = ivAvatar;
        this.nameView = tvName;
        this.descView = tvDesc;
    }
}

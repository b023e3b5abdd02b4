package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.UserCommentBean;

/**
 * Base for one user comment item: the avatar, the comment text and the UserCommentBean that
 * UserCommentItemBinding binds to them.
 */
public abstract class UserCommentBaseBinding extends ViewDataBinding {

    public final RoundedImageView avatarView;

    public final TextView contentView;

    public UserCommentBean comment;

    public UserCommentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RoundedImageView avatarView,
                                  TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contentView = contentView;
    }
}

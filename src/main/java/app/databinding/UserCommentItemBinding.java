/*
 * Binds a UserCommentBean to a comment row with an avatar image, a nickname, content text and a
 * divider. setVariable with id 3 stores the bean in the inherited comment field, sets dirty bit 1
 * and requests a rebind; invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the lock. When either bit is set, it loads the avatar with a placeholder, sets both texts
 * and shows or hides the divider from the bean's noLine value.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.ralvero.xj.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.UserCommentBean;
import com.norbevex.basal.utils.DataBindUtils;
import androidx.appcompat.content.res.AppCompatResources;

public class UserCommentItemBinding extends UserCommentBaseBinding {
    public final ConstraintLayout mboundView0;
    public final TextView nicknameView;
    public final View divider;
    public long mDirtyFlags = -1;

    public UserCommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , null, null));
    }

    private UserCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base class as the avatar and slot 3 as the content view. Slots 0, 2
        // and 4 are kept here as the root, the nickname and the divider.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[3]);
        avatarView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        nicknameView = (TextView) bindings[2];
        nicknameView.setTag(null);
        divider = (View) bindings[4];
        divider.setTag(null);
        contentView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No separate setter exists here; the bean is stored, flagged and announced inline, and
        // any id other than 3 returns false.
        if (3 == variableId) {
            this.comment = (UserCommentBean) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else variableSet = false;
        return variableSet;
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
        UserCommentBean comment = this.comment;
        String commentAvatar = null;
        String commentContent = null;
        boolean commentNoLine = false;
        String commentNickname = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With a null comment, the avatar, nickname and content are null and noLine is false.
            // The placeholder is then loaded and the divider is shown.
            if (comment != null) {
                commentAvatar = comment.getAvatar();
                commentContent = comment.getContent();
                commentNoLine = comment.getNoLine();
                commentNickname = comment.getNickname();
            }
            if ((dirtyFlags & 3L) != 0L) {
                if (commentNoLine) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        final boolean commentNoLineInverse = !commentNoLine;
        if ((dirtyFlags & 3L) != 0L) {
            DataBindUtils.loadImage(avatarView, commentAvatar
                    , AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.icon_avatar_placeholder));
            TextViewBindingAdapter.setText(nicknameView, commentNickname);
            DataBindUtils.visible(divider, commentNoLineInverse);
            // Runs after DataBindUtils.visible, so this call decides the divider's visibility at
            // the end of this method: INVISIBLE, which keeps its space, when noLine is true, and
            // VISIBLE otherwise.
            divider.setVisibility(commentNoLine ? View.INVISIBLE : View.VISIBLE);
            TextViewBindingAdapter.setText(contentView, commentContent);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

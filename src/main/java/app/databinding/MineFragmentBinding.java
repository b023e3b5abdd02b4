/*
 * Abstract binding base for the mine fragment layout. It exposes the avatar, settings, message and
 * VIP images, the in-progress and finished lists, four count labels, and the nickname and VIP due
 * date texts. Its two variables, a click proxy and a view model, are set through abstract setters
 * that a subclass implements. The getters read the stored fields back and return null until
 * something has been stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvero.xj.ui.mine.MineFragment;
import com.ralvero.xj.ui.mine.MineViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.widget.DoubleTextView;

public abstract class MineFragmentBinding extends ViewDataBinding {

  // views
  public final RoundedImageView avatarImage;
  public final ImageView settingsImage;
  public final ImageView messageImage;
  public final AppCompatImageView vipImage;
  public final RecyclerView doingList;
  public final RecyclerView finishedList;
  /**
   * The four count labels are DoubleTextViews, passed to the constructor in the order doing
   * images, artists, done images, styles.
   */
  public final DoubleTextView doingImageCountText;
  public final DoubleTextView artistCountText;
  public final DoubleTextView doneImageCountText;
  public final DoubleTextView styleCountText;
  public final TextView doingMoreText;
  public final TextView finishedMoreText;
  public final AppCompatTextView openVipText;
  public final AppCompatTextView nicknameText;
  public final TextView vipDueDateText;
  // variables
  public MineFragment.ClickProxy mClickProxy;
  /**
   * These hold the last values given to the setters; the getters return them.
   */
  protected MineViewModel mViewModel;
  // methods
  public abstract void setClickProxy(MineFragment.ClickProxy clickProxy);
  public abstract void setViewModel(MineViewModel viewModel);
  public MineFragment.ClickProxy getClickProxy() { return mClickProxy; }
  /**
   * mViewModel is protected, so code outside this package and its subclasses must read it through
   * this getter.
   */
  public MineViewModel getViewModel() { return mViewModel; }
  /**
   * Views are matched by position only. The four DoubleTextView counts, the two AppCompatTextViews
   * and the doingList, finishedList and menuList RecyclerViews each share a type, so reordering
   * arguments still compiles but swaps which view a field holds.
   */
  public MineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView finishedCard, RoundedImageView avatarImage, ImageView settingsImage,
      ImageView messageImage, AppCompatImageView vipImage, RecyclerView doingList,
      RecyclerView finishedList, RecyclerView menuList, View topView,
      DoubleTextView doingImageCountText, DoubleTextView artistCountText, DoubleTextView doneImageCountText,
      DoubleTextView styleCountText, TextView doingMoreText, TextView finishedMoreText,
      AppCompatTextView openVipText, AppCompatTextView nicknameText, TextView vipDueDateText,
      ImageView viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.settingsImage = settingsImage;
    this.messageImage = messageImage;
    this.vipImage = vipImage;
    this.doingList = doingList;
    this.finishedList = finishedList;
    this.doingImageCountText = doingImageCountText;
    this.artistCountText = artistCountText;
    this.doneImageCountText = doneImageCountText;
    this.styleCountText = styleCountText;
    this.doingMoreText = doingMoreText;
    this.finishedMoreText = finishedMoreText;
    this.openVipText = openVipText;
    this.nicknameText = nicknameText;
    this.vipDueDateText = vipDueDateText;
  }
}

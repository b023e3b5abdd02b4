package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.norbevex.basal.widget.CenterTextView;

/**
 * Base for the member centre screen: back button, payment type switch, the comment and package
 * lists and the open button.
 */
public abstract class CreationListBinding extends ViewDataBinding {

  // views
  public final ImageView backImage;
  public final RadioGroup payTypeGroup;
  public final RecyclerView commentList;
  public final RecyclerView packageList;
  public final CenterTextView openVipText;
  /**
   * Positional arguments. commentList and packageList share a type, so passing them in the wrong
   * order compiles silently.
   */
  public CreationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView bannerImage, ImageView crownImage, ImageView privilegeImage,
      RadioButton wechatButton, RadioButton alipayButton, RadioGroup payTypeGroup, RecyclerView commentList,
      RecyclerView packageList, View divider, TextView commentTitle, CenterTextView openVipText,
      TextView payTypeText, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.payTypeGroup = payTypeGroup;
    this.commentList = commentList;
    this.packageList = packageList;
    this.openVipText = openVipText;
  }
}

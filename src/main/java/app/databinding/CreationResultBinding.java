/*
 * Abstract data-binding base for the creation result screen: it holds public references to the
 * loading animation, the top and bottom containers, and the image, list and text views, plus a
 * click proxy and a task details variable. A concrete subclass supplies the views through the
 * constructor and implements the two setters. The getters read mClickProxy and mTaskDetails, so
 * they return whatever the subclass's setters store there, or null before anything is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralvero.xj.ui.creation.CreationResultActivity;
import com.norbevex.basal.model.bean.TaskDetailsBean;
import com.norbevex.basal.widget.CenterTextView;

public abstract class CreationResultBinding extends ViewDataBinding {

  // views
  public final LottieAnimationView loadingAnimation;
  public final ConstraintLayout topContainer;
  public final ConstraintLayout bottomContainer;
  public final ImageView leftImage;
  public final ImageView rightImage;
  public final PhotoView photoImage;
  public final ImageView moreImage;
  public final AppCompatImageView avatarImage;
  public final RecyclerView recyclerList;
  public final CenterTextView actionButton;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView descriptionText;
  public final CenterTextView submitButton;
  public final TextView countText;
  // variables
  public CreationResultActivity.ClickProxy mClickProxy;
  /**
   * These hold the last values given to the setters; the getters return them.
   */
  public TaskDetailsBean mTaskDetails;
  // methods
  public abstract void setClickProxy(CreationResultActivity.ClickProxy clickProxy);
  /**
   * Both setters are abstract, so the subclass decides how a new value reaches the views.
   */
  public abstract void setTaskDetails(TaskDetailsBean taskDetails);
  /**
   * Returns null until a value has been stored in mClickProxy.
   */
  public CreationResultActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }
  public TaskDetailsBean getTaskDetails() {
    return mTaskDetails;
  }
  /**
   * Arguments are matched by position only. leftImage and rightImage share a type, and so do
   * titleText, subtitleText and descriptionText, so swapping two of them still compiles but wires
   * the wrong view to the field.
   */
  public CreationResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView loadingAnimation, ConstraintLayout topContainer,
      ConstraintLayout bottomContainer, ImageView leftImage, ImageView rightImage,
      PhotoView photoImage, ImageView moreImage, AppCompatImageView avatarImage,
      RecyclerView recyclerList, View liveStreamInfo, CenterTextView actionButton,
      TextView titleText, TextView subtitleText, TextView descriptionText,
      CenterTextView submitButton, TextView bottomInfoText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingAnimation = loadingAnimation;
    this.topContainer = topContainer;
    this.bottomContainer = bottomContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.photoImage = photoImage;
    this.moreImage = moreImage;
    this.avatarImage = avatarImage;
    this.recyclerList = recyclerList;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.submitButton = submitButton;
    this.countText = countText;
  }
}

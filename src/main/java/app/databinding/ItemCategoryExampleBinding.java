/*
 * Abstract binding base for a category example item: a ConstraintLayout container with a rounded
 * cover image, name and description texts, and an mCategoryExample variable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norbevex.basal.model.bean.CategoryExampleBean;

public abstract class ItemCategoryExampleBinding extends ViewDataBinding {

  // views
  public final ConstraintLayout container;
  public final RoundedImageView coverImage;
  public final TextView nameText;
  public final TextView descText;
  // variables
  public CategoryExampleBean mCategoryExample;
  /**
   * nameText, descText and description are all TextViews, so only the argument order decides which
   * view each field receives.
   */
  public ItemCategoryExampleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RoundedImageView coverImage, TextView nameText, TextView descText,
      TextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.coverImage = coverImage;
    this.nameText = nameText;
    this.descText = descText;
  }
}

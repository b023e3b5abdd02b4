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
 * Base for the creation list screen: back button, list/grid switch and the empty text.
 */
public abstract class CreationListBinding extends ViewDataBinding {

  // views
  public final ImageView backImage;
  public final RadioGroup tabGroup;
  public final RecyclerView listView;
  public final RecyclerView gridView;
  public final CenterTextView emptyText;
  /**
   * Positional arguments. listView and gridView share a type, so passing them in the wrong order
   * compiles silently.
   */
  public CreationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView imagePreview, ImageView originalIcon, ImageView videoPreview,
      RadioButton btnList, RadioButton btnGrid, RadioGroup tabGroup, RecyclerView listView,
      RecyclerView gridView, View divider, TextView guideText, CenterTextView emptyText,
      TextView countText, TextView voiceIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.tabGroup = tabGroup;
    this.listView = listView;
    this.gridView = gridView;
    this.emptyText = emptyText;
  }
}

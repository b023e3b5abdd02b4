/*
 * Keeps view references for the painting details screen, among them cover, photo, share, favorite
 * and VIP images, a blur view and several text views. It also holds two bindable values, a click
 * proxy and a CategoryExampleBean. Concrete bindings supply the views from their mapped array and
 * implement both abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.ralvero.xj.ui.details.PaintingDetailsActivity;
import com.norbevex.basal.model.bean.CategoryExampleBean;
import com.norbevex.basal.widget.CenterTextView;

public abstract class PaintingDetailsBaseBinding extends ViewDataBinding {

    public final TextView artistCountText;

    public final ImageView coverImage;

    public final TextView doneImageCountText;

    public final ImageView favoriteImage;

    /**
     * Click proxy field for the concrete binding; null by default.
     */
    public PaintingDetailsActivity.ClickProxy mClickProxy;

    /**
     * Example bean field for the concrete binding; null by default.
     */
    public CategoryExampleBean mExample;

    public final PhotoView photoView;

    public final RealtimeBlurView rbv;

    public final ConstraintLayout rootLayout;

    public final ImageView shareImage;

    public final CenterTextView styleCountText;

    public final AppCompatImageView vipImage;

    public final TextView detailText;

    public final CenterTextView vipLabel;

    public final TextView vipText;

    /**
     * Takes fifteen view arguments in the order the concrete binding passes them; view2 and
     * textView4 are accepted but not kept in fields.
     */
    public PaintingDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView coverImage, ImageView favoriteImage, PhotoView photoView, ImageView shareImage, AppCompatImageView vipImage, RealtimeBlurView rbv, View view2, TextView artistCountText, TextView doneImageCountText, CenterTextView styleCountText, TextView detailText, CenterTextView vipLabel, TextView textView4, TextView vipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.favoriteImage = favoriteImage;
        this.photoView = photoView;
        this.shareImage = shareImage;
        this.vipImage = vipImage;
        this.rbv = rbv;
        this.artistCountText = artistCountText;
        this.doneImageCountText = doneImageCountText;
        this.styleCountText = styleCountText;
        this.detailText = detailText;
        this.vipLabel = vipLabel;
        this.vipText = vipText;
    }

    /**
     * Both setters are abstract, so the behaviour of setting a proxy or an example comes from the
     * concrete binding.
     */
    public abstract void setClickProxy(PaintingDetailsActivity.ClickProxy clickProxy);

    public abstract void setExample(CategoryExampleBean example);
}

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

/**
 * Base binding for the painting details page. It holds the views plus the example and click proxy
 * that subclasses bind.
 */
public abstract class PaintingDetailsBaseBinding extends ViewDataBinding {

    public final TextView artistCountText;

    public final ImageView coverImage;

    public final TextView doneImageCountText;

    public final ImageView favoriteImage;

    /**
     * Null until setClickProxy is called. The same holds for mExample until setExample is called.
     */
    public PaintingDetailsActivity.ClickProxy mClickProxy;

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
     * Subclasses must pass views in this exact order. Swapping two arguments of the same type
     * still compiles but binds the wrong view to the field.
     */
    public PaintingDetailsBaseBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, PhotoView photoView, ImageView imageView3, AppCompatImageView appCompatImageView, RealtimeBlurView realtimeBlurView, View view2, TextView textView, TextView textView2, CenterTextView centerTextView, TextView textView3, CenterTextView centerTextView2, TextView textView4, TextView textView5) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.coverImage = imageView;
        this.favoriteImage = imageView2;
        this.photoView = photoView;
        this.shareImage = imageView3;
        this.vipImage = appCompatImageView;
        this.rbv = realtimeBlurView;
        this.artistCountText = textView;
        this.doneImageCountText = textView2;
        this.styleCountText = centerTextView;
        this.detailText = textView3;
        this.vipLabel = centerTextView2;
        this.vipText = textView5;
    }

    public abstract void setClickProxy(PaintingDetailsActivity.ClickProxy clickProxy);

    public abstract void setExample(CategoryExampleBean categoryExampleBean);
}

package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base for the launcher screen: the logo, the slogan image and the top spacer. No variables.
 */
public abstract class SplashBaseBinding extends ViewDataBinding {

    public final RoundedImageView logoImage;

    public final ImageView sloganImage;

    public final View topView;

    public SplashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             RoundedImageView logoImage, ImageView sloganImage, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.sloganImage = sloganImage;
        this.topView = topView;
    }
}

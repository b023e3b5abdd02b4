/*
 * Abstract binding for a content screen that keeps a rounded image, an included title bar binding
 * and one text view. Of the two trailing text views, only tvAppName is kept, as titleView; topView
 * and tvAppCompany are dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ContentBinding extends ViewDataBinding {
    public final RoundedImageView imageView;
    public final TitleBarOperationBaseBinding titleLayout;
    public final TextView titleView;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RoundedImageView imageView, TitleBarOperationBaseBinding titleLayout, View topView
            , TextView tvAppCompany, TextView tvAppName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleLayout = titleLayout;
        this.titleView = tvAppName;
    }
}

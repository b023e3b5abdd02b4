package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the course page. Subclasses pass the back button, the title and the web view in
 * this order.
 */
public abstract class CourseBaseBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final WebView courseWebView;

    public final TextView titleText;

    public CourseBaseBinding(Object obj, View view, int localFieldCount, ImageView imageView, View view2, TextView textView, WebView webView) {
        super(obj, view, localFieldCount);
        this.backImage = imageView;
        this.titleText = textView;
        this.courseWebView = webView;
    }
}

/*
 * Keeps the course screen's back image, title text and web view for a concrete binding, which
 * supplies them from its mapped view array; the constructor also takes a top view but keeps only
 * these three.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CourseBaseBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final WebView courseWebView;

    public final TextView titleText;

    public CourseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, View topView, TextView titleText, WebView courseWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleText = titleText;
        this.courseWebView = courseWebView;
    }
}

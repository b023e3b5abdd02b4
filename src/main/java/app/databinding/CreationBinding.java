/*
 * Abstract binding for the creation screen. It keeps two images, four text views, an included
 * title bar binding and a ViewPager2, plus a ClickProxy that reaches it through the abstract
 * setClickProxy.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvero.xj.ui.creation.CreationActivity;

public abstract class CreationBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView txtView;
    public final TitleBarShareBaseBinding titleBar;
    public final TextView footerView;
    public final ViewPager2 pager;
    /**
     * Holds the proxy given to setClickProxy; it is null until one is set.
     */
    public CreationActivity.ClickProxy clickProxy;

    /**
     * lv and dividingLine are not stored. The four text views fill
     * titleView, subtitleView, txtView and footerView in argument order. Keep this order, because
     * most arguments share a type.
     */
    public CreationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LottieAnimationView lv, ImageView ivAddPhoto, ImageView ivRoleSample
            , TitleBarShareBaseBinding titleBar, View dividingLine, TextView tvTitle
            , TextView tvInfoTitle, TextView tvProTitle, TextView tvSizeTitle
            , ViewPager2 vpModels) {
        super(_bindingComponent, _root, _localFieldCount);
        // The second and third arguments become imageOne and imageTwo in that order. Both are
        // ImageView, so swapping them would still compile.
        this.imageOne = ivAddPhoto;
        this.imageTwo = ivRoleSample;
        this.titleBar = titleBar;
        this.titleView = tvTitle;
        this.subtitleView = tvInfoTitle;
        this.txtView = tvProTitle;
        this.footerView = tvSizeTitle;
        this.pager = vpModels;
    }

    public abstract void setClickProxy(CreationActivity.ClickProxy clickProxy);
}

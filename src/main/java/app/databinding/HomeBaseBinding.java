/*
 * Keeps the home screen's tab layout, view pager and icon image for a concrete binding, which
 * supplies them from its mapped view array. The constructor also takes a rounded title image and a
 * top view but keeps only these three.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public final TabLayout categoryTabs;

    public final ViewPager2 categoryPager;

    public final ImageView homeIcon;

    public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView homeIcon, RoundedImageView titleLabelImage, TabLayout categoryTabs, View topView, ViewPager2 categoryPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeIcon = homeIcon;
        this.categoryTabs = categoryTabs;
        this.categoryPager = categoryPager;
    }
}

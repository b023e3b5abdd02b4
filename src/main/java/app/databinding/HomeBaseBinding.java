package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for the home layout. It exposes the category tabs, the pager and the home icon,
 * which subclasses pass in this exact argument order.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {

    public final TabLayout categoryTabs;

    public final ViewPager2 categoryPager;

    public final ImageView homeIcon;

    public HomeBaseBinding(Object obj, View view, int localFieldCount, ImageView imageView, RoundedImageView roundedImageView, TabLayout tabLayout, View view2, ViewPager2 viewPager2) {
        super(obj, view, localFieldCount);
        this.homeIcon = imageView;
        this.categoryTabs = tabLayout;
        this.categoryPager = viewPager2;
    }
}

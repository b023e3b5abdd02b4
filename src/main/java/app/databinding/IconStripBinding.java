/*
 * Abstract binding holding three icon ImageViews and a ViewPager2, stored in argument order as
 * creationIcon, homeIcon, mineIcon and pager. It declares no variables or binding logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class IconStripBinding extends ViewDataBinding {
    public final ImageView creationIcon;
    public final ImageView homeIcon;
    public final ImageView mineIcon;
    public final ViewPager2 pager;

    /**
     * The three icons share a type, so a swapped argument still compiles.
     */
    public IconStripBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView creationIcon, ImageView homeIcon, ImageView mineIcon
            , ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creationIcon = creationIcon;
        this.homeIcon = homeIcon;
        this.mineIcon = mineIcon;
        this.pager = pager;
    }
}

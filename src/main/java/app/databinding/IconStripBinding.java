package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class IconStripBinding extends ViewDataBinding {
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ViewPager2 pager;

    /**
     * iconOne is ivClothUpload, iconTwo is ivScene and iconThree is ivOrientation. All three share
     * a type, so a swapped argument still compiles.
     */
    public IconStripBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivClothUpload, ImageView ivScene, ImageView ivOrientation
            , ViewPager2 vpClothDescribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = ivClothUpload;
        this.iconTwo = ivScene;
        this.iconThree = ivOrientation;
        this.pager = vpClothDescribe;
    }
}

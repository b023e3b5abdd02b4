/*
 * Abstract binding for an icon-and-label item built from AppCompat views. It keeps ivIcon as
 * iconView and tvLabel as labelView, with no variables or binding logic of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelItemBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;

    public IconLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ivIcon, AppCompatTextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = ivIcon;
        this.labelView = tvLabel;
    }
}

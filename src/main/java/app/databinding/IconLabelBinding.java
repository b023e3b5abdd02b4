/*
 * Abstract binding pairing an icon ImageView with a CenterTextView label, stored as iconView and
 * labelView. It declares no variables or binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.widget.CenterTextView;

public abstract class IconLabelBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final CenterTextView labelView;

    public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivIcon, CenterTextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = ivIcon;
        this.labelView = tvLabel;
    }
}

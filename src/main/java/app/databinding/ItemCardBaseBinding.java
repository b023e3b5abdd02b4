/*
 * Abstract data binding base for a card layout that exposes the card's root ConstraintLayout,
 * taken from the constructor's root argument.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemCardBaseBinding extends ViewDataBinding {



    public ItemCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ConstraintLayout root,
                               RoundedImageView imageView,
                               TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
    }

    /**
     * Final and assigned in the constructor, so subclasses can use it right after their super
     * call.
     */
    public final ConstraintLayout rootLayout;



}

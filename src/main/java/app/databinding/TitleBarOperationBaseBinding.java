/*
 * Abstract base binding for a title bar with a root layout, a back icon and a title text, stored
 * as final fields in the constructor. It also has two public slots a subclass fills: the title
 * string and a NoRepeatClickListener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.utils.NoRepeatClickListener;

public abstract class TitleBarOperationBaseBinding extends ViewDataBinding {

    /**
     * TitleBarOperationBinding writes this in setVariable and reads it in executeBindings.
     */
    public String titleString;

    /**
     * Held here for callers; assigning it marks nothing dirty.
     */
    public NoRepeatClickListener clickListener;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView backIcon;

    public final AppCompatTextView titleText;

    public TitleBarOperationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        ConstraintLayout rootLayout,
                                        AppCompatImageView shareIcon,
                                        AppCompatImageView backIcon,
                                        AppCompatTextView operationText,
                                        AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.titleText = titleText;
    }

}

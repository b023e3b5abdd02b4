/*
 * Abstract title bar binding that keeps its root layout, back icon, operation text and title text
 * as final fields, with public slots for the title string and a click listener. setTitleString is
 * left to subclasses. TaskListBinding, PageWithTitleBinding and RefreshListBinding hold this type
 * for their included title bar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norbevex.basal.utils.NoRepeatClickListener;

/**
 * Base for the share title bar. TitleBarShareBinding writes titleString into titleText. setVariable only
 * stores clickListener, so changing it never marks anything dirty.
 */
public abstract class TitleBarShareBaseBinding extends ViewDataBinding {

    /**
     * Public and writable, so a direct assignment skips setTitleString and sets no dirty bit.
     */
    public String titleString;

    public NoRepeatClickListener clickListener;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView backIcon;

    public final AppCompatTextView operationText;

    public final AppCompatTextView titleText;

    public TitleBarShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout rootLayout,
                                    AppCompatImageView shareIcon,
                                    AppCompatImageView backIcon,
                                    AppCompatTextView operationText,
                                    AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.operationText = operationText;
        this.titleText = titleText;
    }

    /**
     * TitleBarShareBinding's version also notifies property 4 and requests a rebind.
     */
    public abstract void setTitleString(String titleString);

}

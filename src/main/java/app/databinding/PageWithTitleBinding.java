/*
 * Abstract base binding for a page built from a RecyclerView, an included title bar and a tip
 * TextView, each stored once as a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PageWithTitleBinding extends ViewDataBinding {



    public final RecyclerView recyclerView;


    /**
     * A nested binding rather than a view, so the title is changed through its setters, such as
     * setTitleString.
     */
    public final TitleBarShareBaseBinding titleBar;


    public final TextView tipText;



    public PageWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RecyclerView recyclerView,
                                TitleBarShareBaseBinding titleBar,
                                View topView,
                                TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tipText = tipText;
    }


}

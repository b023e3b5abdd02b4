/*
 * Abstract base for a refreshable list screen that gathers the empty-state holder, the
 * RecyclerView, the PageRefreshLayout and the included title bar binding into public final fields;
 * TaskListBinding builds them from its inflated views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {



    /**
     * Can be null: TaskListBinding passes null when its empty-state slot is empty.
     */
    public final EmptyStateBinding emptyLayout;


    public final RecyclerView recyclerView;


    public final PageRefreshLayout refreshLayout;


    public final TitleBarShareBaseBinding titleBar;



    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              EmptyStateBinding emptyLayout,
                              RecyclerView recyclerView,
                              PageRefreshLayout refreshLayout,
                              TitleBarShareBaseBinding titleBar,
                              View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }


}

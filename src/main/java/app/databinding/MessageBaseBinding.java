/*
 * Abstract base for a message list layout with a paged refresh layout and an included title bar;
 * of the views the constructor receives, only refreshLayout and titleInclude are kept as fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class MessageBaseBinding extends ViewDataBinding {

  // views
  public final PageRefreshLayout refreshLayout;
  public final TitleBarShareBaseBinding titleInclude;
  public MessageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, PageRefreshLayout refreshLayout,
      TitleBarShareBaseBinding titleInclude, View topView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleInclude = titleInclude;
  }
}

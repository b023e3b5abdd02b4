/*
 * Abstract base that exposes two RecyclerViews and a PageRefreshLayout from the examples layout.
 * Subclasses pass the three views in the order examplesList, linearList, refreshLayout; the two
 * lists share a type, so swapping them still compiles.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

public abstract class ExamplesBaseBinding extends ViewDataBinding {

  // views
  public final RecyclerView examplesList;
  public final RecyclerView linearList;
  public final PageRefreshLayout refreshLayout;
  public ExamplesBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView examplesList, RecyclerView linearList, PageRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.examplesList = examplesList;
    this.linearList = linearList;
    this.refreshLayout = refreshLayout;
  }
}

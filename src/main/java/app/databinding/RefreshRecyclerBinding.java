/*
 * Abstract base exposing a RecyclerView and a SmartRefreshLayout. Subclasses pass the list first
 * and the refresh layout second, and both references are final once the constructor assigns them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {

  // views
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}

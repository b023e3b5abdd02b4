package app.navigation;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;
import com.ralvero.xj.R;

public final class NavRailItemView extends NavigationBarItemView {
  public NavRailItemView(Context context) {
    super(context);
  }

  @Override // com.google.android.material.navigation.NavigationBarItemView, android.view.View
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // With an unspecified height mode, the height is raised to at least the spec's size, so an
    // unconstrained parent cannot make the item shorter than that hint. The width keeps the result
    // from super.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int preferredHeight = MeasureSpec.getSize(heightMeasureSpec);
      int measuredHeight = Math.max(getMeasuredHeight(), preferredHeight);
      setMeasuredDimension(getMeasuredWidthAndState(),
          View.resolveSizeAndState(measuredHeight, heightMeasureSpec, 0));
    }
  }

  @Override // com.google.android.material.navigation.NavigationBarItemView
  public int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override // com.google.android.material.navigation.NavigationBarItemView
  public int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }
}

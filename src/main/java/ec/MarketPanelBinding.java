/*
 * Binds a LinearLayout that holds a TabLayout of markets and two included sections, each exposed
 * as its own binding: a title bar as MarketShimmerBinding and a skeleton as MarketSkeletonBinding.
 * bind() finds all three views first and only afterwards turns slots 1 and 2 into nested bindings,
 * so the constructor receives one view and two bindings in a single Object array.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.market_panel (the home live panel). */
public final class MarketPanelBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TabLayout marketTabs;
  @NonNull public final MarketShimmerBinding titleBarLayout;
  @NonNull public final MarketSkeletonBinding skeletonLayout;

  private MarketPanelBinding(@NonNull LinearLayout rootView, @NonNull Object[] v) {
    this.rootView = rootView;
    marketTabs = (TabLayout) v[0];
    titleBarLayout = (MarketShimmerBinding) v[1];
    skeletonLayout = (MarketSkeletonBinding) v[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_panel, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MarketPanelBinding bind(@NonNull View rootView) {
    // Positions matter: index 0 stays a View, while indexes 1 and 2 are replaced by nested
    // bindings on the lines below.
    int[] ids = {R.id.market_tabs, R.id.title_bar_layout, R.id.skeleton_layout};
    Object[] views = new Object[ids.length];
    for (int k = 0; k < ids.length; k++) {
      View view = ViewBindings.findChildViewById(rootView, ids[k]);
      if (view == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
      views[k] = view;
    }
    // The title_bar_layout view must be a ShimmerFrameLayout holding title, left_label,
    // middle_label and right_label, or the nested bind throws and no panel binding is made.
    views[1] = MarketShimmerBinding.bind((View) views[1]);
    // The nested lookup is scoped to this view, so the R.id.shimmer_layout it finds is the one
    // inside the skeleton section.
    views[2] = MarketSkeletonBinding.bind((View) views[2]);
    return new MarketPanelBinding((LinearLayout) rootView, views);
  }
}

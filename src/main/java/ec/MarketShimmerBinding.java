/*
 * Binds a layout whose root is itself a ShimmerFrameLayout, exposing a title and left, middle and
 * right labels. It is used on its own through inflate() or nested, as MarketPanelBinding does when
 * it calls bind() on an included view. In both cases bind() checks the four ids in order and
 * throws on the first that is not found.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.market_shimmer (the home live panel). */
public final class MarketShimmerBinding implements ViewBinding {
  /**
   * Here the root itself is the ShimmerFrameLayout, not a child, so getRoot() returns it and the
   * cast in bind() requires that type.
   */
  @NonNull private final ShimmerFrameLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final TextView leftLabel;
  @NonNull public final TextView middleLabel;
  @NonNull public final TextView rightLabel;

  private MarketShimmerBinding(@NonNull ShimmerFrameLayout rootView, @NonNull Object[] v) {
    this.rootView = rootView;
    title = (TextView) v[0];
    leftLabel = (TextView) v[1];
    middleLabel = (TextView) v[2];
    rightLabel = (TextView) v[3];
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_shimmer, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MarketShimmerBinding bind(@NonNull View rootView) {
    // Positions 0 to 3 map to title, left, middle and right in the constructor; for example,
    // left_label at index 1 becomes leftLabel.
    int[] ids = {R.id.title, R.id.left_label, R.id.middle_label, R.id.right_label};
    Object[] views = new Object[ids.length];
    for (int k = 0; k < ids.length; k++) {
      View view = ViewBindings.findChildViewById(rootView, ids[k]);
      if (view == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
      views[k] = view;
    }
    // A root of any other type fails this cast with ClassCastException.
    return new MarketShimmerBinding((ShimmerFrameLayout) rootView, views);
  }
}

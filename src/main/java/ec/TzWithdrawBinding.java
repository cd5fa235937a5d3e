/*
 * Gives typed access to the withdrawal screen's layout. inflate() builds tz_withdraw without
 * attaching it, adds the root to the parent only when asked, and then calls bind(). bind() finds
 * the ten views in the order of IDS, and the private constructor casts them by that same position,
 * so the layout's root must be a LinearLayout.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.basepay.ui.widget.BalanceStatusView;
import com.renvato.app.android.R;

/** Typed views of R.layout.tz_withdraw (TzWithdrawActivity); bind() looks each one up by id and throws when one is missing. */
public final class TzWithdrawBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView b;
  @NonNull public final ImageView j;
  @NonNull public final ImageView k;
  @NonNull public final SwipeRefreshLayout m;
  @NonNull public final BalanceStatusView l;
  @NonNull public final LinearLayout d;
  @NonNull public final TextView f;
  @NonNull public final TextView e;
  @NonNull public final TextView g;
  @NonNull public final FrameLayout frame;

  /**
   * Index k of v holds the view whose id is IDS[k]. If IDS or these casts are reordered without
   * the other, a view lands in the wrong field or a ClassCastException is thrown.
   */
  private TzWithdrawBinding(@NonNull LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    b = (ImageView) v[0]; j = (ImageView) v[1]; k = (ImageView) v[2]; m = (SwipeRefreshLayout) v[3];
    l = (BalanceStatusView) v[4]; d = (LinearLayout) v[5]; f = (TextView) v[6]; e = (TextView) v[7];
    g = (TextView) v[8]; frame = (FrameLayout) v[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TzWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TzWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the parent's layout params while returning the
    // inflated root itself. The optional addView below then attaches it by hand.
    View root = inflater.inflate(R.layout.tz_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private static final int[] IDS = {
    R.id.back, R.id.help_btn, R.id.home, R.id.refresh_layout, R.id.loading, R.id.materials_action,
    R.id.materials_title, R.id.materials_desc, R.id.materials_button, R.id.frame,
  };

  @NonNull
  public static TzWithdrawBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int k = 0; k < IDS.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
      if (views[k] == null) {
        // Turns the numeric id into its resource name (package:id/entry) so the exception names
        // the view that is absent.
        String missingId = rootView.getResources().getResourceName(IDS[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A root that is not a LinearLayout fails here with ClassCastException, after every child was
    // found.
    return new TzWithdrawBinding((LinearLayout) rootView, views);
  }
}

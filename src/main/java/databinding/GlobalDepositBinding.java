/*
 * Binds global_deposit through a table of ids rather than one local per view. bind walks IDS in
 * order, stores each found child in the array slot with the same index, and throws naming the
 * first id with no matching child. The private constructor then reads the array by fixed index and
 * casts each slot to its field type. IDS order and constructor index order must therefore stay in
 * step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dorrimex.android.common_ui.widgets.LoadingViewNew;
import com.google.android.material.tabs.TabLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.global_deposit (GlobalDepositActivity); bind() looks each one up by id and throws when one is missing. */
public final class GlobalDepositBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final ImageView homeButton;
  @NonNull public final ImageView helpButton;
  @NonNull public final LoadingViewNew loadingView;
  @NonNull public final TabLayout depositTab;
  @NonNull public final View divider;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final LinearLayout comingSoonContainer;

  /**
   * v must have at least eight entries laid out as in IDS. A view whose type does not match its
   * field's cast fails with ClassCastException, for example if slot 4 held something other than a
   * TabLayout.
   */
  private GlobalDepositBinding(@NonNull LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    backButton = (ImageView) v[0];
    homeButton = (ImageView) v[1];
    helpButton = (ImageView) v[2];
    loadingView = (LoadingViewNew) v[3];
    depositTab = (TabLayout) v[4];
    divider = (View) v[5];
    viewPager = (ViewPager2) v[6];
    comingSoonContainer = (LinearLayout) v[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Index k here is index k in the constructor: back_button is 0 and coming_soon_container is 7.
   * Inserting an id in the middle shifts every later slot.
   */
  private static final int[] IDS = {
    R.id.back_button, R.id.home_button, R.id.help_button, R.id.loading_view, R.id.deposit_tab, R.id.divider, R.id.view_pager, R.id.coming_soon_container,
  };

  @NonNull
  public static GlobalDepositBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int k = 0; k < IDS.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
      // Stops at the first absent view, so views is never handed on with a null slot.
      if (views[k] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new GlobalDepositBinding((LinearLayout) rootView, views);
  }
}

/*
 * Binds global_withdraw with the same id-table scheme. bind fills one array slot per entry of IDS
 * and throws on the first absent child. The constructor then casts each slot by position into
 * eleven typed fields. Because the mapping is purely positional, IDS and the constructor's index
 * list must be edited together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.global_withdraw (GlobalWithdrawActivity); bind() looks each one up by id and throws when one is missing. */
public final class GlobalWithdrawBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final TextView backTitle;
  @NonNull public final ImageView homeButton;
  @NonNull public final ImageView helpButton;
  @NonNull public final TabLayout withdrawTab;
  @NonNull public final View dividerLine;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final LinearLayout comingSoonContainer;
  @NonNull public final ImageView protectionIcon;
  @NonNull public final TextView protectionTitle;
  @NonNull public final TextView tipsText;

  /**
   * Slot indexes 0 to 10 match IDS one for one. For example, index 5 is divider_line read as a
   * plain View, and index 10 is tips_text read as a TextView.
   */
  private GlobalWithdrawBinding(@NonNull LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    backButton = (ImageView) v[0];
    backTitle = (TextView) v[1];
    homeButton = (ImageView) v[2];
    helpButton = (ImageView) v[3];
    withdrawTab = (TabLayout) v[4];
    dividerLine = (View) v[5];
    viewPager = (ViewPager2) v[6];
    comingSoonContainer = (LinearLayout) v[7];
    protectionIcon = (ImageView) v[8];
    protectionTitle = (TextView) v[9];
    tipsText = (TextView) v[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Declared after the methods, but as a static field it is set when the class initializes, before
   * any call to bind can read it.
   */
  private static final int[] IDS = {
    R.id.back_button, R.id.back_title, R.id.home_button, R.id.help_button, R.id.withdraw_tab, R.id.divider_line, R.id.view_pager, R.id.coming_soon_container, R.id.protection_icon, R.id.protection_title, R.id.tips_text,
  };

  @NonNull
  public static GlobalWithdrawBinding bind(@NonNull View rootView) {
    // Sized from IDS so the array always has one slot per id; with 11 ids the loop runs k from 0
    // to 10.
    View[] views = new View[IDS.length];
    for (int k = 0; k < IDS.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
      if (views[k] == null) {
        // The message uses the entry's resource name. A layout without protection_title would
        // report that name, and nothing after index 9 would be looked up.
        String missingId = rootView.getResources().getResourceName(IDS[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new GlobalWithdrawBinding((LinearLayout) rootView, views);
  }
}

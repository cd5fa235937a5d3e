/*
 * Binds loyalty_action_bar, whose root is a LoyaltyActionBar rather than a plain layout class,
 * exposing its back image, title text, home image and help image. bind checks the four children in
 * that order and throws with the resource name of the first id not found. It then casts the root
 * to LoyaltyActionBar. getRoot returns that type, so callers reach its own methods without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.loyalty_action_bar. */
public final class LoyaltyActionBarBinding implements ViewBinding {
  @NonNull private final com.elnetia.android.royalty.stakerewardlist.ui.widget.LoyaltyActionBar rootView;
  @NonNull public final android.widget.ImageView actionBarBack;
  @NonNull public final android.widget.TextView actionBarTitle;
  @NonNull public final android.widget.ImageView actionBarHome;
  @NonNull public final android.widget.ImageView actionBarHelp;
  private LoyaltyActionBarBinding(@NonNull com.elnetia.android.royalty.stakerewardlist.ui.widget.LoyaltyActionBar rootView, @NonNull android.widget.ImageView actionBarBack, @NonNull android.widget.TextView actionBarTitle, @NonNull android.widget.ImageView actionBarHome, @NonNull android.widget.ImageView actionBarHelp) {
    this.rootView = rootView;
    this.actionBarBack = actionBarBack;
    this.actionBarTitle = actionBarTitle;
    this.actionBarHome = actionBarHome;
    this.actionBarHelp = actionBarHelp;
  }
  @Override @NonNull public com.elnetia.android.royalty.stakerewardlist.ui.widget.LoyaltyActionBar getRoot() { return rootView; }
  @NonNull public static LoyaltyActionBarBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * With attachToParent true, a non-null parent is required. Otherwise parent may be null, and the
   * inflater uses it only for layout params.
   */
  @NonNull public static LoyaltyActionBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_action_bar, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static LoyaltyActionBarBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break from the block leaves the absent one. For
    // example, if back, title and home are found but help is absent, the message names
    // action_bar_help.
    int id;
    missingId: {
      id = R.id.action_bar_back;
      android.widget.ImageView actionBarBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBack == null) break missingId;
      id = R.id.action_bar_title;
      android.widget.TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) break missingId;
      id = R.id.action_bar_home;
      android.widget.ImageView actionBarHome = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHome == null) break missingId;
      id = R.id.action_bar_help;
      android.widget.ImageView actionBarHelp = ViewBindings.findChildViewById(rootView, id);
      if (actionBarHelp == null) break missingId;
      // A root of any class other than LoyaltyActionBar fails this cast with ClassCastException,
      // even when all four children are present.
      return new LoyaltyActionBarBinding((com.elnetia.android.royalty.stakerewardlist.ui.widget.LoyaltyActionBar) rootView, actionBarBack, actionBarTitle, actionBarHome, actionBarHelp);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

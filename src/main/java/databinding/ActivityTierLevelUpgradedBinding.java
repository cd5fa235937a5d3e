/*
 * Binds the tier-upgrade layout, which has a FrameLayout root. It exposes a background view, close
 * and confirm buttons, the tier icon and title, a benefits view and a share ProgressButton.
 * Instances come from inflate or bind. bind looks up the seven children in order and constructs
 * the binding only when every one exists; otherwise it throws with the name of the first missing
 * ID. getRoot returns the FrameLayout, ready to set as content or add to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.activity_tier_level_upgraded. */
public final class ActivityTierLevelUpgradedBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  /**
   * Typed as plain View, so any view class under this ID is accepted, but only the base View API
   * is available through the field.
   */
  @NonNull public final android.view.View tierLevelBackgroundView;
  @NonNull public final android.widget.ImageView closeButton;
  @NonNull public final android.widget.ImageView tierLevelIcon;
  @NonNull public final android.widget.TextView tierLevelTitle;
  @NonNull public final com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView tierLevelBenefitsView;
  @NonNull public final android.widget.Button confirmButton;
  @NonNull public final com.elnetia.android.widget.ProgressButton shareButton;
  private ActivityTierLevelUpgradedBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View tierLevelBackgroundView, @NonNull android.widget.ImageView closeButton, @NonNull android.widget.ImageView tierLevelIcon, @NonNull android.widget.TextView tierLevelTitle, @NonNull com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView tierLevelBenefitsView, @NonNull android.widget.Button confirmButton, @NonNull com.elnetia.android.widget.ProgressButton shareButton) {
    this.rootView = rootView;
    this.tierLevelBackgroundView = tierLevelBackgroundView;
    this.closeButton = closeButton;
    this.tierLevelIcon = tierLevelIcon;
    this.tierLevelTitle = tierLevelTitle;
    this.tierLevelBenefitsView = tierLevelBenefitsView;
    this.confirmButton = confirmButton;
    this.shareButton = shareButton;
  }
  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }
  @NonNull public static ActivityTierLevelUpgradedBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * The inflater never attaches the view itself, so bind receives the layout root. Passing
   * attachToParent true with a null parent makes addView throw NullPointerException.
   */
  @NonNull public static ActivityTierLevelUpgradedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tier_level_upgraded, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ActivityTierLevelUpgradedBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the constructor and carries id, the ID looked up
    // last, to the throw. For instance, a missing confirm_button stops the search before
    // share_button and names confirm_button in the message.
    missingId: {
      id = R.id.tier_level_background_view;
      android.view.View tierLevelBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelBackgroundView == null) break missingId;
      id = R.id.close_button;
      android.widget.ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.tier_level_icon;
      android.widget.ImageView tierLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelIcon == null) break missingId;
      id = R.id.tier_level_title;
      android.widget.TextView tierLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelTitle == null) break missingId;
      id = R.id.tier_level_benefits_view;
      // findChildViewById is generic, so a view of another class under this ID fails here with
      // ClassCastException at the assignment rather than being reported as missing.
      com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView tierLevelBenefitsView = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelBenefitsView == null) break missingId;
      id = R.id.confirm_button;
      android.widget.Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) break missingId;
      id = R.id.share_button;
      com.elnetia.android.widget.ProgressButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) break missingId;
      // After all seven lookups succeed, the root is cast to FrameLayout; a different root type
      // throws ClassCastException at this point.
      return new ActivityTierLevelUpgradedBinding((android.widget.FrameLayout) rootView, tierLevelBackgroundView, closeButton, tierLevelIcon, tierLevelTitle, tierLevelBenefitsView, confirmButton, shareButton);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

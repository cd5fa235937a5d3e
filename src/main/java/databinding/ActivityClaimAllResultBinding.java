/*
 * Wraps one inflated claim-all result layout and keeps direct references to its back button,
 * header, title and amount views. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by ID and creates the instance only if all four exist. The
 * fields are final, so a binding stays tied to the one view tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.activity_claim_all_result. */
public final class ActivityClaimAllResultBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.ImageView backButton;
  @NonNull public final com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView amountText;
  private ActivityClaimAllResultBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView backButton, @NonNull com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView amountText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerText = headerText;
    this.titleText = titleText;
    this.amountText = amountText;
  }
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  @NonNull public static ActivityClaimAllResultBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * The inflater is always called with attachToParent false, so bind receives the layout's own
   * root rather than the parent. When attachToParent is true, parent must be non-null, or the
   * addView call throws NullPointerException.
   */
  @NonNull public static ActivityClaimAllResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_claim_all_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ActivityClaimAllResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id on
    // the first missing view. For example, if back_button is found but header_text is not, the
    // exception names header_text and the last two views are never searched.
    missingId: {
      id = R.id.back_button;
      android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.header_text;
      com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) break missingId;
      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.amount_text;
      android.widget.TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) break missingId;
      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityClaimAllResultBinding((android.widget.LinearLayout) rootView, backButton, headerText, titleText, amountText);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

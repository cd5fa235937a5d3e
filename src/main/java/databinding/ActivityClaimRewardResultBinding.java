/*
 * Binds the claim-reward result layout, exposing its close button, header, description, title and
 * currency text views plus nested bindings for a ticket section and a cards section. inflate
 * builds the view tree and delegates to bind. bind checks the seven children in a fixed order and
 * constructs the binding only once every one of them is found. Callers reach the inner views of
 * the two sections through the ticket and cards bindings, not through fields of this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.activity_claim_reward_result. */
public final class ActivityClaimRewardResultBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.Button closeButton;
  @NonNull public final com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText;
  @NonNull public final android.widget.TextView descriptionText;
  /**
   * Binding for the included ticket section; its own child views are reached through this object.
   */
  @NonNull public final databinding.LoyaltyTicketBinding ticket;
  @NonNull public final databinding.LoyaltyCardsBinding cards;
  @NonNull public final android.widget.TextView titleText;
  @NonNull public final android.widget.TextView currencyText;
  private ActivityClaimRewardResultBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button closeButton, @NonNull com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText, @NonNull android.widget.TextView descriptionText, @NonNull databinding.LoyaltyTicketBinding ticket, @NonNull databinding.LoyaltyCardsBinding cards, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView currencyText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.descriptionText = descriptionText;
    this.ticket = ticket;
    this.cards = cards;
    this.titleText = titleText;
    this.currencyText = currencyText;
  }
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  @NonNull public static ActivityClaimRewardResultBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ActivityClaimRewardResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, so bind always
    // works from the layout's own root. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_claim_reward_result, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ActivityClaimRewardResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.header_text;
      com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) break missingId;
      id = R.id.description_text;
      android.widget.TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) break missingId;
      id = R.id.ticket;
      // Looked up as a plain View because it is the root handed to the nested binding. The null
      // check runs before LoyaltyTicketBinding.bind, so an absent ticket view is reported by this
      // method under R.id.ticket.
      View ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) break missingId;
      databinding.LoyaltyTicketBinding ticket = databinding.LoyaltyTicketBinding.bind(ticketView);
      id = R.id.cards;
      // Same pattern as the ticket: the cards root must be found here before
      // LoyaltyCardsBinding.bind receives it.
      View cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) break missingId;
      databinding.LoyaltyCardsBinding cards = databinding.LoyaltyCardsBinding.bind(cardsView);
      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) break missingId;
      id = R.id.currency_text;
      android.widget.TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) break missingId;
      return new ActivityClaimRewardResultBinding((android.widget.LinearLayout) rootView, closeButton, headerText, descriptionText, ticket, cards, titleText, currencyText);
    }
    // Reached only through break missingId. getResourceName turns the ID stored last into its
    // resource name, so if six views are found and currency_text is missing, the message names
    // currency_text.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

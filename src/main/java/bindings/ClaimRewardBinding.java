/*
 * Binds the claim_reward layout's views to typed fields so callers reach them without lookups. An
 * instance comes from inflate, which creates the layout and hands its root to bind, or from
 * calling bind on a view already inflated. bind looks each required view up by id in a fixed order
 * and wraps the loyalty ticket, the three indicators and the nine scratch card holders in their
 * own bindings. It builds the object only once every view is found, and the first absent id ends
 * the lookup with an exception naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.claim_reward. */
public final class ClaimRewardBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(); it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;
  @NonNull public final com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText;
  /**
   * A nested binding over the included ticket view, built by LoyaltyTicketBinding.bind, so its own
   * children are checked when this binding is made.
   */
  @NonNull public final databinding.LoyaltyTicketBinding loyaltyTicket;
  /**
   * indicator1 to indicator3 each wrap a separate view found by its own id; their bg and
   * imgChecked are reached through the nested binding.
   */
  @NonNull public final bindings.ClaimRewardIndicatorBinding indicator1;
  @NonNull public final bindings.ClaimRewardIndicatorBinding indicator2;
  @NonNull public final bindings.ClaimRewardIndicatorBinding indicator3;
  /**
   * scratchCard1 to scratchCard9 are nine separate holders; the ScratchableCard itself is each
   * holder's card field, for example scratchCard4.card.
   */
  @NonNull public final bindings.ScratchableCardHolder scratchCard1;
  @NonNull public final bindings.ScratchableCardHolder scratchCard2;
  @NonNull public final bindings.ScratchableCardHolder scratchCard3;
  @NonNull public final bindings.ScratchableCardHolder scratchCard4;
  @NonNull public final bindings.ScratchableCardHolder scratchCard5;
  @NonNull public final bindings.ScratchableCardHolder scratchCard6;
  @NonNull public final bindings.ScratchableCardHolder scratchCard7;
  @NonNull public final bindings.ScratchableCardHolder scratchCard8;
  @NonNull public final bindings.ScratchableCardHolder scratchCard9;
  @NonNull public final androidx.constraintlayout.widget.Group groupTips;
  @NonNull public final android.widget.Button claimButton;
  /**
   * Private: instances come only from bind, which calls this after every lookup has succeeded, so
   * no field is ever null.
   */
  private ClaimRewardBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText, @NonNull databinding.LoyaltyTicketBinding loyaltyTicket, @NonNull bindings.ClaimRewardIndicatorBinding indicator1, @NonNull bindings.ClaimRewardIndicatorBinding indicator2, @NonNull bindings.ClaimRewardIndicatorBinding indicator3, @NonNull bindings.ScratchableCardHolder scratchCard1, @NonNull bindings.ScratchableCardHolder scratchCard2, @NonNull bindings.ScratchableCardHolder scratchCard3, @NonNull bindings.ScratchableCardHolder scratchCard4, @NonNull bindings.ScratchableCardHolder scratchCard5, @NonNull bindings.ScratchableCardHolder scratchCard6, @NonNull bindings.ScratchableCardHolder scratchCard7, @NonNull bindings.ScratchableCardHolder scratchCard8, @NonNull bindings.ScratchableCardHolder scratchCard9, @NonNull androidx.constraintlayout.widget.Group groupTips, @NonNull android.widget.Button claimButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.loyaltyTicket = loyaltyTicket;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.scratchCard1 = scratchCard1;
    this.scratchCard2 = scratchCard2;
    this.scratchCard3 = scratchCard3;
    this.scratchCard4 = scratchCard4;
    this.scratchCard5 = scratchCard5;
    this.scratchCard6 = scratchCard6;
    this.scratchCard7 = scratchCard7;
    this.scratchCard8 = scratchCard8;
    this.scratchCard9 = scratchCard9;
    this.groupTips = groupTips;
    this.claimButton = claimButton;
  }
  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the type bind cast the root to.
   */
  @Override @NonNull public androidx.constraintlayout.widget.ConstraintLayout getRoot() { return rootView; }
  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull public static ClaimRewardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ClaimRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true the inflater would return the parent rather than the
    // layout's root, and bind would search the wrong view. The parent still supplies layout
    // parameters, and attaching happens on the next line.
    View root = inflater.inflate(R.layout.claim_reward, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ClaimRewardBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, after a break, it still holds the id whose lookup
    // failed, which the exception then names.
    int id;
    // Each break below jumps past the return to the throw at the end; the lookups run in field
    // order and stop at the first missing view. For example, if scratch_card4 is absent, id is
    // R.id.scratch_card4 at the break, and the nested bindings already made for the earlier views
    // are dropped.
    missingId: {
      id = R.id.header_text;
      com.dorrimex.android.common_ui.widgets.GradientShadowTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) break missingId;
      id = R.id.loyalty_ticket;
      View loyaltyTicketView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTicketView == null) break missingId;
      // Binding the include here checks its inner views at once; a missing one there throws from
      // LoyaltyTicketBinding.bind, not from this method.
      databinding.LoyaltyTicketBinding loyaltyTicket = databinding.LoyaltyTicketBinding.bind(loyaltyTicketView);
      id = R.id.indicator1;
      View indicator1View = ViewBindings.findChildViewById(rootView, id);
      if (indicator1View == null) break missingId;
      bindings.ClaimRewardIndicatorBinding indicator1 = bindings.ClaimRewardIndicatorBinding.bind(indicator1View);
      id = R.id.indicator2;
      View indicator2View = ViewBindings.findChildViewById(rootView, id);
      if (indicator2View == null) break missingId;
      bindings.ClaimRewardIndicatorBinding indicator2 = bindings.ClaimRewardIndicatorBinding.bind(indicator2View);
      id = R.id.indicator3;
      View indicator3View = ViewBindings.findChildViewById(rootView, id);
      if (indicator3View == null) break missingId;
      bindings.ClaimRewardIndicatorBinding indicator3 = bindings.ClaimRewardIndicatorBinding.bind(indicator3View);
      id = R.id.scratch_card1;
      View scratchCard1View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard1View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard1 = bindings.ScratchableCardHolder.bind(scratchCard1View);
      id = R.id.scratch_card2;
      View scratchCard2View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard2View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard2 = bindings.ScratchableCardHolder.bind(scratchCard2View);
      id = R.id.scratch_card3;
      View scratchCard3View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard3View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard3 = bindings.ScratchableCardHolder.bind(scratchCard3View);
      id = R.id.scratch_card4;
      View scratchCard4View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard4View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard4 = bindings.ScratchableCardHolder.bind(scratchCard4View);
      id = R.id.scratch_card5;
      View scratchCard5View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard5View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard5 = bindings.ScratchableCardHolder.bind(scratchCard5View);
      id = R.id.scratch_card6;
      View scratchCard6View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard6View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard6 = bindings.ScratchableCardHolder.bind(scratchCard6View);
      id = R.id.scratch_card7;
      View scratchCard7View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard7View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard7 = bindings.ScratchableCardHolder.bind(scratchCard7View);
      id = R.id.scratch_card8;
      View scratchCard8View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard8View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard8 = bindings.ScratchableCardHolder.bind(scratchCard8View);
      id = R.id.scratch_card9;
      View scratchCard9View = ViewBindings.findChildViewById(rootView, id);
      if (scratchCard9View == null) break missingId;
      bindings.ScratchableCardHolder scratchCard9 = bindings.ScratchableCardHolder.bind(scratchCard9View);
      id = R.id.group_tips;
      androidx.constraintlayout.widget.Group groupTips = ViewBindings.findChildViewById(rootView, id);
      if (groupTips == null) break missingId;
      id = R.id.claim_button;
      android.widget.Button claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) break missingId;
      // The cast needs the root to be a ConstraintLayout; any other root fails here with a
      // ClassCastException, after all lookups succeeded.
      return new ClaimRewardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, headerText, loyaltyTicket, indicator1, indicator2, indicator3, scratchCard1, scratchCard2, scratchCard3, scratchCard4, scratchCard5, scratchCard6, scratchCard7, scratchCard8, scratchCard9, groupTips, claimButton);
    }
    // Reached only through a break; getResourceName turns the failing id into its resource name
    // for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

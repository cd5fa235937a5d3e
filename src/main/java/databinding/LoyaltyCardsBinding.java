/*
 * Binds loyalty_cards: a LoyaltyCardsView root holding three ScratchableCard views, left, center
 * and right, each with its own FrameLayout container. bind looks up six children, alternating
 * container and card from left to right, and throws naming the first id it cannot find. Only after
 * all six are found is the root cast to LoyaltyCardsView and the binding built, so no instance
 * ever has a null card or container. Both inflate overloads inflate without attaching, optionally
 * add the root to the parent, then bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.loyalty_cards. */
public final class LoyaltyCardsBinding implements ViewBinding {
  @NonNull private final com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyCardsView rootView;
  /**
   * Containers and cards are separate fields, so a caller can reach a card's holder and the card
   * itself independently.
   */
  @NonNull public final android.widget.FrameLayout leftCardContainer;
  @NonNull public final com.elnetia.android.royalty.claimreward.ScratchableCard leftCard;
  @NonNull public final android.widget.FrameLayout centerCardContainer;
  @NonNull public final com.elnetia.android.royalty.claimreward.ScratchableCard centerCard;
  @NonNull public final android.widget.FrameLayout rightCardContainer;
  @NonNull public final com.elnetia.android.royalty.claimreward.ScratchableCard rightCard;
  private LoyaltyCardsBinding(@NonNull com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyCardsView rootView, @NonNull android.widget.FrameLayout leftCardContainer, @NonNull com.elnetia.android.royalty.claimreward.ScratchableCard leftCard, @NonNull android.widget.FrameLayout centerCardContainer, @NonNull com.elnetia.android.royalty.claimreward.ScratchableCard centerCard, @NonNull android.widget.FrameLayout rightCardContainer, @NonNull com.elnetia.android.royalty.claimreward.ScratchableCard rightCard) {
    this.rootView = rootView;
    this.leftCardContainer = leftCardContainer;
    this.leftCard = leftCard;
    this.centerCardContainer = centerCardContainer;
    this.centerCard = centerCard;
    this.rightCardContainer = rightCardContainer;
    this.rightCard = rightCard;
  }
  @Override @NonNull public com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyCardsView getRoot() { return rootView; }
  /**
   * With a null parent, the inflated root gets no layout params from a parent.
   */
  @NonNull public static LoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static LoyaltyCardsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyalty_cards, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static LoyaltyCardsBinding bind(@NonNull View rootView) {
    // Set before each of the six lookups, so after a break it names the failing one. For example,
    // a layout whose center card is absent reports center_card after both left views and
    // center_card_container were found.
    int id;
    missingId: {
      id = R.id.left_card_container;
      android.widget.FrameLayout leftCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftCardContainer == null) break missingId;
      id = R.id.left_card;
      com.elnetia.android.royalty.claimreward.ScratchableCard leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) break missingId;
      id = R.id.center_card_container;
      android.widget.FrameLayout centerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerCardContainer == null) break missingId;
      id = R.id.center_card;
      com.elnetia.android.royalty.claimreward.ScratchableCard centerCard = ViewBindings.findChildViewById(rootView, id);
      if (centerCard == null) break missingId;
      id = R.id.right_card_container;
      android.widget.FrameLayout rightCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightCardContainer == null) break missingId;
      id = R.id.right_card;
      com.elnetia.android.royalty.claimreward.ScratchableCard rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) break missingId;
      // The cast to LoyaltyCardsView comes last, after the children are checked. A wrong root type
      // therefore surfaces as ClassCastException only when every child was found.
      return new LoyaltyCardsBinding((com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyCardsView) rootView, leftCardContainer, leftCard, centerCardContainer, centerCard, rightCardContainer, rightCard);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

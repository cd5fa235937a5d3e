/*
 * Binds a FrameLayout wrapper around a single ScratchableCard, found by the id card, so callers
 * reach the card as the card field. inflate creates the layout and hands its root to bind, while
 * ClaimRewardBinding.bind instead calls bind on each of its nine scratch card views. If the card
 * is absent, bind throws a NullPointerException naming the card id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.scratchable_card_holder. */
public final class ScratchableCardHolder implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final com.elnetia.android.royalty.claimreward.ScratchableCard card;
  private ScratchableCardHolder(@NonNull android.widget.FrameLayout rootView, @NonNull com.elnetia.android.royalty.claimreward.ScratchableCard card) {
    this.rootView = rootView;
    this.card = card;
  }
  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }
  @NonNull public static ScratchableCardHolder inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ScratchableCardHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the wrapper itself, which bind needs; attaching to
    // parent, if asked, happens afterwards.
    View root = inflater.inflate(R.layout.scratchable_card_holder, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ScratchableCardHolder bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      com.elnetia.android.royalty.claimreward.ScratchableCard card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) break missingId;
      return new ScratchableCardHolder((android.widget.FrameLayout) rootView, card);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

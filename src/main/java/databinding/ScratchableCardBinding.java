/*
 * Binds the scratchable_card layout, whose views are inflated straight into a caller's parent, so
 * the parent itself becomes the binding's root. It exposes a CardFaceMultiplier, a
 * ScratchableLayout and a plain View with ID shimmer_card_border, and bind requires all three.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.scratchable_card. */
public final class ScratchableCardBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since the root is whatever parent or view the caller
   * supplies.
   */
  @NonNull private final View rootView;
  @NonNull public final com.elnetia.android.royalty.stakerewardlist.ui.widget.CardFaceMultiplier cardFace;
  @NonNull public final com.elreria.scratchoff.ScratchableLayout layoutScratchable;
  @NonNull public final android.view.View shimmerCardBorder;
  private ScratchableCardBinding(@NonNull View rootView, @NonNull com.elnetia.android.royalty.stakerewardlist.ui.widget.CardFaceMultiplier cardFace, @NonNull com.elreria.scratchoff.ScratchableLayout layoutScratchable, @NonNull android.view.View shimmerCardBorder) {
    this.rootView = rootView;
    this.cardFace = cardFace;
    this.layoutScratchable = layoutScratchable;
    this.shimmerCardBorder = shimmerCardBorder;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static ScratchableCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check, despite the annotation, makes a null parent fail with a
    // NullPointerException naming parent before any inflation happens.
    if (parent == null) throw new NullPointerException("parent");
    // There is no attachToParent flag: the two-argument inflate always attaches the new views to
    // parent, which is then passed to bind as the root.
    inflater.inflate(R.layout.scratchable_card, parent);
    return bind(parent);
  }
  @NonNull public static ScratchableCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_face;
      com.elnetia.android.royalty.stakerewardlist.ui.widget.CardFaceMultiplier cardFace = ViewBindings.findChildViewById(rootView, id);
      if (cardFace == null) break missingId;
      id = R.id.layout_scratchable;
      com.elreria.scratchoff.ScratchableLayout layoutScratchable = ViewBindings.findChildViewById(rootView, id);
      if (layoutScratchable == null) break missingId;
      id = R.id.shimmer_card_border;
      android.view.View shimmerCardBorder = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCardBorder == null) break missingId;
      return new ScratchableCardBinding(rootView, cardFace, layoutScratchable, shimmerCardBorder);
    }
    // The message names the first missing ID in the lookup order card_face, layout_scratchable,
    // shimmer_card_border.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

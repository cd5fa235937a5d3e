/*
 * Binds the loyalty_shine layout, whose root is a LoyaltyShineView holding three ImageView
 * children found by ID. Both inflate overloads end in bind. bind looks the children up in a fixed
 * order and passes them, with the cast root, to the private constructor, so a binding exists only
 * when all three were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.loyalty_shine. */
public final class LoyaltyShineBinding implements ViewBinding {
  /**
   * The root is typed as the custom view because bind casts the given root to it. That cast throws
   * ClassCastException if the layout's root is another class.
   */
  @NonNull private final com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyShineView rootView;
  @NonNull public final android.widget.ImageView glowView;
  @NonNull public final android.widget.ImageView sparkleView;
  @NonNull public final android.widget.ImageView secondSparkleView;
  private LoyaltyShineBinding(@NonNull com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyShineView rootView, @NonNull android.widget.ImageView glowView, @NonNull android.widget.ImageView sparkleView, @NonNull android.widget.ImageView secondSparkleView) {
    this.rootView = rootView;
    this.glowView = glowView;
    this.sparkleView = sparkleView;
    this.secondSparkleView = secondSparkleView;
  }
  @Override @NonNull public com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyShineView getRoot() { return rootView; }
  @NonNull public static LoyaltyShineBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static LoyaltyShineBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters. Attaching is
    // done on the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_shine, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static LoyaltyShineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.glow_view;
      android.widget.ImageView glowView = ViewBindings.findChildViewById(rootView, id);
      if (glowView == null) break missingId;
      id = R.id.sparkle_view;
      android.widget.ImageView sparkleView = ViewBindings.findChildViewById(rootView, id);
      if (sparkleView == null) break missingId;
      id = R.id.second_sparkle_view;
      android.widget.ImageView secondSparkleView = ViewBindings.findChildViewById(rootView, id);
      if (secondSparkleView == null) break missingId;
      return new LoyaltyShineBinding((com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyShineView) rootView, glowView, sparkleView, secondSparkleView);
    }
    // id holds the ID whose lookup failed. For example, if glow_view is found but sparkle_view is
    // missing, id is R.id.sparkle_view at the break, second_sparkle_view is never looked up, and
    // the message names sparkle_view.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

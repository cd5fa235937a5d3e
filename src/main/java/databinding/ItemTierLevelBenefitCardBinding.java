/*
 * Binds item_tier_level_benefit_card, exposing its header row, an icon held as a TextView, a title
 * text, a status text and a TierLevelBenefitsView. Both inflate overloads end in bind. bind
 * resolves the five children in declaration order and throws with the resource name of the first
 * one not found. The root must be a LinearLayout, which bind casts before building the instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.item_tier_level_benefit_card. */
public final class ItemTierLevelBenefitCardBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.LinearLayout cardHeader;
  /**
   * Typed as TextView, not ImageView, so only TextView methods are available on it without a cast.
   */
  @NonNull public final android.widget.TextView cardIcon;
  @NonNull public final android.widget.TextView cardHeaderTitle;
  @NonNull public final android.widget.TextView cardStatus;
  @NonNull public final com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView cardBenefits;
  private ItemTierLevelBenefitCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout cardHeader, @NonNull android.widget.TextView cardIcon, @NonNull android.widget.TextView cardHeaderTitle, @NonNull android.widget.TextView cardStatus, @NonNull com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView cardBenefits) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.cardIcon = cardIcon;
    this.cardHeaderTitle = cardHeaderTitle;
    this.cardStatus = cardStatus;
    this.cardBenefits = cardBenefits;
  }
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  @NonNull public static ItemTierLevelBenefitCardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * parent is unannotated here. It may be null unless attachToParent is true, in which case
   * addView is called on it.
   */
  @NonNull public static ItemTierLevelBenefitCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tier_level_benefit_card, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemTierLevelBenefitCardBinding bind(@NonNull View rootView) {
    // Left unassigned until the block's first statement, which sets it before any lookup, so the
    // throw below always has the id that failed.
    int id;
    missingId: {
      id = R.id.card_header;
      android.widget.LinearLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) break missingId;
      id = R.id.card_icon;
      android.widget.TextView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) break missingId;
      id = R.id.card_header_title;
      android.widget.TextView cardHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderTitle == null) break missingId;
      id = R.id.card_status;
      android.widget.TextView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) break missingId;
      id = R.id.card_benefits;
      com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView cardBenefits = ViewBindings.findChildViewById(rootView, id);
      if (cardBenefits == null) break missingId;
      // Arguments follow lookup order; a root that is not a LinearLayout fails this cast with
      // ClassCastException.
      return new ItemTierLevelBenefitCardBinding((android.widget.LinearLayout) rootView, cardHeader, cardIcon, cardHeaderTitle, cardStatus, cardBenefits);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the benefit row layout: a LinearLayout root holding a CheckBox and a TextView. Both
 * inflate methods inflate the layout without attaching it and then hand its root to bind. bind
 * looks up both children by id and throws if either is absent.
 */
package nv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.item_tier_level_benefit. */
public final class ItemTierLevelBenefitBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.CheckBox benefitText;
  @NonNull public final android.widget.TextView newFlag;
  private ItemTierLevelBenefitBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.CheckBox benefitText, @NonNull android.widget.TextView newFlag) {
    this.rootView = rootView;
    this.benefitText = benefitText;
    this.newFlag = newFlag;
  }
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  @NonNull public static ItemTierLevelBenefitBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ItemTierLevelBenefitBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. When attachToParent is true, the root is then added by hand, so a
    // non-null parent is required.
    View root = inflater.inflate(R.layout.item_tier_level_benefit, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ItemTierLevelBenefitBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the labelled block to the throw below, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.benefit_text;
      android.widget.CheckBox benefitText = ViewBindings.findChildViewById(rootView, id);
      if (benefitText == null) break missingId;
      id = R.id.new_flag;
      android.widget.TextView newFlag = ViewBindings.findChildViewById(rootView, id);
      if (newFlag == null) break missingId;
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemTierLevelBenefitBinding((android.widget.LinearLayout) rootView, benefitText, newFlag);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

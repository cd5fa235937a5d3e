/*
 * Binds the tier benefits layout, which has no root of its own here. inflate adds its views
 * straight into the given parent and binds the parent, so getRoot returns that parent. bind looks
 * up six required children by id: two plain View dividers and four LinearLayout containers. It
 * stops at the first one it cannot find.
 */
package nv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.view_tier_level_benefits. */
public final class ViewTierLevelBenefitsBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which is the parent when
   * inflate made the binding.
   */
  @NonNull private final View rootView;
  @NonNull public final android.widget.LinearLayout benefitsContainer;
  @NonNull public final android.view.View benefitsDivider;
  @NonNull public final android.widget.LinearLayout extendedBenefitsContainer;
  @NonNull public final android.widget.LinearLayout highestProviderBenefitsContainer;
  @NonNull public final android.view.View highestProviderDivider;
  @NonNull public final android.widget.LinearLayout highestProviderExtendedBenefitsContainer;
  private ViewTierLevelBenefitsBinding(@NonNull View rootView, @NonNull android.widget.LinearLayout benefitsContainer, @NonNull android.view.View benefitsDivider, @NonNull android.widget.LinearLayout extendedBenefitsContainer, @NonNull android.widget.LinearLayout highestProviderBenefitsContainer, @NonNull android.view.View highestProviderDivider, @NonNull android.widget.LinearLayout highestProviderExtendedBenefitsContainer) {
    this.rootView = rootView;
    this.benefitsContainer = benefitsContainer;
    this.benefitsDivider = benefitsDivider;
    this.extendedBenefitsContainer = extendedBenefitsContainer;
    this.highestProviderBenefitsContainer = highestProviderBenefitsContainer;
    this.highestProviderDivider = highestProviderDivider;
    this.highestProviderExtendedBenefitsContainer = highestProviderExtendedBenefitsContainer;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static ViewTierLevelBenefitsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is caught here, before anything is
    // inflated.
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    inflater.inflate(R.layout.view_tier_level_benefits, parent);
    // Binding the parent means the lookups below search all of its children, not only the ones
    // this layout added.
    return bind(parent);
  }
  @NonNull public static ViewTierLevelBenefitsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a break id names the first missing view, and the
    // later views are not looked up.
    missingId: {
      id = R.id.benefits_container;
      android.widget.LinearLayout benefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (benefitsContainer == null) break missingId;
      id = R.id.benefits_divider;
      android.view.View benefitsDivider = ViewBindings.findChildViewById(rootView, id);
      if (benefitsDivider == null) break missingId;
      id = R.id.extended_benefits_container;
      android.widget.LinearLayout extendedBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (extendedBenefitsContainer == null) break missingId;
      id = R.id.highest_provider_benefits_container;
      android.widget.LinearLayout highestProviderBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (highestProviderBenefitsContainer == null) break missingId;
      id = R.id.highest_provider_divider;
      android.view.View highestProviderDivider = ViewBindings.findChildViewById(rootView, id);
      if (highestProviderDivider == null) break missingId;
      id = R.id.highest_provider_extended_benefits_container;
      android.widget.LinearLayout highestProviderExtendedBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (highestProviderExtendedBenefitsContainer == null) break missingId;
      // No cast is needed here, because any View works as the root.
      return new ViewTierLevelBenefitsBinding(rootView, benefitsContainer, benefitsDivider, extendedBenefitsContainer, highestProviderBenefitsContainer, highestProviderDivider, highestProviderExtendedBenefitsContainer);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the
    // missing view.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

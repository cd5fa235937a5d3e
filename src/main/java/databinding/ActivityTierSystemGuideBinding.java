/*
 * Holds typed references to the views of the tier-system guide layout so callers need no id
 * lookups of their own. inflate creates the layout and hands its root to bind, or bind is called
 * directly on a root that already exists. bind resolves each required id in a fixed order. It
 * either builds the binding from all seventeen child views or throws on the first id it cannot
 * find. Every field is final, so a binding points at the same view objects for its whole life.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.activity_tier_system_guide. */
public final class ActivityTierSystemGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which returns it
   * as a FrameLayout because bind casts the root to that class.
   */
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final androidx.core.widget.NestedScrollView scrollView;
  @NonNull public final android.widget.ImageView btnClose;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.TextView subtitle;
  @NonNull public final android.widget.TextView howToPlay;
  @NonNull public final android.widget.FrameLayout guideDataContainer;
  @NonNull public final android.widget.ImageView guideBackground;
  @NonNull public final android.widget.ImageView tiersIcon;
  /**
   * Declared as the project's own widget classes. The local in bind has the same type, so if the
   * layout gave this id to a view of another class, the assignment there would throw
   * ClassCastException rather than yield null.
   */
  @NonNull public final com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar progressBar;
  @NonNull public final android.widget.Button tierDialogButton;
  @NonNull public final android.widget.LinearLayout remainingDalneZoCountViewContainer;
  @NonNull public final android.widget.TextView remainingCountView;
  /**
   * Typed only as View, so any view class carrying this id satisfies bind, and callers get just
   * the View API through this field.
   */
  @NonNull public final android.view.View remainingDalneZoCountShimmer;
  @NonNull public final androidx.recyclerview.widget.RecyclerView tierLevelBenefitRecyclerView;
  @NonNull public final com.elnetia.android.tiersystem.ui.widget.FlatIndicator flatIndicator;
  @NonNull public final com.elnetia.android.tiersystem.ui.widget.LifecycleWebView webView;
  @NonNull public final androidx.core.widget.ContentLoadingProgressBar loadingView;
  /**
   * Private, so bind is the only way a binding is built. It stores the views bind has already
   * checked and does no lookups or null checks of its own.
   */
  private ActivityTierSystemGuideBinding(@NonNull android.widget.FrameLayout rootView, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.widget.ImageView btnClose, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView howToPlay, @NonNull android.widget.FrameLayout guideDataContainer, @NonNull android.widget.ImageView guideBackground, @NonNull android.widget.ImageView tiersIcon, @NonNull com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar progressBar, @NonNull android.widget.Button tierDialogButton, @NonNull android.widget.LinearLayout remainingDalneZoCountViewContainer, @NonNull android.widget.TextView remainingCountView, @NonNull android.view.View remainingDalneZoCountShimmer, @NonNull androidx.recyclerview.widget.RecyclerView tierLevelBenefitRecyclerView, @NonNull com.elnetia.android.tiersystem.ui.widget.FlatIndicator flatIndicator, @NonNull com.elnetia.android.tiersystem.ui.widget.LifecycleWebView webView, @NonNull androidx.core.widget.ContentLoadingProgressBar loadingView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.btnClose = btnClose;
    this.title = title;
    this.subtitle = subtitle;
    this.howToPlay = howToPlay;
    this.guideDataContainer = guideDataContainer;
    this.guideBackground = guideBackground;
    this.tiersIcon = tiersIcon;
    this.progressBar = progressBar;
    this.tierDialogButton = tierDialogButton;
    this.remainingDalneZoCountViewContainer = remainingDalneZoCountViewContainer;
    this.remainingCountView = remainingCountView;
    this.remainingDalneZoCountShimmer = remainingDalneZoCountShimmer;
    this.tierLevelBenefitRecyclerView = tierLevelBenefitRecyclerView;
    this.flatIndicator = flatIndicator;
    this.webView = webView;
    this.loadingView = loadingView;
  }
  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }
  /**
   * Inflates with no parent, so the root is not attached anywhere and its layout_ attributes from
   * the XML are not turned into layout params.
   */
  @NonNull public static ActivityTierSystemGuideBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ActivityTierSystemGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false here, and attaching, if asked for, is done on the next line.
    View root = inflater.inflate(R.layout.activity_tier_system_guide, parent, false);
    // When attachToParent is true, parent must not be null or addView throws NullPointerException.
    // When it is false, parent may be null and the root stays detached.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  /**
   * Works on a root inflated elsewhere as well as on one from inflate. The root must be a
   * FrameLayout holding all seventeen ids below it, or this throws instead of returning a partial
   * binding.
   */
  @NonNull public static ActivityTierSystemGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block to the throw below; the block can only be left
    // normally through its final return.
    missingId: {
      id = R.id.scroll_view;
      androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) break missingId;
      id = R.id.btn_close;
      android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) break missingId;
      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) break missingId;
      id = R.id.how_to_play;
      android.widget.TextView howToPlay = ViewBindings.findChildViewById(rootView, id);
      if (howToPlay == null) break missingId;
      id = R.id.guide_data_container;
      android.widget.FrameLayout guideDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideDataContainer == null) break missingId;
      id = R.id.guide_background;
      android.widget.ImageView guideBackground = ViewBindings.findChildViewById(rootView, id);
      if (guideBackground == null) break missingId;
      id = R.id.tiers_icon;
      android.widget.ImageView tiersIcon = ViewBindings.findChildViewById(rootView, id);
      if (tiersIcon == null) break missingId;
      id = R.id.progress_bar;
      com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.tier_dialog_button;
      android.widget.Button tierDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (tierDialogButton == null) break missingId;
      id = R.id.remaining_dalne_zo_count_view_container;
      android.widget.LinearLayout remainingDalneZoCountViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (remainingDalneZoCountViewContainer == null) break missingId;
      id = R.id.remaining_count_view;
      android.widget.TextView remainingCountView = ViewBindings.findChildViewById(rootView, id);
      if (remainingCountView == null) break missingId;
      id = R.id.remaining_dalne_zo_count_shimmer;
      android.view.View remainingDalneZoCountShimmer = ViewBindings.findChildViewById(rootView, id);
      if (remainingDalneZoCountShimmer == null) break missingId;
      id = R.id.tier_level_benefit_recycler_view;
      androidx.recyclerview.widget.RecyclerView tierLevelBenefitRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tierLevelBenefitRecyclerView == null) break missingId;
      id = R.id.flat_indicator;
      com.elnetia.android.tiersystem.ui.widget.FlatIndicator flatIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flatIndicator == null) break missingId;
      id = R.id.web_view;
      com.elnetia.android.tiersystem.ui.widget.LifecycleWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) break missingId;
      id = R.id.loading_view;
      androidx.core.widget.ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) break missingId;
      // Reached only when all seventeen lookups returned non-null. The cast of the root throws
      // ClassCastException if the layout's top view is not a FrameLayout.
      return new ActivityTierSystemGuideBinding((android.widget.FrameLayout) rootView, scrollView, btnClose, title, subtitle, howToPlay, guideDataContainer, guideBackground, tiersIcon, progressBar, tierDialogButton, remainingDalneZoCountViewContainer, remainingCountView, remainingDalneZoCountShimmer, tierLevelBenefitRecyclerView, flatIndicator, webView, loadingView);
    }
    // For example, if scroll_view and btn_close are found but title is not, id still equals
    // R.id.title, so the message names that resource and the later lookups are never tried.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

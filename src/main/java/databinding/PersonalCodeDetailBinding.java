/*
 * Binds the personal_code_detail layout: a FrameLayout root holding a ViewPager2, close and home
 * ImageViews, and a ProgressBar. The inflate overloads create the view tree and pass its root to
 * bind. bind looks the four children up in that order and builds the binding only if all are
 * present, so every public field is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elnetia.android.R;

/** View binding of R.layout.personal_code_detail. */
public final class PersonalCodeDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ViewPager2 viewPager;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView homeButton;
  /**
   * This is the ProgressBar with ID elta_tor_loading. The binding exposes it but never shows or
   * hides it itself.
   */
  @NonNull public final ProgressBar eltaTorLoading;

  private PersonalCodeDetailBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull ImageView closeButton, @NonNull ImageView homeButton, @NonNull ProgressBar eltaTorLoading) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.closeButton = closeButton;
    this.homeButton = homeButton;
    this.eltaTorLoading = eltaTorLoading;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull public static PersonalCodeDetailBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static PersonalCodeDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when attachToParent is true. The explicit addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_code_detail, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static PersonalCodeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.home_button;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) break missingId;
      id = R.id.elta_tor_loading;
      ProgressBar eltaTorLoading = ViewBindings.findChildViewById(rootView, id);
      if (eltaTorLoading == null) break missingId;
      return new PersonalCodeDetailBinding((FrameLayout) rootView, viewPager, closeButton, homeButton, eltaTorLoading);
    }
    // Reached only through a break. For example, if view_pager and close_button are found but
    // home_button is not, id is R.id.home_button and elta_tor_loading is never searched for.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

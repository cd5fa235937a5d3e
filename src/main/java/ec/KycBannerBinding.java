/*
 * Binds a merge layout that holds a ViewPager2 and a FrameLayout container. inflate() places the
 * layout's children into the caller's parent, and bind() looks up both under that parent, which
 * then serves as the binding's root.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.renvato.app.android.R;

/** Typed views of R.layout.kyc_banner (a merge layout: its views go into the given parent). */
public final class KycBannerBinding implements ViewBinding {
  @NonNull private final ViewGroup rootView;
  @NonNull public final ViewPager2 pager;
  @NonNull public final FrameLayout container;

  private KycBannerBinding(@NonNull ViewGroup rootView, @NonNull View[] v) {
    this.rootView = rootView;
    pager = (ViewPager2) v[0];
    container = (FrameLayout) v[1];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KycBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // When parent is non-null this call attaches the children, which a merge layout needs, so
    // bind() receives parent rather than a separate inflated root.
    inflater.inflate(R.layout.kyc_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static KycBannerBinding bind(@NonNull View rootView) {
    // Position 0 is the pager and position 1 the container, matching the casts in the constructor.
    int[] ids = {R.id.pager, R.id.container};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // The cast requires the parent passed in to be a ViewGroup.
    return new KycBannerBinding((ViewGroup) rootView, views);
  }
}

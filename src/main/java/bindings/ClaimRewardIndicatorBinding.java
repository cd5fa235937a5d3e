/*
 * Binds a frame-rooted layout holding a background view and a check image. bind finds both by id,
 * bg first, and builds the binding only when both exist; otherwise it throws, naming the first
 * missing id. inflate creates the layout and passes its root to bind, while
 * ClaimRewardBinding.bind calls bind directly on each of its three indicator views.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.claim_reward_indicator. */
public final class ClaimRewardIndicatorBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.view.View bg;
  @NonNull public final android.widget.ImageView imgChecked;
  private ClaimRewardIndicatorBinding(@NonNull android.widget.FrameLayout rootView, @NonNull android.view.View bg, @NonNull android.widget.ImageView imgChecked) {
    this.rootView = rootView;
    this.bg = bg;
    this.imgChecked = imgChecked;
  }
  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }
  @NonNull public static ClaimRewardIndicatorBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static ClaimRewardIndicatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.claim_reward_indicator, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static ClaimRewardIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the id being looked up, so the throw below names bg or img_checked, whichever is
      // missing first.
      id = R.id.bg;
      android.view.View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) break missingId;
      id = R.id.img_checked;
      android.widget.ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) break missingId;
      // The root must be a FrameLayout for this cast to pass.
      return new ClaimRewardIndicatorBinding((android.widget.FrameLayout) rootView, bg, imgChecked);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

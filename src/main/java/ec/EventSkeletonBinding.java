/*
 * Wraps an inflated event skeleton whose root must be a FrameLayout and exposes its single
 * ShimmerFrameLayout child as a typed field. inflate() builds the view tree and hands it to
 * bind(), which finds the child by id before calling the private constructor, so a binding exists
 * only once its child was found.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.event_skeleton (the home live panel). */
public final class EventSkeletonBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ShimmerFrameLayout shimmerLayout;

  private EventSkeletonBinding(@NonNull FrameLayout rootView, @NonNull Object[] v) {
    this.rootView = rootView;
    // Slot 0 is the view found for R.id.shimmer_layout, the only entry in the id array in bind().
    shimmerLayout = (ShimmerFrameLayout) v[0];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false takes layout params from parent without adding the view;
    // the add happens on the next line, and only when a parent was given.
    View root = inflater.inflate(R.layout.event_skeleton, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static EventSkeletonBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.shimmer_layout};
    Object[] views = new Object[ids.length];
    for (int k = 0; k < ids.length; k++) {
      View view = ViewBindings.findChildViewById(rootView, ids[k]);
      if (view == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
      views[k] = view;
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new EventSkeletonBinding((FrameLayout) rootView, views);
  }
}

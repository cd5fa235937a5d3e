/*
 * Binds a LinearLayout panel that holds an events container, a LoadingView, an all-events text and
 * an included event skeleton, which is exposed as its own EventSkeletonBinding. bind() first finds
 * all four views by id, then replaces the skeleton view with a nested binding built on it, and
 * only then constructs the object. A failure anywhere, including inside the nested bind, leaves no
 * binding behind.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.plugin.elmelio.widget.LoadingView;
import com.renvato.app.android.R;

/** Typed views of R.layout.live_panel_content (the home live panel). */
public final class LivePanelContentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EventSkeletonBinding skeletonLayout;
  @NonNull public final LinearLayout eventsContainer;
  @NonNull public final LoadingView loadingView;
  @NonNull public final TextView allEventsText;

  /**
   * v is an Object[] because, by the time the constructor runs, slot 0 holds an
   * EventSkeletonBinding rather than a View.
   */
  private LivePanelContentBinding(@NonNull LinearLayout rootView, @NonNull Object[] v) {
    this.rootView = rootView;
    skeletonLayout = (EventSkeletonBinding) v[0];
    eventsContainer = (LinearLayout) v[1];
    loadingView = (LoadingView) v[2];
    allEventsText = (TextView) v[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePanelContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_panel_content, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LivePanelContentBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.skeleton_layout, R.id.events_container, R.id.loading_view, R.id.all_events_text};
    Object[] views = new Object[ids.length];
    for (int k = 0; k < ids.length; k++) {
      View view = ViewBindings.findChildViewById(rootView, ids[k]);
      if (view == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
      views[k] = view;
    }
    // The view found under R.id.skeleton_layout becomes the nested binding's root, so it must be a
    // FrameLayout that contains R.id.shimmer_layout, or EventSkeletonBinding.bind throws before
    // this binding exists.
    views[0] = EventSkeletonBinding.bind((View) views[0]);
    return new LivePanelContentBinding((LinearLayout) rootView, views);
  }
}

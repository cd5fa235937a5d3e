/*
 * Binds a LinearLayout header block made of a header text view and a TabLayout of sport tabs.
 * inflate() inflates detached, attaches only when asked and a parent is present, and passes the
 * root to bind(). bind() looks up both ids in order and then calls the private constructor with
 * the views it found.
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
import com.google.android.material.tabs.TabLayout;
import com.renvato.app.android.R;

/** Typed views of R.layout.live_panel_root (the home live panel). */
public final class LivePanelRootBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView liveHeader;
  @NonNull public final TabLayout sportTabs;

  private LivePanelRootBinding(@NonNull LinearLayout rootView, @NonNull Object[] v) {
    this.rootView = rootView;
    // v[0] comes from R.id.live_header and v[1] from R.id.sport_tabs, the order of the id array in
    // bind().
    liveHeader = (TextView) v[0];
    sportTabs = (TabLayout) v[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePanelRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_panel_root, parent, false);
    // Both conditions are checked, so attachToParent with a null parent skips the add and still
    // returns a binding on the detached root.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static LivePanelRootBinding bind(@NonNull View rootView) {
    // Reordering these ids without changing the constructor would cast the header to TabLayout and
    // fail with ClassCastException.
    int[] ids = {R.id.live_header, R.id.sport_tabs};
    Object[] views = new Object[ids.length];
    for (int k = 0; k < ids.length; k++) {
      View view = ViewBindings.findChildViewById(rootView, ids[k]);
      if (view == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
      views[k] = view;
    }
    // The root must be a LinearLayout for this cast.
    return new LivePanelRootBinding((LinearLayout) rootView, views);
  }
}

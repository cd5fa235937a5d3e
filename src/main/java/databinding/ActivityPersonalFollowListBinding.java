/*
 * Binds the personal follow list layout: an action bar holding a back button, a title, a search
 * icon and a search text field, and a FrameLayout container. inflate builds the view tree and
 * passes it to bind. bind resolves the six children in a fixed order and fails on the first one
 * that is absent. The public final fields then give callers direct access to each view without
 * further lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.activity_personal_follow_list. */
public final class ActivityPersonalFollowListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final LinearLayout actionBarLayout;
  @NonNull public final ImageView back;
  @NonNull public final TextView title;
  @NonNull public final ImageView search;
  @NonNull public final EditText searchKeyword;
  @NonNull public final FrameLayout container;

  private ActivityPersonalFollowListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionBarLayout,
      @NonNull ImageView back, @NonNull TextView title, @NonNull ImageView search, @NonNull EditText searchKeyword,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.back = back;
    this.title = title;
    this.search = search;
    this.searchKeyword = searchKeyword;
    this.container = container;
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull public static ActivityPersonalFollowListBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * bind always receives the layout's own root because the inflater never attaches the view
   * itself. When attachToParent is true, the view is added afterwards, and parent must then be
   * non-null or addView throws NullPointerException.
   */
  @NonNull public static ActivityPersonalFollowListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_follow_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static ActivityPersonalFollowListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first absent view. For example,
    // if search is found but search_keyword is not, the message names search_keyword and container
    // is never looked up.
    missingId: {
      id = R.id.action_bar_layout;
      LinearLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) break missingId;
      id = R.id.back;
      // back, title and search are searched from rootView, not from actionBarLayout, so they are
      // found wherever they sit beneath the root.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) break missingId;
      id = R.id.search_keyword;
      EditText searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) break missingId;
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) break missingId;
      // The root must be a LinearLayout; a layout with a different root type throws
      // ClassCastException here after all six views were found.
      return new ActivityPersonalFollowListBinding((LinearLayout) rootView, actionBarLayout, back, title, search, searchKeyword, container);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

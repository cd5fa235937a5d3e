/*
 * Gives typed access to an info row built on a ConstraintLayout: a plain ImageView icon, an
 * AppCompatImageView icon, a text view and an action text view. Callers reach it through
 * inflate(), which inflates detached and optionally attaches, or through bind() on a tree that is
 * already inflated. Both paths end in the private constructor, which unpacks the array that bind()
 * filled.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.important_info; bind() looks each one up by id and throws when one is missing. */
public final class ImportantInfoBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView importantInfoDefaultIcon;
  @NonNull public final AppCompatImageView importantInfoCustomIcon;
  @NonNull public final TextView importantInfoText;
  @NonNull public final TextView importantInfoAction;

  /**
   * Array positions follow the id order in bind(), so v[1] is the view with
   * R.id.important_info_custom_icon and must be an AppCompatImageView.
   */
  private ImportantInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    importantInfoDefaultIcon = (ImageView) v[0];
    importantInfoCustomIcon = (AppCompatImageView) v[1];
    importantInfoText = (TextView) v[2];
    importantInfoAction = (TextView) v[3];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the inflated view as the root, so the view added below and the root
    // of the returned binding are the same object.
    View root = inflater.inflate(R.layout.important_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportantInfoBinding bind(@NonNull View rootView) {
    // Adding a view means adding its id here and a cast at the same index in the constructor; a
    // mismatch shows up as a ClassCastException or as a field bound to the wrong view.
    int[] ids = {R.id.important_info_default_icon, R.id.important_info_custom_icon, R.id.important_info_text,
        R.id.important_info_action};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // The root must be a ConstraintLayout for this cast to succeed.
    return new ImportantInfoBinding((ConstraintLayout) rootView, views);
  }
}

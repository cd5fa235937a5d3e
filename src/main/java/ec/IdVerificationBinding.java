/*
 * Binds the four views of a merge layout that has no root of its own. inflate() adds the layout's
 * children straight into the caller's parent, and bind() then searches that parent, so getRoot()
 * returns the parent itself. Every lookup must succeed before the constructor runs.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.id_verification (a merge layout: its views go into the given parent). */
public final class IdVerificationBinding implements ViewBinding {
  @NonNull private final ViewGroup rootView;
  @NonNull public final TextView unverified;
  @NonNull public final TextView tier;
  @NonNull public final ImageView go;
  @NonNull public final ImageView warningDot;

  private IdVerificationBinding(@NonNull ViewGroup rootView, @NonNull View[] v) {
    this.rootView = rootView;
    unverified = (TextView) v[0];
    tier = (TextView) v[1];
    go = (ImageView) v[2];
    warningDot = (ImageView) v[3];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IdVerificationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This two-argument call attaches to parent, which a merge layout needs; the inflater rejects
    // a merge layout with no parent, so parent is required here.
    inflater.inflate(R.layout.id_verification, parent);
    return bind(parent);
  }

  @NonNull
  public static IdVerificationBinding bind(@NonNull View rootView) {
    // Index order must match the casts in the constructor: unverified, tier, go and warning_dot at
    // positions 0 to 3.
    int[] ids = {R.id.unverified, R.id.tier, R.id.go, R.id.warning_dot};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // rootView is the parent that received the merged children, so it must be a ViewGroup or this
    // cast throws.
    return new IdVerificationBinding((ViewGroup) rootView, views);
  }
}

/*
 * Binds a registration-state layout whose root is a ConstraintLayout: two plain View fields named
 * progress1 and progress2, plus three image/name pairs for stage1 to stage3. There is no
 * single-argument inflate, so callers either pass a parent with a flag, attach through the
 * two-argument form, or call bind() on an existing view. bind() resolves the eight ids in field
 * order and throws on the first one that is absent.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.registration_state_view; bind() looks each one up by id and throws when one is missing. */
public final class RegistrationStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so its lookup accepts a view of any class with this id and never fails on a
   * class mismatch.
   */
  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final AppCompatImageView stage1;

  @NonNull
  public final TextView stage1Name;

  @NonNull
  public final AppCompatImageView stage2;

  @NonNull
  public final TextView stage2Name;

  @NonNull
  public final AppCompatImageView stage3;

  @NonNull
  public final TextView stage3Name;

  /**
   * Private; bind() is the only caller and passes references it has already checked for null.
   */
  private RegistrationStateViewBinding(@NonNull ConstraintLayout rootView, @NonNull View progress1,
      @NonNull View progress2, @NonNull AppCompatImageView stage1, @NonNull TextView stage1Name,
      @NonNull AppCompatImageView stage2, @NonNull TextView stage2Name, @NonNull AppCompatImageView stage3,
      @NonNull TextView stage3Name) {
    this.rootView = rootView;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.stage1 = stage1;
    this.stage1Name = stage1Name;
    this.stage2 = stage2;
    this.stage2Name = stage2Name;
    this.stage3 = stage3;
    this.stage3Name = stage3Name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Always attaches, so parent must be non-null.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static RegistrationStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; when parent is null its
    // layout_* attributes are not applied.
    View root = inflater.inflate(R.layout.registration_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStateViewBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so that after a break it identifies the missing view.
    int id;
    missingId: {
      // The checks run progress1, progress2, then each stage image followed by its name; e.g. if
      // stage2Name is the only missing id, the first five lookups pass and the message names
      // stage2Name.
      id = R.id.progress1;
      View progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) break missingId;
      id = R.id.progress2;
      View progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) break missingId;
      id = R.id.stage1;
      // The lookup result is cast to AppCompatImageView on assignment, so a view with this id of
      // another class throws ClassCastException.
      AppCompatImageView stage1 = ViewBindings.findChildViewById(rootView, id);
      if (stage1 == null) break missingId;
      id = R.id.stage1Name;
      TextView stage1Name = ViewBindings.findChildViewById(rootView, id);
      if (stage1Name == null) break missingId;
      id = R.id.stage2;
      AppCompatImageView stage2 = ViewBindings.findChildViewById(rootView, id);
      if (stage2 == null) break missingId;
      id = R.id.stage2Name;
      TextView stage2Name = ViewBindings.findChildViewById(rootView, id);
      if (stage2Name == null) break missingId;
      id = R.id.stage3;
      AppCompatImageView stage3 = ViewBindings.findChildViewById(rootView, id);
      if (stage3 == null) break missingId;
      id = R.id.stage3Name;
      TextView stage3Name = ViewBindings.findChildViewById(rootView, id);
      if (stage3Name == null) break missingId;
      // All eight views were found; the root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new RegistrationStateViewBinding((ConstraintLayout) rootView, progress1, progress2, stage1, stage1Name,
          stage2, stage2Name, stage3, stage3Name);
    }
    // Resolves the id that ended the lookups to its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

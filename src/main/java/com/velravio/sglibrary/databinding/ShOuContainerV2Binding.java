/*
 * Wraps the views of the sh_ou_container_v2 layout in one object, giving typed references to its
 * children so callers skip repeated id lookups. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required child by id, wraps the included tab view in its
 * own binding, and returns the filled object. bind can also be called directly on a tree inflated
 * elsewhere. A missing child makes bind throw an exception naming that id, so a returned binding
 * never holds a null field.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.sportyherov2.components.OverUnderComponent;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShOuContainerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRetryFetchAll;

  @NonNull
  public final OverUnderComponent overUnderComponent1;

  @NonNull
  public final OverUnderComponent overUnderComponent2;

  @NonNull
  public final ConstraintLayout retryFetchAll;

  @NonNull
  public final TextView somethingWentWrong;

  /**
   * Holds a nested binding built from the view found under tab_button, not the raw view, so the
   * tab's children are reached through that binding's fields.
   */
  @NonNull
  public final ShTabOuV2Binding tabButton;

  @NonNull
  public final Button tryAgain;

  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ShOuContainerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRetryFetchAll, @NonNull OverUnderComponent overUnderComponent1,
      @NonNull OverUnderComponent overUnderComponent2,
      @NonNull ConstraintLayout retryFetchAll, @NonNull TextView somethingWentWrong,
      @NonNull ShTabOuV2Binding tabButton, @NonNull Button tryAgain, @NonNull View view1) {
    this.rootView = rootView;
    this.imgRetryFetchAll = imgRetryFetchAll;
    this.overUnderComponent1 = overUnderComponent1;
    this.overUnderComponent2 = overUnderComponent2;
    this.retryFetchAll = retryFetchAll;
    this.somethingWentWrong = somethingWentWrong;
    this.tabButton = tabButton;
    this.tryAgain = tryAgain;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShOuContainerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShOuContainerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which bind needs
    // because it casts that root to ConstraintLayout; attaching, when asked, is done by hand
    // below.
    View root = inflater.inflate(R.layout.sh_ou_container_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShOuContainerV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so at a break it still holds the missing view's id. For
      // example, if img_retry_fetch_all is found but over_under_component1 is not, the message
      // names over_under_component1 and the later views are never checked. Only the first gap is
      // reported.
      id = R.id.img_retry_fetch_all;
      // Each result is cast to the type declared here; a view with this id but another type throws
      // ClassCastException instead of reaching the missing-id path.
      ImageView imgRetryFetchAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRetryFetchAll == null) {
        break missingId;
      }

      id = R.id.over_under_component1;
      OverUnderComponent overUnderComponent1 = (OverUnderComponent) ViewBindings.findChildViewById(rootView, id);
      if (overUnderComponent1 == null) {
        break missingId;
      }

      id = R.id.over_under_component2;
      OverUnderComponent overUnderComponent2 = (OverUnderComponent) ViewBindings.findChildViewById(rootView, id);
      if (overUnderComponent2 == null) {
        break missingId;
      }

      id = R.id.retry_fetch_all;
      ConstraintLayout retryFetchAll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (retryFetchAll == null) {
        break missingId;
      }

      id = R.id.something_went_wrong;
      TextView somethingWentWrong = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (somethingWentWrong == null) {
        break missingId;
      }

      id = R.id.tab_button;
      View tabButton = ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind passes out unchanged, without the missing-id
      // message below.
      ShTabOuV2Binding binding_tabButton = ShTabOuV2Binding.bind(tabButton);

      id = R.id.try_again;
      Button tryAgain = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new ShOuContainerV2Binding((ConstraintLayout) rootView, imgRetryFetchAll,
          overUnderComponent1, overUnderComponent2, retryFetchAll, somethingWentWrong,
          binding_tabButton, tryAgain, view1);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sh_ou_container layout, whose root is a CardView, to typed fields, including two
 * OverUnderComponent views and a nested ShTabOuBinding. inflate creates the tree and calls bind.
 * bind looks up each child by ID in order, hands the tab_button view to ShTabOuBinding.bind, and
 * builds the object only when every lookup succeeds. Otherwise it throws a NullPointerException
 * with the resource name of the first missing ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.sportyherov1.components.OverUnderComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShOuContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgRetryFetchAll;

  /**
   * The two OverUnderComponent fields come from separate IDs, over_under_component1 and
   * over_under_component2.
   */
  @NonNull
  public final OverUnderComponent overUnderComponent1;

  @NonNull
  public final OverUnderComponent overUnderComponent2;

  @NonNull
  public final ConstraintLayout retryFetchAll;

  @NonNull
  public final TextView somethingWentWrong;

  /**
   * Holds a binding rather than a view, so the children under tab_button are reached through its
   * own fields.
   */
  @NonNull
  public final ShTabOuBinding tabButton;

  @NonNull
  public final Button tryAgain;

  @NonNull
  public final View view1;

  private ShOuContainerBinding(@NonNull CardView rootView, @NonNull ImageView imgRetryFetchAll,
      @NonNull OverUnderComponent overUnderComponent1,
      @NonNull OverUnderComponent overUnderComponent2, @NonNull ConstraintLayout retryFetchAll,
      @NonNull TextView somethingWentWrong, @NonNull ShTabOuBinding tabButton,
      @NonNull Button tryAgain, @NonNull View view1) {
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShOuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShOuContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's LayoutParams here; attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.sh_ou_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShOuContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_retry_fetch_all;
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
      // Found as a plain View because its children are bound separately; this null check covers
      // only tab_button itself.
      View tabButton = ViewBindings.findChildViewById(rootView, id);
      if (tabButton == null) {
        break missingId;
      }
      // Runs before try_again and view_1 are looked up, so anything this nested bind throws stops
      // this method before those IDs are checked.
      ShTabOuBinding binding_tabButton = ShTabOuBinding.bind(tabButton);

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

      // rootView is cast to CardView only here, after every child and the nested binding exist, so
      // a root of another class throws ClassCastException at this point.
      return new ShOuContainerBinding((CardView) rootView, imgRetryFetchAll, overUnderComponent1,
          overUnderComponent2, retryFetchAll, somethingWentWrong, binding_tabButton, tryAgain,
          view1);
    }
    // Reached only through a break, with id naming the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

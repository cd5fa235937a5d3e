/*
 * Binds the sh_tab_ou_v2 layout: two bet rows (a ConstraintLayout, TextView and ImageView each),
 * three spacer views and the root itself. The inflate overloads build the view tree and hand it to
 * bind. bind looks up nine required children in a fixed order and either returns a fully populated
 * binding or throws. The binding holds nothing but these view references, all tied to the one tree
 * it was built from.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ShTabOuV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bet1Button;

  @NonNull
  public final ImageView bet1Icon;

  @NonNull
  public final ConstraintLayout bet1Layout;

  @NonNull
  public final TextView bet2Button;

  @NonNull
  public final ImageView bet2Icon;

  @NonNull
  public final ConstraintLayout bet2Layout;

  /**
   * The spacers are kept as plain View, so bind casts nothing for them and a view of any type with
   * the matching id satisfies the lookup.
   */
  @NonNull
  public final View spacer0;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  /**
   * Holds the same object as rootView; the layout's root is exposed under this name too.
   */
  @NonNull
  public final ConstraintLayout tabBtnRoot;

  private ShTabOuV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView bet1Button,
      @NonNull ImageView bet1Icon, @NonNull ConstraintLayout bet1Layout,
      @NonNull TextView bet2Button, @NonNull ImageView bet2Icon,
      @NonNull ConstraintLayout bet2Layout, @NonNull View spacer0, @NonNull View spacer1,
      @NonNull View spacer2, @NonNull ConstraintLayout tabBtnRoot) {
    this.rootView = rootView;
    this.bet1Button = bet1Button;
    this.bet1Icon = bet1Icon;
    this.bet1Layout = bet1Layout;
    this.bet2Button = bet2Button;
    this.bet2Icon = bet2Icon;
    this.bet2Layout = bet2Layout;
    this.spacer0 = spacer0;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.tabBtnRoot = tabBtnRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShTabOuV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShTabOuV2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sh_tab_ou_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShTabOuV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so on break id names the first missing view in the order
    // written. Reordering these steps changes which id the exception reports.
    missingId: {
      id = R.id.bet1_button;
      TextView bet1Button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet1Button == null) {
        break missingId;
      }

      id = R.id.bet1_icon;
      ImageView bet1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bet1Icon == null) {
        break missingId;
      }

      id = R.id.bet1_layout;
      ConstraintLayout bet1Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bet1Layout == null) {
        break missingId;
      }

      id = R.id.bet2_button;
      TextView bet2Button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bet2Button == null) {
        break missingId;
      }

      id = R.id.bet2_icon;
      ImageView bet2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bet2Icon == null) {
        break missingId;
      }

      id = R.id.bet2_layout;
      ConstraintLayout bet2Layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bet2Layout == null) {
        break missingId;
      }

      id = R.id.spacer_0;
      // No cast is needed because the field type is View.
      View spacer0 = ViewBindings.findChildViewById(rootView, id);
      if (spacer0 == null) {
        break missingId;
      }

      id = R.id.spacer_1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spacer_2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      // tabBtnRoot needs no lookup because it is the root. Both it and rootView come from the same
      // cast, so a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout tabBtnRoot = (ConstraintLayout) rootView;

      return new ShTabOuV2Binding((ConstraintLayout) rootView, bet1Button, bet1Icon, bet1Layout,
          bet2Button, bet2Icon, bet2Layout, spacer0, spacer1, spacer2, tabBtnRoot);
    }
    // Turns the leftover id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

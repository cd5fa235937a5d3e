/*
 * Binds the sg_game_header_pr layout. The child set matches the pp header plus a second title,
 * main2Title, so nine views are bound in total. inflate builds the tree, optionally adds it to a
 * parent, and calls bind, which resolves each id in order and passes the results with the root to
 * the private constructor. All fields are final, so a binding is fixed to the tree it was built
 * from. Missing views raise a NullPointerException naming the id; a root or child of the wrong
 * class raises ClassCastException.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgGameHeaderPrBinding implements ViewBinding {
  /**
   * Same object as the bind argument, narrowed to ConstraintLayout; returned from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatImageView backicon;

  @NonNull
  public final AppCompatImageView chat;

  @NonNull
  public final AppCompatImageView circle;

  @NonNull
  public final AppCompatTextView currencyCode;

  /**
   * A ConstraintLayout rather than a progress widget, and bind casts to that type.
   */
  @NonNull
  public final ConstraintLayout loader;

  /**
   * Looked up before mainTitle, so if both are missing the error names main2_title.
   */
  @NonNull
  public final TextView main2Title;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final AppCompatImageView navigation;

  private SgGameHeaderPrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amount, @NonNull AppCompatImageView backicon,
      @NonNull AppCompatImageView chat, @NonNull AppCompatImageView circle,
      @NonNull AppCompatTextView currencyCode, @NonNull ConstraintLayout loader,
      @NonNull TextView main2Title, @NonNull TextView mainTitle,
      @NonNull AppCompatImageView navigation) {
    this.rootView = rootView;
    this.amount = amount;
    this.backicon = backicon;
    this.chat = chat;
    this.circle = circle;
    this.currencyCode = currencyCode;
    this.loader = loader;
    this.main2Title = main2Title;
    this.mainTitle = mainTitle;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgGameHeaderPrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgGameHeaderPrBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. The parent is only used for layout
    // params, and addView below attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sg_game_header_pr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgGameHeaderPrBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in declaration order. If amount through loader resolve but main2_title does not,
    // the break leaves id at R.id.main2_title and main_title and navigation are skipped.
    missingId: {
      id = R.id.amount;
      AppCompatTextView amount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.backicon;
      AppCompatImageView backicon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backicon == null) {
        break missingId;
      }

      id = R.id.chat;
      AppCompatImageView chat = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.circle;
      AppCompatImageView circle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.currency_code;
      AppCompatTextView currencyCode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.loader;
      ConstraintLayout loader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main2_title;
      // The cast needs a TextView or a subclass; any other class with this id throws
      // ClassCastException before the null check.
      TextView main2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (main2Title == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.navigation;
      AppCompatImageView navigation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // Reached only when all nine views are found; casting the root assumes the layout's top
      // element is a ConstraintLayout.
      return new SgGameHeaderPrBinding((ConstraintLayout) rootView, amount, backicon, chat, circle,
          currencyCode, loader, main2Title, mainTitle, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, such as "...:id/main2_title", is appended so the failure points at one
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

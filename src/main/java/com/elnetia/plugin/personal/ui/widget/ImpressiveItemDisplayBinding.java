/*
 * Holds the views of a code card laid out with its three buttons. The layout is a merge layout, so
 * inflate adds its views straight into the given parent and then finds them by id inside that
 * parent. That parent also serves as the binding's root. bind looks up each required id in turn
 * and fails on the first one missing.
 */
package com.elnetia.plugin.personal.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.impressive_item_display (a merge layout: its views go into the parent it is inflated into). A code card with its three buttons. */
public final class ImpressiveItemDisplayBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate this is the parent passed in, not a view of the
   * layout.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView codeText;
  @NonNull public final TextView oddsText;
  @NonNull public final TextView infoText;
  @NonNull public final LinearLayout selectionList;
  @NonNull public final TextView primaryButton;
  @NonNull public final TextView secondaryButton;
  @NonNull public final TextView thirdButton;

  private ImpressiveItemDisplayBinding(@NonNull View rootView, @NonNull TextView codeText, @NonNull TextView oddsText, @NonNull TextView infoText, @NonNull LinearLayout selectionList, @NonNull TextView primaryButton, @NonNull TextView secondaryButton, @NonNull TextView thirdButton) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.oddsText = oddsText;
    this.infoText = infoText;
    this.selectionList = selectionList;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.thirdButton = thirdButton;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ImpressiveItemDisplayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent the inflater attaches the merge layout's children to it, and there is
    // no single layout root to return; hence bind(parent).
    inflater.inflate(R.layout.impressive_item_display, parent);
    return bind(parent);
  }

  @NonNull public static ImpressiveItemDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the one throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.code_text;
      // Searches inside rootView's children rather than rootView itself. If more than one child
      // holds this id, the first child that has it wins.
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) break missingId;
      id = R.id.odds_text;
      TextView oddsText = ViewBindings.findChildViewById(rootView, id);
      if (oddsText == null) break missingId;
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) break missingId;
      id = R.id.selection_list;
      LinearLayout selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) break missingId;
      id = R.id.primary_button;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) break missingId;
      id = R.id.secondary_button;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) break missingId;
      id = R.id.third_button;
      TextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) break missingId;
      // Reached only when all seven views were found; the argument order must match the
      // constructor's.
      return new ImpressiveItemDisplayBinding(rootView, codeText, oddsText, infoText, selectionList, primaryButton, secondaryButton, thirdButton);
    }
    // Reached only through a break. getResourceName turns the missing id into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Holds the views of a code card drawn for a shared picture: code, odds, info text and selection
 * list, with no buttons. inflate adds the merge layout's views to the given parent and binds
 * against that parent. bind checks each of the four ids in turn and fails on the first one
 * missing.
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

/** View binding of R.layout.impressive_item_screen_shot (a merge layout: its views go into the parent it is inflated into). A code card as a shared picture shows it. */
public final class ImpressiveItemScreenShotBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, since a merge layout has no root view of its own.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView codeText;
  @NonNull public final TextView oddsText;
  @NonNull public final TextView infoText;
  @NonNull public final LinearLayout selectionList;

  private ImpressiveItemScreenShotBinding(@NonNull View rootView, @NonNull TextView codeText, @NonNull TextView oddsText, @NonNull TextView infoText, @NonNull LinearLayout selectionList) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.oddsText = oddsText;
    this.infoText = infoText;
    this.selectionList = selectionList;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ImpressiveItemScreenShotBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout's children are attached to the parent, so the parent is the only view that can be
    // searched afterwards.
    inflater.inflate(R.layout.impressive_item_screen_shot, parent);
    return bind(parent);
  }

  @NonNull public static ImpressiveItemScreenShotBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.code_text;
      // Looks through rootView's children, not rootView itself, and takes the first match for the
      // id.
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
      return new ImpressiveItemScreenShotBinding(rootView, codeText, oddsText, infoText, selectionList);
    }
    // Reached only through a break; the message names the missing id by its resource name.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

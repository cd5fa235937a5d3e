/*
 * Holds the match, pick and odds views of one selection row on a shared picture's card. inflate
 * attaches the merge layout's views to the parent it is given and binds against that parent. bind
 * looks up the three ids in order and throws on the first one missing.
 */
package com.elnetia.plugin.personal.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.impressive_selection_screen_shot (a merge layout: its views go into the parent it is inflated into). A selection row of a shared picture's code card. */
public final class ImpressiveSelectionScreenShotBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, since the merge layout has no root of its own.
   */
  @NonNull private final View rootView;
  @NonNull public final TextView matchText;
  @NonNull public final TextView pickText;
  @NonNull public final TextView oddsText;

  private ImpressiveSelectionScreenShotBinding(@NonNull View rootView, @NonNull TextView matchText, @NonNull TextView pickText, @NonNull TextView oddsText) {
    this.rootView = rootView;
    this.matchText = matchText;
    this.pickText = pickText;
    this.oddsText = oddsText;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ImpressiveSelectionScreenShotBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Children go into the parent, so the parent is what bind searches.
    inflater.inflate(R.layout.impressive_selection_screen_shot, parent);
    return bind(parent);
  }

  @NonNull public static ImpressiveSelectionScreenShotBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here, leaving id set to the missing view's id for the message.
    missingId: {
      id = R.id.match_text;
      // Looks through rootView's children, and the first one with the id wins.
      TextView matchText = ViewBindings.findChildViewById(rootView, id);
      if (matchText == null) break missingId;
      id = R.id.pick_text;
      TextView pickText = ViewBindings.findChildViewById(rootView, id);
      if (pickText == null) break missingId;
      id = R.id.odds_text;
      TextView oddsText = ViewBindings.findChildViewById(rootView, id);
      if (oddsText == null) break missingId;
      return new ImpressiveSelectionScreenShotBinding(rootView, matchText, pickText, oddsText);
    }
    // Reached only through a break; the message names the missing id by its resource name.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

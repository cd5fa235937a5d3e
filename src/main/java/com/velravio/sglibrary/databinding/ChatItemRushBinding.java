/*
 * Holds typed references to the 19 child views of the chat_item_rush layout, which has no
 * background_body, background_header or rocket_image views and uses a LinearLayout at
 * gif_text_layout. Inflating through either inflate method ends in bind, and bind can also take a
 * view inflated elsewhere. bind checks each ID in turn and constructs the binding only when every
 * view is present; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A final class whose only entry points are the static inflate and bind methods.
 */
public final class ChatItemRushBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, set once and never null once bind has returned.
   */
  @NonNull
  public final TextView betAmount;

  @NonNull
  public final TextView betText;

  @NonNull
  public final ImageView botImage;

  @NonNull
  public final TextView botMessage;

  @NonNull
  public final TextView botName;

  @NonNull
  public final TextView cashedOutText;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final LinearLayout coefficientLayout;

  @NonNull
  public final ImageView gifItem;

  /**
   * Typed LinearLayout in this binding, so the view at gif_text_layout in chat_item_rush must be a
   * LinearLayout for bind's cast to pass.
   */
  @NonNull
  public final LinearLayout gifTextLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView jsonLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView round;

  @NonNull
  public final TextView roundText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView winAmount;

  @NonNull
  public final TextView winText;

  /**
   * Private and reached only from bind once all 19 lookups succeeded; its parameter order must
   * stay in step with that call.
   */
  private ChatItemRushBinding(@NonNull LinearLayout rootView, @NonNull TextView betAmount,
      @NonNull TextView betText, @NonNull ImageView botImage, @NonNull TextView botMessage,
      @NonNull TextView botName, @NonNull TextView cashedOutText, @NonNull TextView coefficient,
      @NonNull LinearLayout coefficientLayout, @NonNull ImageView gifItem,
      @NonNull LinearLayout gifTextLayout, @NonNull ImageView image, @NonNull CardView jsonLayout,
      @NonNull TextView name, @NonNull TextView round, @NonNull TextView roundText,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView winAmount,
      @NonNull TextView winText) {
    this.rootView = rootView;
    this.betAmount = betAmount;
    this.betText = betText;
    this.botImage = botImage;
    this.botMessage = botMessage;
    this.botName = botName;
    this.cashedOutText = cashedOutText;
    this.coefficient = coefficient;
    this.coefficientLayout = coefficientLayout;
    this.gifItem = gifItem;
    this.gifTextLayout = gifTextLayout;
    this.image = image;
    this.jsonLayout = jsonLayout;
    this.name = name;
    this.round = round;
    this.roundText = roundText;
    this.userImage = userImage;
    this.userName = userName;
    this.winAmount = winAmount;
    this.winText = winText;
  }

  /**
   * Gives ViewBinding users the LinearLayout root without exposing the field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout_ attributes are not turned into layout parameters,
   * so the caller supplies them when adding it.
   */
  @NonNull
  public static ChatItemRushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemRushBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root itself; the parent, if
    // any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.chat_item_rush, parent, false);
    // parent must be non-null whenever this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child ID throws from here, possibly after the root was already attached above.
    return bind(root);
  }

  @NonNull
  public static ChatItemRushBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the failure path after the block can name it.
    int id;
    missingId: {
      // The checks run top to bottom and a miss at bet_amount stops everything; no later ID is
      // checked.
      id = R.id.bet_amount;
      TextView betAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betAmount == null) {
        break missingId;
      }

      id = R.id.bet_text;
      TextView betText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (betText == null) {
        break missingId;
      }

      id = R.id.bot_image;
      ImageView botImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (botImage == null) {
        break missingId;
      }

      id = R.id.bot_message;
      TextView botMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (botMessage == null) {
        break missingId;
      }

      id = R.id.bot_name;
      TextView botName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.cashed_out_text;
      TextView cashedOutText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cashedOutText == null) {
        break missingId;
      }

      id = R.id.coefficient;
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.coefficient_layout;
      LinearLayout coefficientLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (coefficientLayout == null) {
        break missingId;
      }

      id = R.id.gif_item;
      ImageView gifItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifItem == null) {
        break missingId;
      }

      // A view found here of a type other than LinearLayout fails this cast with
      // ClassCastException rather than the missing-view error.
      id = R.id.gif_text_layout;
      LinearLayout gifTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gifTextLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.json_layout;
      CardView jsonLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (jsonLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.round;
      TextView round = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.round_text;
      TextView roundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundText == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.win_amount;
      TextView winAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winAmount == null) {
        break missingId;
      }

      id = R.id.win_text;
      TextView winText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winText == null) {
        break missingId;
      }

      // Returned only when every lookup succeeded; the root cast fails with ClassCastException for
      // a non-LinearLayout root.
      return new ChatItemRushBinding((LinearLayout) rootView, betAmount, betText, botImage,
          botMessage, botName, cashedOutText, coefficient, coefficientLayout, gifItem, gifTextLayout,
          image, jsonLayout, name, round, roundText, userImage, userName, winAmount, winText);
    }
    // Control arrives here only by a break, so id is the first missing ID and getResourceName
    // gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

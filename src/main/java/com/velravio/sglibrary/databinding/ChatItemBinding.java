/*
 * Binds the chat_item layout to 23 typed child view references, the pocketrockets set without
 * rocket_image but with background_header_profile and fairness added. The layout is inflated by
 * one of two inflate methods, which hand the root to bind, or an existing view is passed to bind
 * directly. bind resolves the children one ID at a time and constructs the object only once all
 * are present; the first absent ID is reported in a NullPointerException. The root view must be a
 * LinearLayout, since bind casts it to that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances; the class cannot be subclassed and exposes its views as public
 * final fields.
 */
public final class ChatItemBinding implements ViewBinding {
  /**
   * Private so that callers go through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field below is assigned exactly once in the constructor from a non-null lookup
   * result, so callers need no null checks.
   */
  @NonNull
  public final LinearLayout backgroundBody;

  @NonNull
  public final LinearLayout backgroundHeader;

  /**
   * Required like every other child: a chat_item layout without background_header_profile cannot
   * be bound at all.
   */
  @NonNull
  public final LinearLayout backgroundHeaderProfile;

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

  /**
   * Looked up and cast as ImageView; any view class at the fairness ID that is not an ImageView
   * fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageView fairness;

  @NonNull
  public final ImageView gifItem;

  @NonNull
  public final ConstraintLayout gifTextLayout;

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
   * Called only from the end of bind with arguments in declaration order; adding a view means
   * updating the fields, this signature and that call together.
   */
  private ChatItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backgroundBody,
      @NonNull LinearLayout backgroundHeader, @NonNull LinearLayout backgroundHeaderProfile,
      @NonNull TextView betAmount, @NonNull TextView betText, @NonNull ImageView botImage,
      @NonNull TextView botMessage, @NonNull TextView botName, @NonNull TextView cashedOutText,
      @NonNull TextView coefficient, @NonNull LinearLayout coefficientLayout,
      @NonNull ImageView fairness, @NonNull ImageView gifItem,
      @NonNull ConstraintLayout gifTextLayout, @NonNull ImageView image,
      @NonNull CardView jsonLayout, @NonNull TextView name, @NonNull TextView round,
      @NonNull TextView roundText, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView winAmount, @NonNull TextView winText) {
    this.rootView = rootView;
    this.backgroundBody = backgroundBody;
    this.backgroundHeader = backgroundHeader;
    this.backgroundHeaderProfile = backgroundHeaderProfile;
    this.betAmount = betAmount;
    this.betText = betText;
    this.botImage = botImage;
    this.botMessage = botMessage;
    this.botName = botName;
    this.cashedOutText = cashedOutText;
    this.coefficient = coefficient;
    this.coefficientLayout = coefficientLayout;
    this.fairness = fairness;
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
   * Always the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller owns placing the
   * returned root in a hierarchy.
   */
  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets LayoutInflater build layout parameters from
    // the parent without adding the view; attaching then happens only on request.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup failures surface here, after the view may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block early; falling out of it means some lookup
    // failed, while success returns from inside it.
    missingId: {
      // The first lookup to return null decides which name is reported; later IDs are not checked
      // after a miss.
      id = R.id.background_body;
      LinearLayout backgroundBody = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundBody == null) {
        break missingId;
      }

      id = R.id.background_header;
      LinearLayout backgroundHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundHeader == null) {
        break missingId;
      }

      // Checked third, so if background_header_profile and fairness were both absent, the
      // exception would name background_header_profile.
      id = R.id.background_header_profile;
      LinearLayout backgroundHeaderProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundHeaderProfile == null) {
        break missingId;
      }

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

      id = R.id.fairness;
      ImageView fairness = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) {
        break missingId;
      }

      id = R.id.gif_item;
      ImageView gifItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifItem == null) {
        break missingId;
      }

      id = R.id.gif_text_layout;
      ConstraintLayout gifTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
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

      // Only reached when all 23 views were found; the root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ChatItemBinding((LinearLayout) rootView, backgroundBody, backgroundHeader,
          backgroundHeaderProfile, betAmount, betText, botImage, botMessage, botName, cashedOutText,
          coefficient, coefficientLayout, fairness, gifItem, gifTextLayout, image, jsonLayout, name,
          round, roundText, userImage, userName, winAmount, winText);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix with concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

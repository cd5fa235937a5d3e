/*
 * Keeps typed references to the 22 child views of the chat_iem_pocketrockets layout, so callers
 * reach them without repeating ID lookups. Either inflate method inflates the layout and ends by
 * calling bind; a caller holding an already inflated view can call bind directly. bind looks up
 * each child by ID and builds the object only after every lookup succeeds, so a returned instance
 * never holds a null view. The first ID that cannot be found is named in a NullPointerException,
 * and no instance is returned.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * generic code reach the root through getRoot.
 */
public final class ChatIemPocketrocketsBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts the supplied view to LinearLayout,
   * so a root of any other type fails with ClassCastException before this is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once from bind's lookups, so none is null after
   * construction and none can be replaced later.
   */
  @NonNull
  public final LinearLayout backgroundBody;

  @NonNull
  public final LinearLayout backgroundHeader;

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

  @NonNull
  public final ConstraintLayout gifTextLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView jsonLayout;

  @NonNull
  public final TextView name;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the view at rocket_image must be
   * that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final AppCompatImageView rocketImage;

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
   * Only bind calls this, after all lookups have passed; many parameters share a type, so a swap
   * in argument order against the call in bind would still compile and silently bind the wrong
   * views.
   */
  private ChatIemPocketrocketsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundBody, @NonNull LinearLayout backgroundHeader,
      @NonNull TextView betAmount, @NonNull TextView betText, @NonNull ImageView botImage,
      @NonNull TextView botMessage, @NonNull TextView botName, @NonNull TextView cashedOutText,
      @NonNull TextView coefficient, @NonNull LinearLayout coefficientLayout,
      @NonNull ImageView gifItem, @NonNull ConstraintLayout gifTextLayout, @NonNull ImageView image,
      @NonNull CardView jsonLayout, @NonNull TextView name, @NonNull AppCompatImageView rocketImage,
      @NonNull TextView round, @NonNull TextView roundText, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull TextView winAmount, @NonNull TextView winText) {
    this.rootView = rootView;
    this.backgroundBody = backgroundBody;
    this.backgroundHeader = backgroundHeader;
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
    this.rocketImage = rocketImage;
    this.round = round;
    this.roundText = roundText;
    this.userImage = userImage;
    this.userName = userName;
    this.winAmount = winAmount;
    this.winText = winText;
  }

  /**
   * Returns the same root on every call; when inflate ran without attaching, this is the view the
   * caller must add to a container itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes have no parent to resolve against, and
   * the caller must supply layout parameters when adding the view.
   */
  @NonNull
  public static ChatIemPocketrocketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatIemPocketrocketsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout parameters and the
    // call returns the inflated view itself, not the parent; attaching is done by hand below. If
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.chat_iem_pocketrockets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups happen after any attach, so a layout lacking a required ID throws here
    // with its root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ChatIemPocketrocketsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a failed lookup leaves the labeled block with id still
    // naming the missing view, which the lines after the block report.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if bet_amount and win_text were
      // both absent, only bet_amount would be named in the exception.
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

      id = R.id.rocket_image;
      // A view at this ID that is an ImageView but not an AppCompatImageView makes this cast throw
      // ClassCastException instead of the missing-view error.
      AppCompatImageView rocketImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rocketImage == null) {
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

      // Reached only when all 22 lookups returned non-null views.
      return new ChatIemPocketrocketsBinding((LinearLayout) rootView, backgroundBody,
          backgroundHeader, betAmount, betText, botImage, botMessage, botName, cashedOutText,
          coefficient, coefficientLayout, gifItem, gifTextLayout, image, jsonLayout, name,
          rocketImage, round, roundText, userImage, userName, winAmount, winText);
    }
    // Reached only through a break, so id is the first missing ID; getResourceName turns it into a
    // readable name ending in id/ and the entry, such as id/win_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name, not as a custom
    // exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

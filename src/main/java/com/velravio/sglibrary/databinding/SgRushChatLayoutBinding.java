/*
 * Gives typed access to the views of sg_rush_chat_layout: thirteen required children under a
 * ConstraintLayout root, each held in a final field. Either inflate overload inflates the layout
 * without attaching it, adds it to the parent only on request, and passes the root to bind. bind
 * resolves the child IDs in a fixed order and builds the binding only if none is absent. Otherwise
 * it throws NullPointerException naming the first missing ID. Because the fields are final, each
 * keeps the view found at bind time for the life of the binding.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgRushChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view whose ID is auto_bet_red_btn_chat, so a search for either the field name
   * or the ID finds only one side of the link.
   */
  @NonNull
  public final ConstraintLayout zalnoTixRedBtnChat;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final TextView roundsPlayedCount;

  @NonNull
  public final TextView sgAt;

  @NonNull
  public final TextView sgCoeff;

  @NonNull
  public final TextView sgCurrency;

  @NonNull
  public final LinearLayout sgLayoutText;

  @NonNull
  public final TextView sgMessage;

  /**
   * A nested ConstraintLayout distinct from rootView; bind demands it as a descendant of the root,
   * like every other field.
   */
  @NonNull
  public final ConstraintLayout toastContainer;

  @NonNull
  public final TextView tvHouseCoefficient;

  @NonNull
  public final TextView tvRoundsPlayed;

  @NonNull
  public final TextView tvStopBet;

  /**
   * Argument order must match the call in bind. Most parameters are TextView, so swapping two of
   * them still compiles but silently binds each field to the other view.
   */
  private SgRushChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout zalnoTixRedBtnChat, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull TextView roundsPlayedCount, @NonNull TextView sgAt,
      @NonNull TextView sgCoeff, @NonNull TextView sgCurrency, @NonNull LinearLayout sgLayoutText,
      @NonNull TextView sgMessage, @NonNull ConstraintLayout toastContainer,
      @NonNull TextView tvHouseCoefficient, @NonNull TextView tvRoundsPlayed,
      @NonNull TextView tvStopBet) {
    this.rootView = rootView;
    this.zalnoTixRedBtnChat = zalnoTixRedBtnChat;
    this.image1 = image1;
    this.image2 = image2;
    this.roundsPlayedCount = roundsPlayedCount;
    this.sgAt = sgAt;
    this.sgCoeff = sgCoeff;
    this.sgCurrency = sgCurrency;
    this.sgLayoutText = sgLayoutText;
    this.sgMessage = sgMessage;
    this.toastContainer = toastContainer;
    this.tvHouseCoefficient = tvHouseCoefficient;
    this.tvRoundsPlayed = tvRoundsPlayed;
    this.tvStopBet = tvStopBet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRushChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRushChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below keeps it from being added twice
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sg_rush_chat_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRushChatLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The order of the lookups decides which ID the error reports when several are absent. For
    // example, if both image2 and tv_stop_bet are missing, the loop breaks at image2 and names it.
    // Reordering these blocks changes the message but not whether binding fails.
    missingId: {
      id = R.id.auto_bet_red_btn_chat;
      ConstraintLayout zalnoTixRedBtnChat = ViewBindings.findChildViewById(rootView, id);
      if (zalnoTixRedBtnChat == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.rounds_played_count;
      TextView roundsPlayedCount = ViewBindings.findChildViewById(rootView, id);
      if (roundsPlayedCount == null) {
        break missingId;
      }

      id = R.id.sg_at;
      TextView sgAt = ViewBindings.findChildViewById(rootView, id);
      if (sgAt == null) {
        break missingId;
      }

      id = R.id.sg_coeff;
      TextView sgCoeff = ViewBindings.findChildViewById(rootView, id);
      if (sgCoeff == null) {
        break missingId;
      }

      id = R.id.sg_currency;
      TextView sgCurrency = ViewBindings.findChildViewById(rootView, id);
      if (sgCurrency == null) {
        break missingId;
      }

      id = R.id.sg_layout_text;
      LinearLayout sgLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (sgLayoutText == null) {
        break missingId;
      }

      id = R.id.sg_message;
      TextView sgMessage = ViewBindings.findChildViewById(rootView, id);
      if (sgMessage == null) {
        break missingId;
      }

      id = R.id.toast_container;
      ConstraintLayout toastContainer = ViewBindings.findChildViewById(rootView, id);
      if (toastContainer == null) {
        break missingId;
      }

      id = R.id.tv_house_coefficient;
      TextView tvHouseCoefficient = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseCoefficient == null) {
        break missingId;
      }

      id = R.id.tv_rounds_played;
      TextView tvRoundsPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundsPlayed == null) {
        break missingId;
      }

      id = R.id.tv_stop_bet;
      TextView tvStopBet = ViewBindings.findChildViewById(rootView, id);
      if (tvStopBet == null) {
        break missingId;
      }

      // The root is cast only now, so a non-ConstraintLayout root passes every lookup and then
      // fails with ClassCastException.
      return new SgRushChatLayoutBinding((ConstraintLayout) rootView, zalnoTixRedBtnChat, image1,
          image2, roundsPlayedCount, sgAt, sgCoeff, sgCurrency, sgLayoutText, sgMessage,
          toastContainer, tvHouseCoefficient, tvRoundsPlayed, tvStopBet);
    }
    // Reached only through a break, when id holds the ID that was not found; it is converted to
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

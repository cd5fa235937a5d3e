/*
 * Binds the pp_provably_fair_settings layout to typed, final fields so callers use views directly
 * instead of repeated id lookups. inflate builds the view tree and passes its root to bind. bind
 * resolves all twenty-six required children in a fixed order and constructs the binding only when
 * none is missing; otherwise it throws with the missing id's name. The class holds references
 * only: it attaches no listeners and keeps no state beyond the views.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpProvablyFairSettingsBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; its ConstraintLayout type matches the cast bind
   * applies to the incoming root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clientSeedImage;

  @NonNull
  public final AppCompatTextView clientSeedSecText;

  @NonNull
  public final AppCompatTextView clientSeedText;

  /**
   * Typed as a Material FloatingActionButton, so the view under close must be that class or a
   * subclass; an ordinary button there makes bind fail with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final AppCompatImageView cross;

  /**
   * Unlike the AppCompat-typed text fields, this is cast to EditText, so callers can read and
   * replace its editable text through this field.
   */
  @NonNull
  public final EditText current;

  @NonNull
  public final AppCompatTextView currentColon;

  @NonNull
  public final ConstraintLayout currentLayout;

  @NonNull
  public final AppCompatTextView currentText;

  @NonNull
  public final CardView gameLimitContainer;

  @NonNull
  public final AppCompatTextView generatedText;

  @NonNull
  public final ConstraintLayout manualLayout;

  @NonNull
  public final AppCompatRadioButton manualRadio;

  @NonNull
  public final AppCompatTextView manualText;

  @NonNull
  public final TextView provablyFairText;

  @NonNull
  public final ConstraintLayout randomLayout;

  @NonNull
  public final AppCompatRadioButton randomRadio;

  @NonNull
  public final AppCompatTextView randomText;

  @NonNull
  public final AppCompatTextView serverSeed;

  @NonNull
  public final AppCompatImageView serverSeedImage;

  @NonNull
  public final AppCompatTextView serverSeedText;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatImageView tick;

  /**
   * view and view1 are held as plain View and bind applies no cast to them, so whatever widget
   * carries these ids is accepted.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView whatProvably;

  /**
   * Only bind calls this constructor, passing views it has already null-checked; with the class
   * final and the constructor private, every instance comes from that path.
   */
  private PpProvablyFairSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clientSeedImage, @NonNull AppCompatTextView clientSeedSecText,
      @NonNull AppCompatTextView clientSeedText, @NonNull FloatingActionButton close,
      @NonNull AppCompatImageView cross, @NonNull EditText current,
      @NonNull AppCompatTextView currentColon, @NonNull ConstraintLayout currentLayout,
      @NonNull AppCompatTextView currentText, @NonNull CardView gameLimitContainer,
      @NonNull AppCompatTextView generatedText, @NonNull ConstraintLayout manualLayout,
      @NonNull AppCompatRadioButton manualRadio, @NonNull AppCompatTextView manualText,
      @NonNull TextView provablyFairText, @NonNull ConstraintLayout randomLayout,
      @NonNull AppCompatRadioButton randomRadio, @NonNull AppCompatTextView randomText,
      @NonNull AppCompatTextView serverSeed, @NonNull AppCompatImageView serverSeedImage,
      @NonNull AppCompatTextView serverSeedText, @NonNull TextView text,
      @NonNull AppCompatImageView tick, @NonNull View view, @NonNull View view1,
      @NonNull TextView whatProvably) {
    this.rootView = rootView;
    this.clientSeedImage = clientSeedImage;
    this.clientSeedSecText = clientSeedSecText;
    this.clientSeedText = clientSeedText;
    this.close = close;
    this.cross = cross;
    this.current = current;
    this.currentColon = currentColon;
    this.currentLayout = currentLayout;
    this.currentText = currentText;
    this.gameLimitContainer = gameLimitContainer;
    this.generatedText = generatedText;
    this.manualLayout = manualLayout;
    this.manualRadio = manualRadio;
    this.manualText = manualText;
    this.provablyFairText = provablyFairText;
    this.randomLayout = randomLayout;
    this.randomRadio = randomRadio;
    this.randomText = randomText;
    this.serverSeed = serverSeed;
    this.serverSeedImage = serverSeedImage;
    this.serverSeedText = serverSeedText;
    this.text = text;
    this.tick = tick;
    this.view = view;
    this.view1 = view1;
    this.whatProvably = whatProvably;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very ConstraintLayout passed to bind; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static PpProvablyFairSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached, and with no parent
    // the inflater builds no layout params for it, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpProvablyFairSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent because true would make inflate return
    // parent instead of the layout's root; parent is still passed so the root receives layout
    // params suited to it.
    View root = inflater.inflate(R.layout.pp_provably_fair_settings, parent, false);
    // parent is dereferenced directly, so calling with attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PpProvablyFairSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block jumps past it with id still holding the id whose lookup
    // returned null; the only other exit is the return once all lookups pass. Because lookups stop
    // at the first null, only the earliest missing id in this order is reported.
    missingId: {
      id = R.id.client_seed_image;
      AppCompatImageView clientSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedImage == null) {
        break missingId;
      }

      id = R.id.client_seed_sec_text;
      AppCompatTextView clientSeedSecText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedSecText == null) {
        break missingId;
      }

      id = R.id.client_seed_text;
      AppCompatTextView clientSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedText == null) {
        break missingId;
      }

      id = R.id.close;
      // Example: if close were absent from the layout, the three lookups before it would pass, id
      // would hold R.id.close when this check breaks, and the exception would name that id with
      // nothing after it looked up.
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cross;
      AppCompatImageView cross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.current;
      // If the view under current is not an EditText, the cast throws ClassCastException before
      // the null check, so that failure never goes through the missing-view path.
      EditText current = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.current_colon;
      AppCompatTextView currentColon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentColon == null) {
        break missingId;
      }

      id = R.id.current_layout;
      ConstraintLayout currentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.current_text;
      AppCompatTextView currentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.game_limit_container;
      CardView gameLimitContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (gameLimitContainer == null) {
        break missingId;
      }

      id = R.id.generated_text;
      AppCompatTextView generatedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (generatedText == null) {
        break missingId;
      }

      id = R.id.manual_layout;
      ConstraintLayout manualLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (manualLayout == null) {
        break missingId;
      }

      id = R.id.manual_radio;
      AppCompatRadioButton manualRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (manualRadio == null) {
        break missingId;
      }

      id = R.id.manual_text;
      AppCompatTextView manualText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (manualText == null) {
        break missingId;
      }

      id = R.id.provably_fair_text;
      TextView provablyFairText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (provablyFairText == null) {
        break missingId;
      }

      id = R.id.random_layout;
      ConstraintLayout randomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.random_radio;
      AppCompatRadioButton randomRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (randomRadio == null) {
        break missingId;
      }

      id = R.id.random_text;
      AppCompatTextView randomText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (randomText == null) {
        break missingId;
      }

      id = R.id.server_seed;
      AppCompatTextView serverSeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serverSeed == null) {
        break missingId;
      }

      id = R.id.server_seed_image;
      AppCompatImageView serverSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (serverSeedImage == null) {
        break missingId;
      }

      id = R.id.server_seed_text;
      AppCompatTextView serverSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serverSeedText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tick;
      AppCompatImageView tick = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.what_provably;
      // Last of the twenty-six lookups; reaching the return below means every field will be
      // non-null, matching the @NonNull annotations.
      TextView whatProvably = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatProvably == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, so a root of another type passes
      // every child lookup and then throws ClassCastException here.
      return new PpProvablyFairSettingsBinding((ConstraintLayout) rootView, clientSeedImage,
          clientSeedSecText, clientSeedText, close, cross, current, currentColon, currentLayout,
          currentText, gameLimitContainer, generatedText, manualLayout, manualRadio, manualText,
          provablyFairText, randomLayout, randomRadio, randomText, serverSeed, serverSeedImage,
          serverSeedText, text, tick, view, view1, whatProvably);
    }
    // Runs only after a break; getResourceName converts the integer id into its package:type/entry
    // form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate methods without returning a binding; with
    // attachToParent true, the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

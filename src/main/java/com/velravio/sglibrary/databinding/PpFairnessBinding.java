/*
 * Holds typed references to the root and twenty-nine child views of one layout, so callers reach
 * each view through a final field instead of repeated id lookups. An instance comes only from
 * bind, called either directly on an existing view tree or through the inflate methods, which
 * inflate the layout and then call bind. bind resolves the ids one after another in a fixed order.
 * It then returns a fully populated instance or throws NullPointerException naming the first id it
 * could not find, so no field of a returned binding is null.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

/**
 * Final class with public final fields: a binding is tied to one view tree for good, and another
 * tree needs a new bind call.
 */
public final class PpFairnessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to ConstraintLayout only after every child
   * lookup has succeeded, so a root of another type throws ClassCastException at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clientLayout;

  /**
   * Only the RecyclerView reference is held. Nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView clientSeed;

  @NonNull
  public final AppCompatTextView clientSeedGenerateText;

  @NonNull
  public final AppCompatImageView clientSeedImage;

  @NonNull
  public final AppCompatTextView clientSeedText;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final TextView coefficient;

  @NonNull
  public final LinearLayout coefficientLayout;

  @NonNull
  public final AppCompatTextView combinedSeed;

  @NonNull
  public final AppCompatImageView combinedSeedImage;

  @NonNull
  public final AppCompatTextView combinedSeedText;

  @NonNull
  public final AppCompatTextView combinedText;

  @NonNull
  public final CardView container;

  @NonNull
  public final AppCompatTextView decimal;

  @NonNull
  public final AppCompatTextView decimalText;

  @NonNull
  public final AppCompatTextView hex;

  @NonNull
  public final AppCompatTextView hexText;

  /**
   * The cast in bind requires the view under this id to be a SpinKitView. Any other type throws
   * ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final SpinKitView loader;

  /**
   * Looked up by id like the other children rather than taken from rootView, so the layout needs a
   * descendant carrying this id.
   */
  @NonNull
  public final ConstraintLayout parentConstraint;

  @NonNull
  public final AppCompatTextView provablyFairText;

  @NonNull
  public final AppCompatTextView result;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final AppCompatTextView roundId;

  @NonNull
  public final ConstraintLayout roundLayout;

  @NonNull
  public final AppCompatTextView serverSeed;

  @NonNull
  public final AppCompatTextView serverSeedGenerateText;

  @NonNull
  public final AppCompatImageView serverSeedImage;

  @NonNull
  public final AppCompatTextView serverSeedText;

  @NonNull
  public final AppCompatTextView time;

  /**
   * Private and called only from bind after every lookup returned non-null, which is what keeps
   * the NonNull promise on each public field.
   */
  private PpFairnessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clientLayout, @NonNull RecyclerView clientSeed,
      @NonNull AppCompatTextView clientSeedGenerateText, @NonNull AppCompatImageView clientSeedImage,
      @NonNull AppCompatTextView clientSeedText, @NonNull FloatingActionButton close,
      @NonNull TextView coefficient, @NonNull LinearLayout coefficientLayout,
      @NonNull AppCompatTextView combinedSeed, @NonNull AppCompatImageView combinedSeedImage,
      @NonNull AppCompatTextView combinedSeedText, @NonNull AppCompatTextView combinedText,
      @NonNull CardView container, @NonNull AppCompatTextView decimal,
      @NonNull AppCompatTextView decimalText, @NonNull AppCompatTextView hex,
      @NonNull AppCompatTextView hexText, @NonNull SpinKitView loader,
      @NonNull ConstraintLayout parentConstraint, @NonNull AppCompatTextView provablyFairText,
      @NonNull AppCompatTextView result, @NonNull AppCompatTextView resultText,
      @NonNull AppCompatTextView roundId, @NonNull ConstraintLayout roundLayout,
      @NonNull AppCompatTextView serverSeed, @NonNull AppCompatTextView serverSeedGenerateText,
      @NonNull AppCompatImageView serverSeedImage, @NonNull AppCompatTextView serverSeedText,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.clientLayout = clientLayout;
    this.clientSeed = clientSeed;
    this.clientSeedGenerateText = clientSeedGenerateText;
    this.clientSeedImage = clientSeedImage;
    this.clientSeedText = clientSeedText;
    this.close = close;
    this.coefficient = coefficient;
    this.coefficientLayout = coefficientLayout;
    this.combinedSeed = combinedSeed;
    this.combinedSeedImage = combinedSeedImage;
    this.combinedSeedText = combinedSeedText;
    this.combinedText = combinedText;
    this.container = container;
    this.decimal = decimal;
    this.decimalText = decimalText;
    this.hex = hex;
    this.hexText = hexText;
    this.loader = loader;
    this.parentConstraint = parentConstraint;
    this.provablyFairText = provablyFairText;
    this.result = result;
    this.resultText = resultText;
    this.roundId = roundId;
    this.roundLayout = roundLayout;
    this.serverSeed = serverSeed;
    this.serverSeedGenerateText = serverSeedGenerateText;
    this.serverSeedImage = serverSeedImage;
    this.serverSeedText = serverSeedText;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call: the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static PpFairnessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PpFairnessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root, and the addView below does the attaching. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.pp_fairness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static PpFairnessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break skips the constructor call and falls through to the throw below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.client_layout;
      // Lookups run in this fixed order, so if client_layout and time are both absent only
      // client_layout is reported. A view of the wrong type throws ClassCastException on its cast
      // instead of reaching the missing-id path.
      ConstraintLayout clientLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.client_seed;
      RecyclerView clientSeed = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeed == null) {
        break missingId;
      }

      id = R.id.client_seed_generate_text;
      AppCompatTextView clientSeedGenerateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedGenerateText == null) {
        break missingId;
      }

      id = R.id.client_seed_image;
      AppCompatImageView clientSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedImage == null) {
        break missingId;
      }

      id = R.id.client_seed_text;
      AppCompatTextView clientSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (clientSeedText == null) {
        break missingId;
      }

      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.combined_seed;
      AppCompatTextView combinedSeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (combinedSeed == null) {
        break missingId;
      }

      id = R.id.combined_seed_image;
      AppCompatImageView combinedSeedImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (combinedSeedImage == null) {
        break missingId;
      }

      id = R.id.combined_seed_text;
      AppCompatTextView combinedSeedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (combinedSeedText == null) {
        break missingId;
      }

      id = R.id.combined_text;
      AppCompatTextView combinedText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (combinedText == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.decimal;
      AppCompatTextView decimal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (decimal == null) {
        break missingId;
      }

      id = R.id.decimal_text;
      AppCompatTextView decimalText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (decimalText == null) {
        break missingId;
      }

      id = R.id.hex;
      AppCompatTextView hex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hex == null) {
        break missingId;
      }

      id = R.id.hex_text;
      AppCompatTextView hexText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (hexText == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // This id is named parentConstraint, so a failure here is reported as id/parentConstraint
      // rather than in the underscore style of the neighbouring ids.
      id = R.id.parentConstraint;
      ConstraintLayout parentConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentConstraint == null) {
        break missingId;
      }

      id = R.id.provably_fair_text;
      AppCompatTextView provablyFairText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (provablyFairText == null) {
        break missingId;
      }

      id = R.id.result;
      AppCompatTextView result = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.result_text;
      AppCompatTextView resultText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.round_id;
      AppCompatTextView roundId = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (roundId == null) {
        break missingId;
      }

      id = R.id.round_layout;
      ConstraintLayout roundLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.server_seed;
      AppCompatTextView serverSeed = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serverSeed == null) {
        break missingId;
      }

      id = R.id.server_seed_generate_text;
      AppCompatTextView serverSeedGenerateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serverSeedGenerateText == null) {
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

      id = R.id.time;
      AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share the type AppCompatTextView, so a swap would still compile but bind the
      // wrong views to fields.
      return new PpFairnessBinding((ConstraintLayout) rootView, clientLayout, clientSeed,
          clientSeedGenerateText, clientSeedImage, clientSeedText, close, coefficient,
          coefficientLayout, combinedSeed, combinedSeedImage, combinedSeedText, combinedText,
          container, decimal, decimalText, hex, hexText, loader, parentConstraint, provablyFairText,
          result, resultText, roundId, roundLayout, serverSeed, serverSeedGenerateText,
          serverSeedImage, serverSeedText, time);
    }
    // getResourceName yields the package:id/entry form, so a missing round_id produces a message
    // ending in id/round_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

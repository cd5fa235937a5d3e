/*
 * Wraps the view tree inflated from the sh_fairness_v2 layout and gives typed, non-null handles to
 * the root ConstraintLayout and to each named child view. Callers either inflate through one of
 * the two inflate overloads or pass an already inflated root to bind. Both routes end in bind,
 * which looks up each child id in a fixed order and reaches the private constructor only when
 * every lookup succeeds. A missing id makes bind throw a NullPointerException naming that id. A
 * root that is not a ConstraintLayout fails with a ClassCastException when the binding is built.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the view references captured at construction, so one instance stays tied
 * to the single view tree it was bound from.
 */
public final class ShFairnessV2Binding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers reach the root as the ViewBinding
   * contract expects rather than through a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and, once an instance exists, non-null, because bind calls
   * the constructor only after each lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout clientLayout;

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

  @NonNull
  public final SpinKitView loader;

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
   * Private, so bind is the only way to create an instance, and that guarantees every argument was
   * checked for null first; the constructor itself does no checks and only stores the references.
   */
  private ShFairnessV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clientLayout, @NonNull RecyclerView clientSeed,
      @NonNull AppCompatTextView clientSeedGenerateText, @NonNull AppCompatImageView clientSeedImage,
      @NonNull AppCompatTextView clientSeedText, @NonNull FloatingActionButton close,
      @NonNull TextView coefficient, @NonNull AppCompatTextView combinedSeed,
      @NonNull AppCompatImageView combinedSeedImage, @NonNull AppCompatTextView combinedSeedText,
      @NonNull AppCompatTextView combinedText, @NonNull CardView container,
      @NonNull AppCompatTextView decimal, @NonNull AppCompatTextView decimalText,
      @NonNull AppCompatTextView hex, @NonNull AppCompatTextView hexText,
      @NonNull SpinKitView loader, @NonNull ConstraintLayout parentConstraint,
      @NonNull AppCompatTextView provablyFairText, @NonNull AppCompatTextView result,
      @NonNull AppCompatTextView resultText, @NonNull AppCompatTextView roundId,
      @NonNull ConstraintLayout roundLayout, @NonNull AppCompatTextView serverSeed,
      @NonNull AppCompatTextView serverSeedGenerateText,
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

  /**
   * Returns the same view passed to bind, which is the view a caller attaches to a window or
   * dialog.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters declared on the layout's root
   * element cannot be resolved against a parent; callers that need them should use the
   * three-argument overload with a parent.
   */
  @NonNull
  public static ShFairnessV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly in addView;
   * when false, parent only supplies layout parameters to the inflater.
   */
  @NonNull
  public static ShFairnessV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true would return the parent
    // instead of the new view, and bind needs the layout's own root to find its children.
    View root = inflater.inflate(R.layout.sh_fairness_v2, parent, false);
    // Attaching by hand after inflation keeps the returned value pointing at the inflated root
    // while still honouring attachToParent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same lookups as an externally supplied view, so both
    // routes share one set of checks.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each required id, casts each result to its declared
   * type and builds the binding. A view that exists under an id but has a different type causes a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ShFairnessV2Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The block is left either by the return at its end or by a break on the first null lookup, so
    // code after the block runs only on failure, with id still holding the id that failed.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the first one reached
      // is reported; for example, if both client_layout and time are missing, the message names
      // client_layout.
      id = R.id.client_layout;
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
      // Cast to plain TextView rather than an AppCompat subclass, so any TextView type placed
      // under this id in the layout is accepted here.
      TextView coefficient = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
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

      // The root cast comes after all child lookups, so a root of the wrong type is detected only
      // once every child id has been found.
      return new ShFairnessV2Binding((ConstraintLayout) rootView, clientLayout, clientSeed,
          clientSeedGenerateText, clientSeedImage, clientSeedText, close, coefficient, combinedSeed,
          combinedSeedImage, combinedSeedText, combinedText, container, decimal, decimalText, hex,
          hexText, loader, parentConstraint, provablyFairText, result, resultText, roundId,
          roundLayout, serverSeed, serverSeedGenerateText, serverSeedImage, serverSeedText, time);
    }
    // getResourceName turns the numeric id into its full resource name, giving a readable message
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to report a missing view, so callers catching view inflation
    // errors must expect this type rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the 36 TextView tiles of one inflated sg_soldevo_number_board layout,
 * whose root is a GridLayout. The three-argument inflate builds the view tree without attaching
 * it, optionally adds it to the parent, and passes it to bind. bind looks up tv1 through tv36 in
 * ascending order, then either returns a binding holding every tile or throws on the first tile
 * that is absent. Callers get the grid back through getRoot and the tiles through the public
 * fields, which never change after construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

/**
 * The views of the sg_soldevo_number_board layout: spin-to-win's number board (SoldeVoNumberBoard), a grid of the
 * 36 number tiles tv1 to tv36.
 */
public final class SgSoldeVoNumberBoardBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tv10;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv14;

  @NonNull
  public final TextView tv15;

  @NonNull
  public final TextView tv16;

  @NonNull
  public final TextView tv17;

  @NonNull
  public final TextView tv18;

  @NonNull
  public final TextView tv19;

  @NonNull
  public final TextView tv20;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv24;

  @NonNull
  public final TextView tv25;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv27;

  @NonNull
  public final TextView tv28;

  @NonNull
  public final TextView tv29;

  @NonNull
  public final TextView tv30;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv34;

  @NonNull
  public final TextView tv35;

  @NonNull
  public final TextView tv36;

  /**
   * Private and called only from bind after all 36 lookups succeed, so none of the assignments
   * below stores null. The parameter order must match the argument order in bind exactly. Every
   * tile parameter has the same type, so a swap would still compile but bind the wrong tile to a
   * field.
   */
  private SgSoldeVoNumberBoardBinding(@NonNull GridLayout rootView, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tv10, @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv13, @NonNull TextView tv14, @NonNull TextView tv15, @NonNull TextView tv16, @NonNull TextView tv17, @NonNull TextView tv18, @NonNull TextView tv19, @NonNull TextView tv20, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23, @NonNull TextView tv24, @NonNull TextView tv25, @NonNull TextView tv26, @NonNull TextView tv27, @NonNull TextView tv28, @NonNull TextView tv29, @NonNull TextView tv30, @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tv33, @NonNull TextView tv34, @NonNull TextView tv35, @NonNull TextView tv36) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tv10 = tv10;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv28 = tv28;
    this.tv29 = tv29;
    this.tv30 = tv30;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tv34 = tv34;
    this.tv35 = tv35;
    this.tv36 = tv36;
  }

  /**
   * Returns the GridLayout itself and never a parent, because inflate never lets the inflater
   * attach.
   */
  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload that takes only the inflater. Callers pass a
   * null parent and false to get a board that is not attached.
   */
  @NonNull
  public static SgSoldeVoNumberBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing false makes inflate return the board root rather
    // than the parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.sg_soldevo_number_board, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing tile throws after the board has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static SgSoldeVoNumberBoardBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so at a break it names the tile just looked for.
    int id;
    // The block either returns a finished binding or is left by a break. The code after it runs
    // only when a tile is missing.
    missingId: {
      // Lookups go from tv1 up to tv36. The scan stops at the first null, so later tiles are never
      // searched.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) break missingId;
      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) break missingId;
      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) break missingId;
      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) break missingId;
      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) break missingId;
      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) break missingId;
      id = R.id.tv7;
      TextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) break missingId;
      id = R.id.tv8;
      TextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) break missingId;
      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) break missingId;
      id = R.id.tv10;
      TextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) break missingId;
      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) break missingId;
      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) break missingId;
      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) break missingId;
      id = R.id.tv14;
      TextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) break missingId;
      id = R.id.tv15;
      TextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) break missingId;
      id = R.id.tv16;
      TextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) break missingId;
      id = R.id.tv17;
      TextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) break missingId;
      id = R.id.tv18;
      TextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) break missingId;
      // By this point tv1 to tv18 have been found. A missing tv19 would break here with id equal
      // to R.id.tv19.
      id = R.id.tv19;
      TextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) break missingId;
      id = R.id.tv20;
      TextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) break missingId;
      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) break missingId;
      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) break missingId;
      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) break missingId;
      id = R.id.tv24;
      TextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) break missingId;
      id = R.id.tv25;
      TextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) break missingId;
      id = R.id.tv26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) break missingId;
      id = R.id.tv27;
      TextView tv27 = ViewBindings.findChildViewById(rootView, id);
      if (tv27 == null) break missingId;
      id = R.id.tv28;
      TextView tv28 = ViewBindings.findChildViewById(rootView, id);
      if (tv28 == null) break missingId;
      id = R.id.tv29;
      TextView tv29 = ViewBindings.findChildViewById(rootView, id);
      if (tv29 == null) break missingId;
      id = R.id.tv30;
      TextView tv30 = ViewBindings.findChildViewById(rootView, id);
      if (tv30 == null) break missingId;
      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) break missingId;
      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) break missingId;
      id = R.id.tv33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) break missingId;
      id = R.id.tv34;
      TextView tv34 = ViewBindings.findChildViewById(rootView, id);
      if (tv34 == null) break missingId;
      id = R.id.tv35;
      TextView tv35 = ViewBindings.findChildViewById(rootView, id);
      if (tv35 == null) break missingId;
      id = R.id.tv36;
      TextView tv36 = ViewBindings.findChildViewById(rootView, id);
      if (tv36 == null) break missingId;
      // Reached only when all 36 tiles are non-null. The argument order mirrors the constructor's
      // parameters.
      return new SgSoldeVoNumberBoardBinding((GridLayout) rootView, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29, tv30, tv31, tv32, tv33, tv34, tv35, tv36);
    }
    // Example: if the layout lacks both tv12 and tv30, the scan breaks at tv12. Only R.id.tv12's
    // resource name appears in the message, and tv30 goes unreported until tv12 is present.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so the failure shows which tile
    // ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

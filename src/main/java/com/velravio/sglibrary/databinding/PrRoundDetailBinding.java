/*
 * Binds the views of the pr_round_detail layout to typed, final fields, so callers can reach them
 * without their own findViewById calls and casts. The inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind looks up each required child by id in a
 * fixed order, casts it to its declared type, and passes the root plus nineteen children to the
 * private constructor. If any child is absent, bind stops at the first one and throws a
 * NullPointerException naming that id, so an instance exists only with every field filled.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;
import com.velravio.landenex.component.RoundDetailBetList;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only be obtained through inflate or bind, which check every view before
 * construction, so no field is ever null and none can be reassigned.
 */
public final class PrRoundDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot; bind casts its
   * argument to ConstraintLayout, so the layout's root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundDetailBetList TotalBets;

  @NonNull
  public final ConstraintLayout biggestCoeff;

  @NonNull
  public final RoundDetailBetList blueBets;

  @NonNull
  public final RoundDetailBetList blueResult;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final CardView container;

  @NonNull
  public final RoundDetailBetList heighestCashoutCoeff;

  @NonNull
  public final RoundDetailBetList heighestStake;

  @NonNull
  public final RoundDetailBetList purpleBets;

  @NonNull
  public final RoundDetailBetList purpleResult;

  @NonNull
  public final RoundDetailBetList redBets;

  @NonNull
  public final RoundDetailBetList redResult;

  @NonNull
  public final ConstraintLayout rocketLayout;

  @NonNull
  public final TextView roundDate;

  @NonNull
  public final TextView roundName;

  @NonNull
  public final SpinKitView spinKitSymbol;

  /**
   * Typed as plain View, and bind does not cast it, so any view class carrying this id is
   * accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewLeft1;

  @NonNull
  public final View viewRight1;

  /**
   * Only stores its arguments; all lookups, casts and null checks happen in bind before this runs.
   */
  private PrRoundDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundDetailBetList TotalBets, @NonNull ConstraintLayout biggestCoeff,
      @NonNull RoundDetailBetList blueBets, @NonNull RoundDetailBetList blueResult,
      @NonNull FloatingActionButton close, @NonNull CardView container,
      @NonNull RoundDetailBetList heighestCashoutCoeff, @NonNull RoundDetailBetList heighestStake,
      @NonNull RoundDetailBetList purpleBets, @NonNull RoundDetailBetList purpleResult,
      @NonNull RoundDetailBetList redBets, @NonNull RoundDetailBetList redResult,
      @NonNull ConstraintLayout rocketLayout, @NonNull TextView roundDate,
      @NonNull TextView roundName, @NonNull SpinKitView spinKitSymbol, @NonNull View view1,
      @NonNull View viewLeft1, @NonNull View viewRight1) {
    this.rootView = rootView;
    this.TotalBets = TotalBets;
    this.biggestCoeff = biggestCoeff;
    this.blueBets = blueBets;
    this.blueResult = blueResult;
    this.close = close;
    this.container = container;
    this.heighestCashoutCoeff = heighestCashoutCoeff;
    this.heighestStake = heighestStake;
    this.purpleBets = purpleBets;
    this.purpleResult = purpleResult;
    this.redBets = redBets;
    this.redResult = redResult;
    this.rocketLayout = rocketLayout;
    this.roundDate = roundDate;
    this.roundName = roundName;
    this.spinKitSymbol = spinKitSymbol;
    this.view1 = view1;
    this.viewLeft1 = viewLeft1;
    this.viewRight1 = viewRight1;
  }

  /**
   * Returns the same ConstraintLayout that was given to bind, narrowing the ViewBinding return
   * type so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to build layout params
   * for; use the three-argument form when the view is going into a known ViewGroup.
   */
  @NonNull
  public static PrRoundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
   * return the parent instead of the layout's root, and bind needs that root. The parent is still
   * passed so the root's layout params are built for it. When attachToParent is true, parent must
   * be non-null, since addView is called on it.
   */
  @NonNull
  public static PrRoundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pr_round_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and each listed id must be found beneath it with the
   * declared class, or a cast throws ClassCastException.
   */
  @NonNull
  public static PrRoundDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // The block is left only by a break on a null lookup, which falls through to the exception
    // below, or by the return at its end.
    missingId: {
      // Lookups run in declaration order and the first absent id is the one reported. For example,
      // if Total_bets and biggest_coeff exist but blue_bets does not, id holds R.id.blue_bets at
      // the break, and the message names it even if later views are missing too.
      id = R.id.Total_bets;
      RoundDetailBetList TotalBets = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (TotalBets == null) {
        break missingId;
      }

      id = R.id.biggest_coeff;
      ConstraintLayout biggestCoeff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      id = R.id.blue_bets;
      RoundDetailBetList blueBets = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (blueBets == null) {
        break missingId;
      }

      id = R.id.blue_result;
      RoundDetailBetList blueResult = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (blueResult == null) {
        break missingId;
      }

      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.heighest_cashout_coeff;
      RoundDetailBetList heighestCashoutCoeff = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (heighestCashoutCoeff == null) {
        break missingId;
      }

      id = R.id.heighest_stake;
      RoundDetailBetList heighestStake = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (heighestStake == null) {
        break missingId;
      }

      id = R.id.purple_bets;
      RoundDetailBetList purpleBets = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (purpleBets == null) {
        break missingId;
      }

      id = R.id.purple_result;
      RoundDetailBetList purpleResult = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (purpleResult == null) {
        break missingId;
      }

      id = R.id.red_bets;
      RoundDetailBetList redBets = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (redBets == null) {
        break missingId;
      }

      id = R.id.red_result;
      RoundDetailBetList redResult = (RoundDetailBetList) ViewBindings.findChildViewById(rootView, id);
      if (redResult == null) {
        break missingId;
      }

      id = R.id.rocket_layout;
      ConstraintLayout rocketLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rocketLayout == null) {
        break missingId;
      }

      id = R.id.round_date;
      TextView roundDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundDate == null) {
        break missingId;
      }

      id = R.id.round_name;
      TextView roundName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roundName == null) {
        break missingId;
      }

      id = R.id.spin_kit_symbol;
      SpinKitView spinKitSymbol = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKitSymbol == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast here, unlike the lookups above, because the field type is plain View.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_left1;
      View viewLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft1 == null) {
        break missingId;
      }

      id = R.id.view_right1;
      View viewRight1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRight1 == null) {
        break missingId;
      }

      // Reached only after all nineteen child lookups succeed; rootView is cast again because the
      // parameter is typed as plain View.
      return new PrRoundDetailBinding((ConstraintLayout) rootView, TotalBets, biggestCoeff,
          blueBets, blueResult, close, container, heighestCashoutCoeff, heighestStake, purpleBets,
          purpleResult, redBets, redResult, rocketLayout, roundDate, roundName, spinKitSymbol,
          view1, viewLeft1, viewRight1);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a view needed for a non-null field is absent; binding a layout that lacks any
    // listed id always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

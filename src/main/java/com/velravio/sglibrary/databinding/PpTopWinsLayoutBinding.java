/*
 * Ties the pp_top_wins_layout layout, whose root is a ConstraintLayout, to typed references for
 * nineteen child views. These include a RecyclerView list, a SpinKitView loader, a close
 * FloatingActionButton, and day, month and year text views. inflate builds the tree without
 * attaching it, attaches it to the parent on request, and then passes the root to bind, which can
 * also take a tree inflated elsewhere. bind searches for every id in a fixed order and creates the
 * binding only when none is absent, throwing on the first gap, so every field is non-null once an
 * instance exists.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PpTopWinsLayoutBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts its argument to that type. A tree with another
   * kind of root fails with ClassCastException, but only after all nineteen lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout biggestCoeff;

  /**
   * Shares its id name with the item binding's cashoutAmount. Each bind searches only under its
   * own root, so the id alone does not tell the two views apart.
   */
  @NonNull
  public final AppCompatTextView cashoutAmount;

  @NonNull
  public final CardView cashoutCoeffLayout;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final TextView coeff;

  @NonNull
  public final AppCompatTextView coefficient;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatTextView day;

  @NonNull
  public final ConstraintLayout dayLayout;

  @NonNull
  public final MaterialCardView dayLayoutCard;

  /**
   * A TextView here, whereas the item binding casts its fairness id to an image view. The cast
   * must match what this layout declares.
   */
  @NonNull
  public final TextView fairness;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView topWinsText;

  /**
   * Kept as a plain View, so bind performs no cast for it and accepts a view of any class with
   * this id.
   */
  @NonNull
  public final View viewDay;

  @NonNull
  public final View viewMonth;

  @NonNull
  public final AppCompatTextView year;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls this only after all
   * nineteen lookups succeeded.
   */
  private PpTopWinsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout biggestCoeff, @NonNull AppCompatTextView cashoutAmount,
      @NonNull CardView cashoutCoeffLayout, @NonNull FloatingActionButton close,
      @NonNull TextView coeff, @NonNull AppCompatTextView coefficient,
      @NonNull ConstraintLayout container, @NonNull TextView date, @NonNull AppCompatTextView day,
      @NonNull ConstraintLayout dayLayout, @NonNull MaterialCardView dayLayoutCard,
      @NonNull TextView fairness, @NonNull RecyclerView list, @NonNull SpinKitView loader,
      @NonNull AppCompatTextView month, @NonNull AppCompatTextView topWinsText,
      @NonNull View viewDay, @NonNull View viewMonth, @NonNull AppCompatTextView year) {
    this.rootView = rootView;
    this.biggestCoeff = biggestCoeff;
    this.cashoutAmount = cashoutAmount;
    this.cashoutCoeffLayout = cashoutCoeffLayout;
    this.close = close;
    this.coeff = coeff;
    this.coefficient = coefficient;
    this.container = container;
    this.date = date;
    this.day = day;
    this.dayLayout = dayLayout;
    this.dayLayoutCard = dayLayoutCard;
    this.fairness = fairness;
    this.list = list;
    this.loader = loader;
    this.month = month;
    this.topWinsText = topWinsText;
    this.viewDay = viewDay;
    this.viewMonth = viewMonth;
    this.year = year;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container from which to build layout params for the root.
   */
  @NonNull
  public static PpTopWinsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because attaching goes
   * through parent.addView.
   */
  @NonNull
  public static PpTopWinsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent.
    // parent is still used for layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.pp_top_wins_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from biggest_coeff through year in the order below. For example, if list is absent,
   * id is R.id.list when the block is left, and loader, month and the remaining views are never
   * searched for. Views found before the gap are simply dropped.
   */
  @NonNull
  public static PpTopWinsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // A break from this labelled block skips the constructor and lands on the error path. The
    // block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.biggest_coeff;
      ConstraintLayout biggestCoeff = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (biggestCoeff == null) {
        break missingId;
      }

      id = R.id.cashout_amount;
      AppCompatTextView cashoutAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_coeff_layout;
      CardView cashoutCoeffLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cashoutCoeffLayout == null) {
        break missingId;
      }

      id = R.id.close;
      FloatingActionButton close = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coeff;
      TextView coeff = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coeff == null) {
        break missingId;
      }

      id = R.id.coefficient;
      AppCompatTextView coefficient = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (coefficient == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      AppCompatTextView day = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.day_layout;
      ConstraintLayout dayLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayLayout == null) {
        break missingId;
      }

      id = R.id.day_layout_card;
      // Cast to MaterialCardView while cashoutCoeffLayout is cast to CardView. Each cast must
      // match the class the layout declares, or a ClassCastException escapes bind.
      MaterialCardView dayLayoutCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (dayLayoutCard == null) {
        break missingId;
      }

      id = R.id.fairness;
      TextView fairness = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fairness == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.top_wins_text;
      AppCompatTextView topWinsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (topWinsText == null) {
        break missingId;
      }

      id = R.id.view_day;
      // No cast on this lookup or the view_month one, matching the plain View fields they fill.
      View viewDay = ViewBindings.findChildViewById(rootView, id);
      if (viewDay == null) {
        break missingId;
      }

      id = R.id.view_month;
      View viewMonth = ViewBindings.findChildViewById(rootView, id);
      if (viewMonth == null) {
        break missingId;
      }

      id = R.id.year;
      AppCompatTextView year = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      return new PpTopWinsLayoutBinding((ConstraintLayout) rootView, biggestCoeff, cashoutAmount,
          cashoutCoeffLayout, close, coeff, coefficient, container, date, day, dayLayout,
          dayLayoutCard, fairness, list, loader, month, topWinsText, viewDay, viewMonth, year);
    }
    // getResourceName gives the package:type/entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, the same type the other bindings in this
    // package throw for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

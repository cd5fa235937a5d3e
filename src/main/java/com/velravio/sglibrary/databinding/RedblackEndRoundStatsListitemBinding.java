/*
 * Binds one row of the end-round stats list: an amount text, a footer text, a star image and a
 * label text inside a LinearLayoutCompat root. inflate creates the row and passes it to bind,
 * which checks the four children in declaration order and builds the holder only if all are
 * present. Otherwise it throws an exception naming the first child it could not find.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RedblackEndRoundStatsListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView redblackStatsAmt;

  @NonNull
  public final TextView redblackStatsDialogFooter;

  @NonNull
  public final AppCompatImageView redblackStatsStar;

  @NonNull
  public final TextView redblackStatsTxt;

  private RedblackEndRoundStatsListitemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView redblackStatsAmt, @NonNull TextView redblackStatsDialogFooter,
      @NonNull AppCompatImageView redblackStatsStar, @NonNull TextView redblackStatsTxt) {
    this.rootView = rootView;
    this.redblackStatsAmt = redblackStatsAmt;
    this.redblackStatsDialogFooter = redblackStatsDialogFooter;
    this.redblackStatsStar = redblackStatsStar;
    this.redblackStatsTxt = redblackStatsTxt;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RedblackEndRoundStatsListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout attributes are not resolved against any container and
    // the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedblackEndRoundStatsListitemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if given, only shapes LayoutParams, and
    // addView below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.redblack_end_round_stats_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedblackEndRoundStatsListitemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a failed one it still holds that lookup's ID for the
    // message.
    int id;
    missingId: {
      // The order of these lookups sets which ID is reported: with both the amount and the star
      // missing, the exception names redblack_stats_amt.
      id = R.id.redblack_stats_amt;
      TextView redblackStatsAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redblackStatsAmt == null) {
        break missingId;
      }

      id = R.id.redblack_stats_dialog_footer;
      TextView redblackStatsDialogFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redblackStatsDialogFooter == null) {
        break missingId;
      }

      id = R.id.redblack_stats_star;
      // The star must be an AppCompatImageView or a subclass; a plain view under this ID throws
      // ClassCastException at the cast.
      AppCompatImageView redblackStatsStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (redblackStatsStar == null) {
        break missingId;
      }

      id = R.id.redblack_stats_txt;
      TextView redblackStatsTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (redblackStatsTxt == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; that cast runs last, after every child check has
      // passed.
      return new RedblackEndRoundStatsListitemBinding((LinearLayoutCompat) rootView,
          redblackStatsAmt, redblackStatsDialogFooter, redblackStatsStar, redblackStatsTxt);
    }
    // The thrown name takes the package:type/entry form, for example ending in
    // id/redblack_stats_txt when the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

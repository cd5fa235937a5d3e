/*
 * Gives typed access to the seven views of the sg_wallet_textview layout. The constructor is
 * private, so each instance comes from bind, which either finds all seven views by ID or throws.
 * inflate adds the layout's views directly to a caller-supplied parent and then binds from that
 * parent, so the parent becomes the root.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;

public final class SgWalletTextviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottom;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView top;

  @NonNull
  public final AppCompatImageView walletImage;

  private SgWalletTextviewBinding(@NonNull View rootView, @NonNull TextView bottom,
      @NonNull TextView currencyCode, @NonNull ConstraintLayout layout,
      @NonNull SpinKitView spinKit, @NonNull TextView textBalance, @NonNull TextView top,
      @NonNull AppCompatImageView walletImage) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.currencyCode = currencyCode;
    this.layout = layout;
    this.spinKit = spinKit;
    this.textBalance = textBalance;
    this.top = top;
    this.walletImage = walletImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SgWalletTextviewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error names exactly the view
    // that was absent.
    int id;
    // Lookups run in field order and stop at the first missing view; a view found under the right
    // ID but of another class fails its cast with ClassCastException instead.
    missingId: {
      id = R.id.bottom;
      TextView bottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.currency_code;
      TextView currencyCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wallet_image;
      AppCompatImageView walletImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (walletImage == null) {
        break missingId;
      }

      return new SgWalletTextviewBinding(rootView, bottom, currencyCode, layout, spinKit,
          textBalance, top, walletImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SgWalletTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here before inflate could
    // use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this overload attaches the inflated views to
    // parent, so bind searches parent and getRoot later returns parent.
    inflater.inflate(R.layout.sg_wallet_textview, parent);
    return bind(parent);
  }
}

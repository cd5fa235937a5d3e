/*
 * Binds the sg_rut_set_menu layout, a LinearLayout root with three text views: deposit, share and
 * withdraw. Both inflate methods funnel into bind. bind looks the three views up in that fixed
 * order and throws on the first absent one, so a binding is returned only when all three are
 * present.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SgRutSetMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deposit;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView withdraw;

  private SgRutSetMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView deposit,
      @NonNull TextView share, @NonNull TextView withdraw) {
    // All fields are final and set only here, so a binding never changes which views it points to.
    this.rootView = rootView;
    this.deposit = deposit;
    this.share = share;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgRutSetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgRutSetMenuBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for layout params only; it is attached below if requested.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sg_rut_set_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgRutSetMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.deposit;
      TextView deposit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.withdraw;
      TextView withdraw = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
      return new SgRutSetMenuBinding((LinearLayout) rootView, deposit, share, withdraw);
    }
    // If deposit is present but share and withdraw are not, the break after share leaves id on
    // share, so the message names share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the crypto payment success screen's 16 views, under a FrameLayout root, to typed fields,
 * among them a CryptoPayLoadingView and the amount, address, fee and time rows. bind fills an
 * array in the order of its ids, and the constructor casts each slot by position, so the two lists
 * must match one for one. Both inflate variants end in bind.
 */
package ec;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elnetia.android.globalpay.cryptoPay.CryptoPayLoadingView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.crypto_pay_success; bind() looks each one up by id and throws when one is missing. */
public final class CryptoPaySuccessBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final CryptoPayLoadingView loadingView;
  @NonNull public final TextView titleText;
  @NonNull public final TextView amountLabel;
  @NonNull public final TextView amountText;
  @NonNull public final TextView cryptoAmountText;
  @NonNull public final LinearLayout payInfoGroup;
  @NonNull public final TextView payInfoText;
  @NonNull public final TextView addressLabel;
  @NonNull public final TextView addressText;
  @NonNull public final TextView feeLabel;
  @NonNull public final TextView feeText;
  @NonNull public final TextView timeLabel;
  @NonNull public final TextView timeText;
  @NonNull public final TextView viewOnBlock;
  @NonNull public final Button homeButton;
  @NonNull public final TextView transactionsButton;

  /**
   * v[k] is the view found for ids[k]: v[0] must be a CryptoPayLoadingView, v[5] a LinearLayout
   * and v[14] a Button, or the cast throws ClassCastException.
   */
  private CryptoPaySuccessBinding(@NonNull FrameLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    loadingView = (CryptoPayLoadingView) v[0];
    titleText = (TextView) v[1];
    amountLabel = (TextView) v[2];
    amountText = (TextView) v[3];
    cryptoAmountText = (TextView) v[4];
    payInfoGroup = (LinearLayout) v[5];
    payInfoText = (TextView) v[6];
    addressLabel = (TextView) v[7];
    addressText = (TextView) v[8];
    feeLabel = (TextView) v[9];
    feeText = (TextView) v[10];
    timeLabel = (TextView) v[11];
    timeText = (TextView) v[12];
    viewOnBlock = (TextView) v[13];
    homeButton = (Button) v[14];
    transactionsButton = (TextView) v[15];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent instead of the layout root, so the
    // root is inflated unattached and added afterwards; when attachToParent is true, the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.crypto_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoPaySuccessBinding bind(@NonNull View rootView) {
    // There are 16 ids, and each id's position here is the index the constructor reads.
    int[] ids = {R.id.loading_view, R.id.title_text, R.id.amount_label, R.id.amount_text, R.id.crypto_amount_text, R.id.pay_info_group, R.id.pay_info_text, R.id.address_label, R.id.address_text, R.id.fee_label, R.id.fee_text, R.id.time_label, R.id.time_text, R.id.view_on_block, R.id.home_button, R.id.transactions_button};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        // The loop stops at the first missing id and names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new CryptoPaySuccessBinding((FrameLayout) rootView, views);
  }
}

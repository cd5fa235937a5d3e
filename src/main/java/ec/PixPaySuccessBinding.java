/*
 * Binds a LinearLayout success screen: a headline, label and value pairs for the amount, the
 * source and the destination, an id number, a Button back to home and a text for the transaction
 * history. Callers can use the one-argument inflate(), which delegates with no parent and no
 * attach, the three-argument form, or bind() on an existing view. All three reach the private
 * constructor through bind().
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.pix_pay_success; bind() looks each one up by id and throws when one is missing. */
public final class PixPaySuccessBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView successTextView;
  @NonNull public final TextView amountLabel;
  @NonNull public final TextView tvTotalDepositAmount;
  @NonNull public final TextView fromLabel;
  @NonNull public final TextView fromVal;
  @NonNull public final TextView withdrawToLabel;
  @NonNull public final TextView fromWithdrawToVal;
  @NonNull public final TextView idNumber;
  @NonNull public final Button btnGoHome;
  @NonNull public final TextView txtCheckTxHistory;

  /**
   * Slots 0 to 9 follow the id array in bind(); for instance v[8] comes from R.id.btn_go_home and
   * is the only slot cast to Button.
   */
  private PixPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    successTextView = (TextView) v[0];
    amountLabel = (TextView) v[1];
    tvTotalDepositAmount = (TextView) v[2];
    fromLabel = (TextView) v[3];
    fromVal = (TextView) v[4];
    withdrawToLabel = (TextView) v[5];
    fromWithdrawToVal = (TextView) v[6];
    idNumber = (TextView) v[7];
    btnGoHome = (Button) v[8];
    txtCheckTxHistory = (TextView) v[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PixPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are not applied, and false keeps the attach branch in the overload from
    // running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PixPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here so that the root returned by the inflater, not the parent, is what
    // bind() receives.
    View root = inflater.inflate(R.layout.pix_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PixPaySuccessBinding bind(@NonNull View rootView) {
    // Ten ids, one per field; appending one requires a new field and a cast at index 10 in the
    // constructor.
    int[] ids = {R.id.success_text_view, R.id.amount_label, R.id.tv_total_deposit_amount, R.id.from_label,
        R.id.from_val, R.id.withdraw_to_label, R.id.from_withdraw_to_val, R.id.id_number, R.id.btn_go_home,
        R.id.txt_check_tx_history};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // A root other than a LinearLayout fails this cast.
    return new PixPaySuccessBinding((LinearLayout) rootView, views);
  }
}

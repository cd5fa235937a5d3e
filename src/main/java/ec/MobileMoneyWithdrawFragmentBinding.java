/*
 * Holds typed references to the thirteen views of a withdrawal form inside a ScrollView: balance
 * texts and a status view, the withdrawable amount with an info icon, the chosen channel's icon,
 * name and phone, the amount label, input and error text, and a ProgressButton. bind() walks a
 * shared static id table, fills an array in table order and passes it to the private constructor,
 * which unpacks it by index. A change must keep IDS and those indices aligned.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.basepay.ui.widget.AmountEditText;
import com.elnetia.android.basepay.ui.widget.BalanceStatusView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/**
 * Typed views of R.layout.mobile_money_withdraw_fragment, the Tanzanian withdrawal form that MethodWithdrawFragment and
 * MobileMoneyWithdrawFragment show; bind() looks each one up by id and throws when one is missing.
 */
public final class MobileMoneyWithdrawFragmentBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final TextView balanceLabel;
  @NonNull public final TextView balanceText;
  @NonNull public final BalanceStatusView balanceStatus;
  @NonNull public final TextView withdrawableLabel;
  @NonNull public final TextView withdrawableBalance;
  @NonNull public final ImageView withdrawableInfo;
  @NonNull public final ImageView channelIcon;
  @NonNull public final TextView channelName;
  @NonNull public final TextView phoneText;
  @NonNull public final TextView amountLabel;
  @NonNull public final AmountEditText amountInput;
  @NonNull public final TextView amountError;
  @NonNull public final ProgressButton next;

  /**
   * Each v[k] comes from IDS[k]; for example IDS[10] is R.id.amount_input, so v[10] must be an
   * AmountEditText, and v[12], from R.id.next, must be a ProgressButton.
   */
  private MobileMoneyWithdrawFragmentBinding(@NonNull ScrollView rootView, View[] v) {
    this.rootView = rootView;
    balanceLabel = (TextView) v[0]; balanceText = (TextView) v[1]; balanceStatus = (BalanceStatusView) v[2];
    withdrawableLabel = (TextView) v[3]; withdrawableBalance = (TextView) v[4]; withdrawableInfo = (ImageView) v[5];
    channelIcon = (ImageView) v[6]; channelName = (TextView) v[7]; phoneText = (TextView) v[8];
    amountLabel = (TextView) v[9]; amountInput = (AmountEditText) v[10]; amountError = (TextView) v[11];
    next = (ProgressButton) v[12];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileMoneyWithdrawFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the form's own root as the returned view, so bind() below receives
    // the ScrollView and not the parent.
    View root = inflater.inflate(R.layout.mobile_money_withdraw_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The table is built once for the class and only read by bind(); each call allocates a fresh
   * 13-slot view array sized from it.
   */
  private static final int[] IDS = {
    R.id.balance_label, R.id.balance_text, R.id.balance_status, R.id.withdrawable_label, R.id.withdrawable_balance,
    R.id.withdrawable_info, R.id.channel_icon, R.id.channel_name, R.id.phone_text, R.id.amount_label, R.id.amount_input,
    R.id.amount_error, R.id.next,
  };

  @NonNull
  public static MobileMoneyWithdrawFragmentBinding bind(@NonNull View rootView) {
    // The array length comes from IDS, so adding an id grows the array, but the constructor also
    // needs a matching cast at the new index.
    View[] views = new View[IDS.length];
    for (int k = 0; k < IDS.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
      if (views[k] == null) {
        // The resource name is looked up only on failure, to put the full id name into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(IDS[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a ScrollView, or this cast throws.
    return new MobileMoneyWithdrawFragmentBinding((ScrollView) rootView, views);
  }
}

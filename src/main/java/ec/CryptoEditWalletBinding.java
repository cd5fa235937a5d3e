/*
 * Binds the crypto wallet edit screen's 13 views, under a LinearLayout root, to typed fields. bind
 * looks the ids up in a fixed order into an array, and the constructor casts each slot by
 * position, so the ids list and the constructor have to change together. Both inflate variants go
 * through bind.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.AccountEditText;
import com.renvato.app.android.R;

/** Typed views of R.layout.crypto_edit_wallet; bind() looks each one up by id and throws when one is missing. */
public final class CryptoEditWalletBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final TextView titleView;
  @NonNull public final ImageView helpButton;
  @NonNull public final ImageView homeButton;
  @NonNull public final ImageView currencyIconView;
  @NonNull public final TextView currencyNameView;
  @NonNull public final TextView currencyValueView;
  @NonNull public final TextView walletAddressView;
  @NonNull public final TextView withdrawHintView;
  @NonNull public final AccountEditText walletNameEditView;
  @NonNull public final TextView walletNameErrorView;
  @NonNull public final Button saveButton;
  @NonNull public final Button deleteButton;

  /**
   * v[k] is the view found for ids[k]; for example, v[9] comes from R.id.wallet_name_edit_view and
   * must be an AccountEditText, or the cast throws ClassCastException.
   */
  private CryptoEditWalletBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    backButton = (ImageView) v[0];
    titleView = (TextView) v[1];
    helpButton = (ImageView) v[2];
    homeButton = (ImageView) v[3];
    currencyIconView = (ImageView) v[4];
    currencyNameView = (TextView) v[5];
    currencyValueView = (TextView) v[6];
    walletAddressView = (TextView) v[7];
    withdrawHintView = (TextView) v[8];
    walletNameEditView = (AccountEditText) v[9];
    walletNameErrorView = (TextView) v[10];
    saveButton = (Button) v[11];
    deleteButton = (Button) v[12];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CryptoEditWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CryptoEditWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached applies a non-null parent's layout params; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.crypto_edit_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CryptoEditWalletBinding bind(@NonNull View rootView) {
    // Order matters: each id's position here is the index the constructor reads.
    int[] ids = {R.id.back_button, R.id.title_view, R.id.help_button, R.id.home_button, R.id.currency_icon_view,
        R.id.currency_name_view, R.id.currency_value_view, R.id.wallet_address_view, R.id.withdraw_hint_view,
        R.id.wallet_name_edit_view, R.id.wallet_name_error_view, R.id.save_button, R.id.delete_button};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        // Throws on the first id not found and names it by its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new CryptoEditWalletBinding((LinearLayout) rootView, views);
  }
}

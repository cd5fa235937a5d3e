/*
 * Binds the view_crypto_wallet layout: a title, a dropdown container, two name lines and a
 * CheckedTextView arrow. inflate() always appends the new root to the given parent, with no
 * detached variant. bind() then fetches the five children by id, and the constructor casts them by
 * position.
 */
package ec;

import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.view_crypto_wallet; bind() looks each one up by id and throws when one is missing. */
public final class ViewCryptoWalletBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView title;
  @NonNull public final LinearLayout dropdownContainer;
  @NonNull public final TextView cryptoName;
  @NonNull public final TextView cryptoNameExtra;
  @NonNull public final CheckedTextView arrowToggle;

  /**
   * v follows the order of the ids in bind(): 0 title, 1 dropdownContainer, 2 cryptoName, 3
   * cryptoNameExtra, 4 arrowToggle.
   */
  private ViewCryptoWalletBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    title = (TextView) v[0];
    dropdownContainer = (LinearLayout) v[1];
    cryptoName = (TextView) v[2];
    cryptoNameExtra = (TextView) v[3];
    arrowToggle = (CheckedTextView) v[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the view into [parent] and binds it. */
  @NonNull
  public static ViewCryptoWalletBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating against parent with attach set to false returns the layout's own root rather than
    // the parent, so bind() below receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.view_crypto_wallet, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ViewCryptoWalletBinding bind(@NonNull View rootView) {
    // The lookup stops at the first id it cannot find, so a layout missing several views reports
    // only the earliest one in this list.
    int[] ids = {R.id.title, R.id.dropdown_container, R.id.crypto_name, R.id.crypto_name_extra, R.id.arrow_toggle};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    return new ViewCryptoWalletBinding((LinearLayout) rootView, views);
  }
}

/*
 * Binds a LinearLayout currency picker: home and help icons, a SearchableView, a RecyclerView
 * list, a confirm Button and a text view named meButton. The entry points mirror
 * PixPaySuccessBinding: a no-parent inflate() that delegates, a three-argument inflate() that
 * inflates detached and optionally attaches, and bind(). bind() resolves six ids in order and
 * stops at the first one not found.
 */
package ec;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnetia.android.account.international.widget.SearchableView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.reconfirm_currency; bind() looks each one up by id and throws when one is missing. */
public final class ReconfirmCurrencyBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView homeButton;
  @NonNull public final ImageView depositHelpView;
  @NonNull public final SearchableView currencySearchView;
  @NonNull public final RecyclerView popupCurrency;
  @NonNull public final Button confirmButton;
  @NonNull public final TextView meButton;

  /**
   * Index mapping follows bind(): v[2] from R.id.currency_search_view must be a SearchableView,
   * and v[3] from R.id.popup_currency must be a RecyclerView.
   */
  private ReconfirmCurrencyBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    homeButton = (ImageView) v[0];
    depositHelpView = (ImageView) v[1];
    currencySearchView = (SearchableView) v[2];
    popupCurrency = (RecyclerView) v[3];
    confirmButton = (Button) v[4];
    meButton = (TextView) v[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReconfirmCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the view is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReconfirmCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reconfirm_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReconfirmCurrencyBinding bind(@NonNull View rootView) {
    // The order of these six ids is the order the constructor reads them, so reordering one
    // without the other swaps or mistypes fields.
    int[] ids = {R.id.home_button, R.id.deposit_help_view, R.id.currency_search_view, R.id.popup_currency, R.id.confirm_button, R.id.me_button};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // The root must be a LinearLayout, or this cast throws.
    return new ReconfirmCurrencyBinding((LinearLayout) rootView, views);
  }
}

/*
 * Binds the mobile money withdraw screen's 25 views, under a LinearLayout root, to one-letter
 * typed fields. bind walks the static IDS array in order and collects each view by index. The
 * constructor casts v[k] to the type of the field that takes it, so IDS, the field order in the
 * constructor and the layout must agree. Both inflate variants inflate the layout unattached and
 * then call bind.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.basepay.ui.widget.AmountEditText;
import com.elnetia.android.basepay.ui.widget.AspectRatioImageView;
import com.elnetia.android.basepay.ui.widget.BalanceStatusView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.common_mobile_money_withdraw; bind() looks each one up by id and throws when one is missing. */
public final class CommonMobileMoneyWithdrawBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView g;
  @NonNull public final ImageView t;
  @NonNull public final ImageView u;
  @NonNull public final SwipeRefreshLayout y;
  @NonNull public final TextView j;
  @NonNull public final TextView i;
  @NonNull public final BalanceStatusView v;
  @NonNull public final TextView I;
  @NonNull public final TextView G;
  @NonNull public final ImageView H;
  @NonNull public final ImageView l;
  @NonNull public final TextView k;
  @NonNull public final TextView D;
  @NonNull public final TextView e;
  @NonNull public final AmountEditText c;
  @NonNull public final TextView f;
  @NonNull public final LinearLayout A;
  @NonNull public final TextView B;
  @NonNull public final LinearLayout o;
  @NonNull public final TextView q;
  @NonNull public final TextView p;
  @NonNull public final TextView r;
  @NonNull public final LinearLayout n;
  @NonNull public final ProgressButton w;
  @NonNull public final AspectRatioImageView C;

  private CommonMobileMoneyWithdrawBinding(@NonNull LinearLayout rootView, View[] v) {
    this.rootView = rootView;
    // Each field takes the view at the same index as its id in IDS: g is v[0] from R.id.back, y is
    // v[3] from R.id.refresh_layout, and C is v[24] from R.id.ad_image.
    g = (ImageView) v[0]; t = (ImageView) v[1]; u = (ImageView) v[2]; y = (SwipeRefreshLayout) v[3];
    // The parameter v hides the field v, so the field is written through this; v[6] comes from
    // R.id.balance_status and must be a BalanceStatusView.
    j = (TextView) v[4]; i = (TextView) v[5]; this.v = (BalanceStatusView) v[6]; I = (TextView) v[7];
    G = (TextView) v[8]; H = (ImageView) v[9]; l = (ImageView) v[10]; k = (TextView) v[11]; D = (TextView) v[12];
    e = (TextView) v[13]; c = (AmountEditText) v[14]; f = (TextView) v[15]; A = (LinearLayout) v[16];
    B = (TextView) v[17]; o = (LinearLayout) v[18]; q = (TextView) v[19]; p = (TextView) v[20]; r = (TextView) v[21];
    n = (LinearLayout) v[22]; w = (ProgressButton) v[23]; C = (AspectRatioImageView) v[24];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMobileMoneyWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMobileMoneyWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params; when attachToParent is true, that
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.common_mobile_money_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One shared array of 25 ids; inserting or moving an id shifts every later index the constructor
   * reads.
   */
  private static final int[] IDS = {
    R.id.back, R.id.help_btn, R.id.home, R.id.refresh_layout, R.id.balance_label, R.id.balance_text, R.id.balance_status,
    R.id.withdrawable_label, R.id.withdrawable_balance, R.id.withdrawable_info, R.id.channel_icon, R.id.channel_name,
    R.id.phone_text, R.id.amount_label, R.id.amount_input, R.id.amount_error, R.id.materials_alert,
    R.id.materials_alert_text, R.id.materials_action, R.id.materials_title, R.id.materials_desc, R.id.materials_button,
    R.id.hint_lines, R.id.next, R.id.ad_image,
  };

  @NonNull
  public static CommonMobileMoneyWithdrawBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int k = 0; k < IDS.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, IDS[k]);
      if (views[k] == null) {
        // The name is looked up only for the failing id, and the loop stops at the first one
        // missing.
        String missingId = rootView.getResources().getResourceName(IDS[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new CommonMobileMoneyWithdrawBinding((LinearLayout) rootView, views);
  }
}

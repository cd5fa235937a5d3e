/*
 * Binds the boleto download screen's ten views to typed fields under a LinearLayout root. Both
 * inflate variants end in bind, which looks up the ids in a fixed order and passes the views it
 * finds as an array. The constructor casts each view by its index, so the ids and the constructor
 * must change together.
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
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.boleto_download; bind() looks each one up by id and throws when one is missing. */
public final class BoletoDownloadBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView backButton;
  @NonNull public final ImageView homeButton;
  @NonNull public final TextView currencyText;
  @NonNull public final TextView amountText;
  @NonNull public final TextView cpfText;
  @NonNull public final TextView deadlineText;
  @NonNull public final ImageView barcodeImage;
  @NonNull public final Button downloadButton;
  @NonNull public final ProgressButton nextButton;
  @NonNull public final TextView howToDepositText;

  /**
   * Index k holds the view found for ids[k]: v[8] comes from R.id.next_button and must be a
   * ProgressButton, or the cast throws ClassCastException.
   */
  private BoletoDownloadBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    backButton = (ImageView) v[0];
    homeButton = (ImageView) v[1];
    currencyText = (TextView) v[2];
    amountText = (TextView) v[3];
    cpfText = (TextView) v[4];
    deadlineText = (TextView) v[5];
    barcodeImage = (ImageView) v[6];
    downloadButton = (Button) v[7];
    nextButton = (ProgressButton) v[8];
    howToDepositText = (TextView) v[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoletoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoletoDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.boleto_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoletoDownloadBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.back_button, R.id.home_button, R.id.currency_text, R.id.amount_text, R.id.cpf_text,
        R.id.deadline_text, R.id.barcode_image, R.id.download_button, R.id.next_button, R.id.how_to_deposit_text};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        // The first id not found stops the loop and is named in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new BoletoDownloadBinding((LinearLayout) rootView, views);
  }
}

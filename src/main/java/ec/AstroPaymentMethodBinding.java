/*
 * Binds the payment method layout, whose root must be a LinearLayout, to typed image and name
 * views. bind collects the views into an array in the order of its ids, and the constructor reads
 * that array by index, so the two lists must stay aligned.
 */
package ec;

import android.widget.ImageView;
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

/** Typed views of R.layout.astro_payment_method; bind() looks each one up by id and throws when one is missing. */
public final class AstroPaymentMethodBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView paymentMethodImage;
  @NonNull public final TextView paymentMethodName;

  private AstroPaymentMethodBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    paymentMethodImage = (ImageView) v[0];
    paymentMethodName = (TextView) v[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates the view into [parent] and binds it. */
  @NonNull
  public static AstroPaymentMethodBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating without attaching lets the parent's layout params apply to root, and then root is
    // added as the parent's last child.
    View root = inflater.inflate(R.layout.astro_payment_method, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static AstroPaymentMethodBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.payment_method_image, R.id.payment_method_name};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        // The loop stops at the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new AstroPaymentMethodBinding((LinearLayout) rootView, views);
  }
}

/*
 * Binds the withdrawal_speed_option layout, a ConstraintLayout holding an icon and four text lines
 * for type, time, fee and secondary fee. inflate() always adds the new root to the parent before
 * binding. bind() resolves the five children by id in a fixed order, which the constructor relies
 * on when casting.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.withdrawal_speed_option; bind() looks each one up by id and throws when one is missing. */
public final class WithdrawalSpeedOptionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView icon;
  @NonNull public final TextView typeText;
  @NonNull public final TextView estimatedTimeText;
  @NonNull public final TextView feeText;
  @NonNull public final TextView secondaryFeeText;

  /**
   * Positions in v match the ids in bind(): 0 icon, 1 typeText, 2 estimatedTimeText, 3 feeText, 4
   * secondaryFeeText.
   */
  private WithdrawalSpeedOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    icon = (ImageView) v[0];
    typeText = (TextView) v[1];
    estimatedTimeText = (TextView) v[2];
    feeText = (TextView) v[3];
    secondaryFeeText = (TextView) v[4];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates the option into [parent] and binds it. */
  @NonNull
  public static WithdrawalSpeedOptionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The root is inflated unattached and then added explicitly, so bind() gets the option's own
    // ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.withdrawal_speed_option, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static WithdrawalSpeedOptionBinding bind(@NonNull View rootView) {
    // Order of this array decides which view each constructor slot receives; a gap throws at the
    // first missing id.
    int[] ids = {R.id.icon, R.id.type_text, R.id.estimated_time_text, R.id.fee_text, R.id.secondary_fee_text};
    View[] views = new View[ids.length];
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    return new WithdrawalSpeedOptionBinding((ConstraintLayout) rootView, views);
  }
}

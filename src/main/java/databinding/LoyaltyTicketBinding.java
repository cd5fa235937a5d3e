/*
 * Binds the loyalty_ticket layout: a LoyaltyTicketView root with two TextView children,
 * amount_text and ticket_type_text. inflate creates the views and passes the root to bind, which
 * requires both children and casts the root before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.loyalty_ticket. */
public final class LoyaltyTicketBinding implements ViewBinding {
  @NonNull private final com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyTicketView rootView;
  @NonNull public final android.widget.TextView amountText;
  @NonNull public final android.widget.TextView ticketTypeText;
  private LoyaltyTicketBinding(@NonNull com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyTicketView rootView, @NonNull android.widget.TextView amountText, @NonNull android.widget.TextView ticketTypeText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.ticketTypeText = ticketTypeText;
  }
  @Override @NonNull public com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyTicketView getRoot() { return rootView; }
  @NonNull public static LoyaltyTicketBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static LoyaltyTicketBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-derived layout parameters without attaching
    // it. If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.loyalty_ticket, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static LoyaltyTicketBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, a failed lookup breaks out with id left at the missing view's ID, so
    // the exception after the block can name it. If both views are found, the return skips the
    // throw.
    missingId: {
      id = R.id.amount_text;
      android.widget.TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) break missingId;
      id = R.id.ticket_type_text;
      android.widget.TextView ticketTypeText = ViewBindings.findChildViewById(rootView, id);
      if (ticketTypeText == null) break missingId;
      return new LoyaltyTicketBinding((com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyTicketView) rootView, amountText, ticketTypeText);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

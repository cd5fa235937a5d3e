/*
 * Binds the views of the drave_nor_item layout to typed fields. inflate creates the layout and
 * passes it to bind, which looks up each child by id and builds the binding from them. Callers
 * then reach the day, month and year texts, the ticket view, the badge, the divider and the label
 * through the public fields, and the LinearLayout root through getRoot.
 */
package yr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.drave_nor_item. */
public final class DraveNorItemBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout: bind casts it without checking, so a layout with a different
   * root type fails there with ClassCastException.
   */
  @NonNull private final android.widget.LinearLayout rootView;
  @NonNull public final android.widget.TextView dayText;
  @NonNull public final android.widget.TextView monthText;
  @NonNull public final android.widget.TextView yearText;
  @NonNull public final com.elnetia.android.torsavik.widget.TicketView ticketView;
  @NonNull public final android.view.View badgeView;
  @NonNull public final android.view.View dividerView;
  @NonNull public final android.widget.TextView labelView;
  private DraveNorItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView dayText, @NonNull android.widget.TextView monthText, @NonNull android.widget.TextView yearText, @NonNull com.elnetia.android.torsavik.widget.TicketView ticketView, @NonNull android.view.View badgeView, @NonNull android.view.View dividerView, @NonNull android.widget.TextView labelView) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.monthText = monthText;
    this.yearText = yearText;
    this.ticketView = ticketView;
    this.badgeView = badgeView;
    this.dividerView = dividerView;
    this.labelView = labelView;
  }
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  @NonNull public static DraveNorItemBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  /**
   * The layout is always inflated without attaching and is added by hand only when asked, so
   * parent must be non-null whenever attachToParent is true; the one-argument inflate passes null
   * and false.
   */
  @NonNull public static DraveNorItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drave_nor_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static DraveNorItemBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so when a view is missing, the exception names exactly that
    // id.
    int id;
    // Every lookup breaks out of this labelled block when its view is missing. The method returns
    // only when all seven views are found; otherwise control falls through to the throw. For
    // example, a layout without ticket_view stops after the three date texts and reports
    // ticket_view.
    missingId: {
      id = R.id.day_text;
      android.widget.TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) break missingId;
      id = R.id.month_text;
      android.widget.TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) break missingId;
      id = R.id.year_text;
      android.widget.TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) break missingId;
      id = R.id.ticket_view;
      com.elnetia.android.torsavik.widget.TicketView ticketView = ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) break missingId;
      id = R.id.badge_view;
      android.view.View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) break missingId;
      id = R.id.divider_view;
      android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) break missingId;
      id = R.id.label_view;
      android.widget.TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) break missingId;
      return new DraveNorItemBinding((android.widget.LinearLayout) rootView, dayText, monthText, yearText, ticketView, badgeView, dividerView, labelView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

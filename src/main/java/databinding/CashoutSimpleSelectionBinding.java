/*
 * Binds cashout_simple_selection, a layout inflated straight into a caller-supplied parent rather
 * than into its own root. The parent becomes the binding's root. bind finds the sport icon and the
 * selection text among the parent's children and throws with the resource name of whichever lookup
 * fails first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.cashout_simple_selection. */
public final class CashoutSimpleSelectionBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.ImageView sportIcon;
  @NonNull public final android.widget.TextView selectionText;
  private CashoutSimpleSelectionBinding(@NonNull View rootView, @NonNull android.widget.ImageView sportIcon, @NonNull android.widget.TextView selectionText) {
    this.rootView = rootView;
    this.sportIcon = sportIcon;
    this.selectionText = selectionText;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static CashoutSimpleSelectionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) throw new NullPointerException("parent");
    // The two-argument inflate attaches the inflated content to parent, so bind is given parent
    // itself. There is no root type cast, so any ViewGroup works as parent.
    inflater.inflate(R.layout.cashout_simple_selection, parent);
    return bind(parent);
  }
  @NonNull public static CashoutSimpleSelectionBinding bind(@NonNull View rootView) {
    // id is declared without a value and set before each lookup, so the throw after the block
    // always reads an assigned id.
    int id;
    missingId: {
      id = R.id.sport_icon;
      android.widget.ImageView sportIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportIcon == null) break missingId;
      id = R.id.selection_text;
      android.widget.TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) break missingId;
      return new CashoutSimpleSelectionBinding(rootView, sportIcon, selectionText);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

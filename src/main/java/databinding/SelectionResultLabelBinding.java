/*
 * Binds the selection_result_label layout, an ImageView img_check and a TextView txt_result
 * inflated into a caller's parent, which then serves as the binding's root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.selection_result_label. */
public final class SelectionResultLabelBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final android.widget.ImageView imgCheck;
  @NonNull public final android.widget.TextView txtResult;
  private SelectionResultLabelBinding(@NonNull View rootView, @NonNull android.widget.ImageView imgCheck, @NonNull android.widget.TextView txtResult) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.txtResult = txtResult;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static SelectionResultLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the views must be attached to it and it becomes the
    // root.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.selection_result_label, parent);
    // Binds parent rather than the inflated result, so getRoot returns the caller's own container
    // with these two views among its children.
    return bind(parent);
  }
  @NonNull public static SelectionResultLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_check;
      android.widget.ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) break missingId;
      id = R.id.txt_result;
      android.widget.TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) break missingId;
      return new SelectionResultLabelBinding(rootView, imgCheck, txtResult);
    }
    // For example, if img_check is missing, id still holds R.id.img_check here and txt_result is
    // never looked up.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

/*
 * Binds the three required children of the newcomer banner layout to typed fields. bind accepts
 * any View as the root and never casts it, and it returns only when all three views are found.
 */
package e50;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.view_bet_slip_new_comer_banner (a merge layout inflated into the newcomer banner). */
public final class JalveDorNewComerBannerBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView imageBackground;
  @NonNull public final TextView textReadDetail;
  @NonNull public final View viewClickArea;
  private JalveDorNewComerBannerBinding(@NonNull View rootView, @NonNull ImageView imageBackground, @NonNull TextView textReadDetail, @NonNull View viewClickArea) {
    this.rootView = rootView;
    this.imageBackground = imageBackground;
    this.textReadDetail = textReadDetail;
    this.viewClickArea = viewClickArea;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static JalveDorNewComerBannerBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the exception names the first view that was not found.
    int id;
    // A break from the labelled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) break missingId;
      id = R.id.text_read_detail;
      TextView textReadDetail = ViewBindings.findChildViewById(rootView, id);
      if (textReadDetail == null) break missingId;
      id = R.id.view_click_area;
      View viewClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewClickArea == null) break missingId;
      return new JalveDorNewComerBannerBinding(rootView, imageBackground, textReadDetail, viewClickArea);
    }
    // The message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

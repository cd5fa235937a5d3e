/*
 * Binds the tier progress bar layout into a given parent. inflate adds the layout's views to the
 * parent and binds the parent, so the parent becomes the root. bind requires seven children: two
 * ConstraintLayout Groups, four TextViews and one ProgressBar. It throws on the first one that is
 * missing.
 */
package nv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.view_tier_level_progress_bar. */
public final class ViewTierLevelProgressBarBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * A ConstraintLayout Group passes its visibility on to the views it references, so setting it
   * shows or hides those views together.
   */
  @NonNull public final androidx.constraintlayout.widget.Group groupLarge;
  @NonNull public final androidx.constraintlayout.widget.Group groupSmall;
  @NonNull public final android.widget.TextView largePercentage;
  @NonNull public final android.widget.TextView smallPercentage;
  @NonNull public final android.widget.ProgressBar progressBar;
  @NonNull public final android.widget.TextView leftLabel;
  @NonNull public final android.widget.TextView rightLabel;
  private ViewTierLevelProgressBarBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.Group groupLarge, @NonNull androidx.constraintlayout.widget.Group groupSmall, @NonNull android.widget.TextView largePercentage, @NonNull android.widget.TextView smallPercentage, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView leftLabel, @NonNull android.widget.TextView rightLabel) {
    this.rootView = rootView;
    this.groupLarge = groupLarge;
    this.groupSmall = groupSmall;
    this.largePercentage = largePercentage;
    this.smallPercentage = smallPercentage;
    this.progressBar = progressBar;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }
  @Override @NonNull public View getRoot() { return rootView; }
  @NonNull public static ViewTierLevelProgressBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since @NonNull alone does not stop it at
    // run time.
    if (parent == null) throw new NullPointerException("parent");
    inflater.inflate(R.layout.view_tier_level_progress_bar, parent);
    // The lookups below search the parent, which now holds the inflated views.
    return bind(parent);
  }
  @NonNull public static ViewTierLevelProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fields' order. A missing view breaks out with id set to its id, so later
    // views are never searched for.
    missingId: {
      id = R.id.group_large;
      androidx.constraintlayout.widget.Group groupLarge = ViewBindings.findChildViewById(rootView, id);
      if (groupLarge == null) break missingId;
      id = R.id.group_small;
      androidx.constraintlayout.widget.Group groupSmall = ViewBindings.findChildViewById(rootView, id);
      if (groupSmall == null) break missingId;
      id = R.id.large_percentage;
      android.widget.TextView largePercentage = ViewBindings.findChildViewById(rootView, id);
      if (largePercentage == null) break missingId;
      id = R.id.small_percentage;
      android.widget.TextView smallPercentage = ViewBindings.findChildViewById(rootView, id);
      if (smallPercentage == null) break missingId;
      id = R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.left_label;
      android.widget.TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) break missingId;
      id = R.id.right_label;
      android.widget.TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) break missingId;
      // rootView goes in as given, with no cast, so any View that holds the seven children can be
      // bound.
      return new ViewTierLevelProgressBarBinding(rootView, groupLarge, groupSmall, largePercentage, smallPercentage, progressBar, leftLabel, rightLabel);
    }
    // The message uses the missing id's full resource name.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

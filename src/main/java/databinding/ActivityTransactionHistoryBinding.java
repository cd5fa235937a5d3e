/*
 * Binds the transaction-history layout, whose root is a LinearLayout, to seven typed view fields.
 * inflate builds the layout and passes it to bind, which looks up each id in order and throws on
 * the first that is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;
import com.elnetia.plugin.elmelio.daldalor.RecyclerView.PullRefreshRecyclerView;
import com.elnetia.plugin.elmelio.widget.LoadingView;

/** View binding of R.layout.activity_transaction_history. */
public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * goback, manualHint and manualHintBtn are typed as plain View. bind therefore accepts any view
   * class under those ids, and callers only get View methods on them.
   */
  @NonNull public final View goback;
  @NonNull public final TextView title;
  @NonNull public final TextView nameText;
  @NonNull public final View manualHint;
  @NonNull public final View manualHintBtn;
  @NonNull public final PullRefreshRecyclerView recycler;
  @NonNull public final LoadingView loading;
  private ActivityTransactionHistoryBinding(@NonNull LinearLayout rootView, @NonNull View goback, @NonNull TextView title, @NonNull TextView nameText, @NonNull View manualHint, @NonNull View manualHintBtn, @NonNull PullRefreshRecyclerView recycler, @NonNull LoadingView loading) {
    this.rootView = rootView;
    this.goback = goback;
    this.title = title;
    this.nameText = nameText;
    this.manualHint = manualHint;
    this.manualHintBtn = manualHintBtn;
    this.recycler = recycler;
    this.loading = loading;
  }
  @Override @NonNull public LinearLayout getRoot() { return rootView; }
  @NonNull public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  /**
   * parent may be null only when attachToParent is false. When it is true, addView is called on
   * parent.
   */
  @NonNull public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  /**
   * Tries goback first and loading last. The first null lookup leaves id at that view's id and
   * jumps to the throw. For example, a layout lacking name_text fails naming it, even if later
   * views are also missing.
   */
  @NonNull public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goback;
      View goback = ViewBindings.findChildViewById(rootView, id);
      if (goback == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.manual_hint;
      View manualHint = ViewBindings.findChildViewById(rootView, id);
      if (manualHint == null) break missingId;
      id = R.id.manual_hint_btn;
      View manualHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (manualHintBtn == null) break missingId;
      id = R.id.recycler;
      PullRefreshRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) break missingId;
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      // The root must be a LinearLayout, matching getRoot's return type; otherwise the cast throws
      // ClassCastException.
      return new ActivityTransactionHistoryBinding((LinearLayout) rootView, goback, title, nameText, manualHint, manualHintBtn, recycler, loading);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

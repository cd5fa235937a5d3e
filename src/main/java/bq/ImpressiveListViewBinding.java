/*
 * Binds a merge layout whose views are added straight into a given parent, so that parent serves
 * as the binding's root. inflate adds the layout's views to parent and binds the parent; bind then
 * requires a RecyclerView with id recycler_view under the root and throws, naming the id, when
 * there is none.
 */
package bq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.impressive_list_view (a merge layout: its views go into the parent it is inflated into). ImpressiveListView's list. */
public final class ImpressiveListViewBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final RecyclerView recyclerView;

  private ImpressiveListViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ImpressiveListViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a merge layout the parent is required and the views are attached at once; the inflater
    // returns the parent, which is why bind is given parent.
    inflater.inflate(R.layout.impressive_list_view, parent);
    return bind(parent);
  }

  @NonNull public static ImpressiveListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      return new ImpressiveListViewBinding(rootView, recyclerView);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

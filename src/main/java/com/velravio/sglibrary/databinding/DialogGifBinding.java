/*
 * Binds the dialog_gif layout, whose root is a ScrollView, to typed fields for a clear control, an
 * error text, a RecyclerView list, a search EditText and its surrounding layout. inflate creates
 * the tree and passes its root to bind. bind collects all five children or throws, naming the
 * first one it cannot find. The instance then gives direct access to each of them.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogGifBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout clear;

  @NonNull
  public final TextView errorLayout;

  @NonNull
  public final RecyclerView gifList;

  @NonNull
  public final EditText searchGif;

  @NonNull
  public final LinearLayout searchGifLayout;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private DialogGifBinding(@NonNull ScrollView rootView, @NonNull LinearLayout clear,
      @NonNull TextView errorLayout, @NonNull RecyclerView gifList, @NonNull EditText searchGif,
      @NonNull LinearLayout searchGifLayout) {
    this.rootView = rootView;
    this.clear = clear;
    this.errorLayout = errorLayout;
    this.gifList = gifList;
    this.searchGif = searchGif;
    this.searchGifLayout = searchGifLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so inflate returns the ScrollView itself. Passing true
    // would make it return the parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.dialog_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGifBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.clear;
      LinearLayout clear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.error_layout;
      TextView errorLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.gif_list;
      RecyclerView gifList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gifList == null) {
        break missingId;
      }

      id = R.id.search_gif;
      EditText searchGif = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchGif == null) {
        break missingId;
      }

      id = R.id.search_gif_layout;
      LinearLayout searchGifLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchGifLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView, or the cast throws ClassCastException. A ScrollView holds
      // one direct child, so the five views above sit deeper in the tree. findChildViewById still
      // reaches them because it searches each child's descendants.
      return new DialogGifBinding((ScrollView) rootView, clear, errorLayout, gifList, searchGif,
          searchGifLayout);
    }
    // Built from the id of the lookup that broke out, so the reported name depends on the lookup
    // order above. Swapping two lookups changes which id is named when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

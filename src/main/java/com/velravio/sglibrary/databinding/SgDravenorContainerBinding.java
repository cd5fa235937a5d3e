/*
 * Binds the views of the sg_dravenor_container layout: a FloatingActionButton, a RecyclerView, a
 * SpinKitView, several text views and the layouts around them. inflate creates the layout as a
 * standalone view, adds it to a parent only on request, and passes the new root to bind. bind
 * looks up thirteen child views and takes a fourteenth from the root itself, returning a binding
 * only when every lookup succeeds and otherwise throwing with the first missing id.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velravio.aggregator.R;

/**
 * Binding for sg_dravenor_container, whose root is a ConstraintLayout that is also exposed as
 * dravenorMainLl.
 */
public final class SgDravenorContainerBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root before storing it, which lets getRoot
   * return the narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * draveNorClose and draveNorHeader are found by R.id.bet_history_close and
   * R.id.bet_history_header, so their names do not match their ids; renaming either id in the
   * layout means changing bind, not the field.
   */
  @NonNull
  public final FloatingActionButton draveNorClose;

  @NonNull
  public final ConstraintLayout draveNorHeader;

  @NonNull
  public final RecyclerView dravenorContainerList;

  @NonNull
  public final RelativeLayout dravenorContainerListLayer;

  @NonNull
  public final ConstraintLayout dravenorMainLl;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final RelativeLayout loadingData;

  @NonNull
  public final LinearLayoutCompat noRecordFound;

  @NonNull
  public final TextView noRecordText;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView stakeHeader;

  @NonNull
  public final TextView statusHeader;

  @NonNull
  public final TextView timeHeader;

  private SgDravenorContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton draveNorClose,
      @NonNull ConstraintLayout draveNorHeader, @NonNull RecyclerView dravenorContainerList,
      @NonNull RelativeLayout dravenorContainerListLayer,
      @NonNull ConstraintLayout dravenorMainLl, @NonNull LinearLayout informationLayout,
      @NonNull TextView informationText, @NonNull RelativeLayout loadingData,
      @NonNull LinearLayoutCompat noRecordFound, @NonNull TextView noRecordText,
      @NonNull SpinKitView spinKit, @NonNull TextView stakeHeader,
      @NonNull TextView statusHeader, @NonNull TextView timeHeader) {
    this.rootView = rootView;
    this.draveNorClose = draveNorClose;
    this.draveNorHeader = draveNorHeader;
    this.dravenorContainerList = dravenorContainerList;
    this.dravenorContainerListLayer = dravenorContainerListLayer;
    this.dravenorMainLl = dravenorMainLl;
    this.informationLayout = informationLayout;
    this.informationText = informationText;
    this.loadingData = loadingData;
    this.noRecordFound = noRecordFound;
    this.noRecordText = noRecordText;
    this.spinKit = spinKit;
    this.stakeHeader = stakeHeader;
    this.statusHeader = statusHeader;
    this.timeHeader = timeHeader;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SgDravenorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgDravenorContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent is used only to create layout params for the root;
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.sg_dravenor_container, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so lookups stay within this layout even when
    // parent has other children.
    return bind(root);
  }

  @NonNull
  public static SgDravenorContainerBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // These four lookups run before the root is cast, so a missing bet_history_close,
      // bet_history_header, dravenor_container_list or dravenor_container_list_layer is reported
      // as a missing id even when the root is not a ConstraintLayout.
      id = R.id.bet_history_close;
      FloatingActionButton draveNorClose = ViewBindings.findChildViewById(rootView, id);
      if (draveNorClose == null) {
        break missingId;
      }

      id = R.id.bet_history_header;
      ConstraintLayout draveNorHeader = ViewBindings.findChildViewById(rootView, id);
      if (draveNorHeader == null) {
        break missingId;
      }

      id = R.id.dravenor_container_list;
      RecyclerView dravenorContainerList = ViewBindings.findChildViewById(rootView, id);
      if (dravenorContainerList == null) {
        break missingId;
      }

      id = R.id.dravenor_container_list_layer;
      RelativeLayout dravenorContainerListLayer = ViewBindings.findChildViewById(rootView, id);
      if (dravenorContainerListLayer == null) {
        break missingId;
      }

      // dravenor_main_ll is the layout root, so it is the root itself cast, not a child lookup,
      // and it can never be reported missing; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout dravenorMainLl = (ConstraintLayout) rootView;

      // From here id again tracks each lookup: if information_text is absent, the block exits with
      // id set to R.id.information_text after information_layout was already found.
      id = R.id.information_layout;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.information_text;
      TextView informationText = ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.loading_data;
      RelativeLayout loadingData = ViewBindings.findChildViewById(rootView, id);
      if (loadingData == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      LinearLayoutCompat noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }

      id = R.id.no_record_text;
      TextView noRecordText = ViewBindings.findChildViewById(rootView, id);
      if (noRecordText == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      // The SpinKitView local casts the lookup result, so a view of another type under spin_kit
      // throws ClassCastException rather than being named as missing.
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
        break missingId;
      }

      id = R.id.stake_header;
      TextView stakeHeader = ViewBindings.findChildViewById(rootView, id);
      if (stakeHeader == null) {
        break missingId;
      }

      id = R.id.status_header;
      TextView statusHeader = ViewBindings.findChildViewById(rootView, id);
      if (statusHeader == null) {
        break missingId;
      }

      id = R.id.time_header;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      // The same cast root fills both rootView and dravenorMainLl, so both fields refer to one
      // object.
      return new SgDravenorContainerBinding((ConstraintLayout) rootView, draveNorClose,
          draveNorHeader, dravenorContainerList, dravenorContainerListLayer, dravenorMainLl,
          informationLayout, informationText, loadingData, noRecordFound, noRecordText, spinKit,
          stakeHeader, statusHeader, timeHeader);
    }
    // Only a break reaches this line, so id names the first missing view; getResourceName expands
    // it into its full resource name and throws Resources.NotFoundException for an id the
    // resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

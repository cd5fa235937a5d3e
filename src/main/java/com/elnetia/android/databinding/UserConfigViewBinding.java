/*
 * Binds the user config layout: country and currency icon/text pairs, a detail text and a
 * change-action text, all under a LinearLayout root. Views are set once by bind() and exposed as
 * final fields. Whether it comes from inflation or an existing tree, every binding passes the same
 * six ordered lookups, and the first missing id ends bind() with an exception naming it. getRoot()
 * returns the same root that bind() received.
 */
package com.elnetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvato.app.android.R;

/** Typed views of R.layout.user_config_view; bind() looks each one up by id and throws when one is missing. */
public final class UserConfigViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView configCountryIcon;

  @NonNull
  public final TextView configCountryText;

  @NonNull
  public final ImageView configCurrencyIcon;

  @NonNull
  public final TextView configCurrencyText;

  @NonNull
  public final TextView configDetailText;

  @NonNull
  public final TextView configChangeAction;

  /**
   * Stores the six views and the root with no checks; it is private so only a fully checked set
   * reaches it.
   */
  private UserConfigViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView configCountryIcon, @NonNull TextView configCountryText, @NonNull ImageView configCurrencyIcon, @NonNull TextView configCurrencyText, @NonNull TextView configDetailText, @NonNull TextView configChangeAction) {
    this.rootView = rootView;
    this.configCountryIcon = configCountryIcon;
    this.configCountryText = configCountryText;
    this.configCurrencyIcon = configCurrencyIcon;
    this.configCurrencyText = configCurrencyText;
    this.configDetailText = configDetailText;
    this.configChangeAction = configChangeAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserConfigViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching form; the LayoutInflater is told not to attach, and parent.addView does it, so
    // parent must not be null.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static UserConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserConfigViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; a null parent
    // means the root's layout_* attributes are dropped.
    View root = inflater.inflate(R.layout.user_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserConfigViewBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the missing view; on success it is not read.
    int id;
    missingId: {
      // Order here fixes which name is reported: e.g. with config_currency_icon and
      // config_change_action both absent, the two country lookups succeed and the message names
      // config_currency_icon.
      id = R.id.config_country_icon;
      ImageView configCountryIcon = ViewBindings.findChildViewById(rootView, id);
      if (configCountryIcon == null) {
        break missingId;
      }
      id = R.id.config_country_text;
      TextView configCountryText = ViewBindings.findChildViewById(rootView, id);
      if (configCountryText == null) {
        break missingId;
      }
      id = R.id.config_currency_icon;
      ImageView configCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (configCurrencyIcon == null) {
        break missingId;
      }
      id = R.id.config_currency_text;
      TextView configCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (configCurrencyText == null) {
        break missingId;
      }
      id = R.id.config_detail_text;
      TextView configDetailText = ViewBindings.findChildViewById(rootView, id);
      if (configDetailText == null) {
        break missingId;
      }
      id = R.id.config_change_action;
      TextView configChangeAction = ViewBindings.findChildViewById(rootView, id);
      if (configChangeAction == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new UserConfigViewBinding((LinearLayout) rootView, configCountryIcon, configCountryText, configCurrencyIcon, configCurrencyText, configDetailText, configChangeAction);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

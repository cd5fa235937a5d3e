/*
 * Gives typed access to layout int_sign_up_country_fragment: a LinearLayout root with a back icon,
 * login and changeRegion texts, three SearchableView and RecyclerView pairs named for country,
 * currency and language, and a ProgressButton. inflate passes the new view to bind, which finds
 * the ten children by id in the order written. bind alone calls the private constructor, so every
 * field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.account.international.widget.SearchableView;
import com.elnetia.android.widget.ProgressButton;
import com.renvato.app.android.R;

/** Typed views of R.layout.int_sign_up_country_fragment; bind() looks each one up by id and throws when one is missing. */
public final class IntSignUpCountryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView changeRegion;

  @NonNull
  public final SearchableView searchCountry;

  @NonNull
  public final RecyclerView popupCountry;

  @NonNull
  public final SearchableView searchCurrency;

  @NonNull
  public final RecyclerView popupCurrency;

  @NonNull
  public final SearchableView searchLanguage;

  @NonNull
  public final RecyclerView popupLanguage;

  @NonNull
  public final ProgressButton next;

  /**
   * Arguments arrive in the same order they are looked up. All three SearchableView arguments
   * share one type, as do all three RecyclerView ones, so a swapped pair would still compile; the
   * argument order must therefore match the field meanings.
   */
  private IntSignUpCountryFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView back, @NonNull TextView login, @NonNull TextView changeRegion, @NonNull SearchableView searchCountry, @NonNull RecyclerView popupCountry, @NonNull SearchableView searchCurrency, @NonNull RecyclerView popupCurrency, @NonNull SearchableView searchLanguage, @NonNull RecyclerView popupLanguage, @NonNull ProgressButton next) {
    this.rootView = rootView;
    this.back = back;
    this.login = login;
    this.changeRegion = changeRegion;
    this.searchCountry = searchCountry;
    this.popupCountry = popupCountry;
    this.searchCurrency = searchCurrency;
    this.popupCurrency = popupCurrency;
    this.searchLanguage = searchLanguage;
    this.popupLanguage = popupLanguage;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntSignUpCountryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntSignUpCountryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached separately below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.int_sign_up_country_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntSignUpCountryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first view not found.
    // With popup_currency absent, id is R.id.popup_currency, the exception names it, and
    // search_language, popup_language and next are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      id = R.id.change_region;
      TextView changeRegion = ViewBindings.findChildViewById(rootView, id);
      if (changeRegion == null) {
        break missingId;
      }
      id = R.id.search_country;
      SearchableView searchCountry = ViewBindings.findChildViewById(rootView, id);
      if (searchCountry == null) {
        break missingId;
      }
      id = R.id.popup_country;
      RecyclerView popupCountry = ViewBindings.findChildViewById(rootView, id);
      if (popupCountry == null) {
        break missingId;
      }
      id = R.id.search_currency;
      SearchableView searchCurrency = ViewBindings.findChildViewById(rootView, id);
      if (searchCurrency == null) {
        break missingId;
      }
      id = R.id.popup_currency;
      RecyclerView popupCurrency = ViewBindings.findChildViewById(rootView, id);
      if (popupCurrency == null) {
        break missingId;
      }
      id = R.id.search_language;
      SearchableView searchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (searchLanguage == null) {
        break missingId;
      }
      id = R.id.popup_language;
      RecyclerView popupLanguage = ViewBindings.findChildViewById(rootView, id);
      if (popupLanguage == null) {
        break missingId;
      }
      id = R.id.next;
      ProgressButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeed; the cast requires a LinearLayout root or throws
      // ClassCastException.
      return new IntSignUpCountryFragmentBinding((LinearLayout) rootView, back, login, changeRegion, searchCountry, popupCountry, searchCurrency, popupCurrency, searchLanguage, popupLanguage, next);
    }
    // getResourceName gives the failed id's full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

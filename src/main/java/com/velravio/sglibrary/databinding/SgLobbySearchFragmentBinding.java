/*
 * Binds the lobby search screen layout, a LinearLayout root, to 26 typed child views covering the
 * search input, the history and suggestion areas, the result states and a second list. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the root to bind. bind resolves every child id in a fixed order. It either builds the binding
 * with all views present or throws naming the first missing id, so callers never see a partly
 * filled instance. Fields are final and public, so the view references cannot be swapped after
 * construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.flexbox.FlexboxLayout;
import com.velravio.aggregator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SgLobbySearchFragmentBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeSearch;

  /**
   * Typed as a plain View, so bind applies no cast for it and any view class carrying that id is
   * accepted.
   */
  @NonNull
  public final View dividerSearch;

  /**
   * bind casts to FlexboxLayout, so the layout must declare that class or a subclass under this
   * id, or binding fails with ClassCastException.
   */
  @NonNull
  public final FlexboxLayout searchHistoryItems;

  @NonNull
  public final TextView searchHistoryLabel;

  @NonNull
  public final FlexboxLayout searchSuggestionItems;

  @NonNull
  public final TextView searchSuggestionLabel;

  /**
   * The cast in bind accepts any EditText subclass, such as AppCompatEditText.
   */
  @NonNull
  public final EditText sgLobbySearchText;

  @NonNull
  public final TextView sgSearchErrorText;

  @NonNull
  public final LinearLayout sgSearchHistoryContainer;

  @NonNull
  public final LinearLayout sgSearchInputContainer;

  @NonNull
  public final RelativeLayout sgSearchInputHistorySuggestion;

  @NonNull
  public final TextView sgSearchNotMatchText;

  @NonNull
  public final LinearLayout sgSearchRemainingSpace;

  @NonNull
  public final RelativeLayout sgSearchResult;

  /**
   * Like dividerSearch, this is held as a plain View with no cast in bind.
   */
  @NonNull
  public final View sgSearchResultDivider;

  @NonNull
  public final LinearLayout sgSearchResultError;

  /**
   * bind only stores the RecyclerView reference. It sets no adapter or layout manager on either
   * list.
   */
  @NonNull
  public final RecyclerView sgSearchResultList;

  @NonNull
  public final LinearLayout sgSearchResultNotFound;

  @NonNull
  public final TextView sgSearchResultTitle;

  /**
   * SpinKitView comes from the SpinKit library imported above. It is stored like the other views,
   * and bind does not start or configure it.
   */
  @NonNull
  public final SpinKitView sgSearchSpinKit;

  @NonNull
  public final RelativeLayout sgSearchSpinKitParent;

  @NonNull
  public final LinearLayout sgSearchSuggestionContainer;

  @NonNull
  public final LinearLayout sgSearchTagContainer;

  @NonNull
  public final RelativeLayout sgYouMayLike;

  @NonNull
  public final RecyclerView sgYouMayLikeList;

  @NonNull
  public final TextView sgYouMayLikeTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind because many parameters share a type; swapping
   * two TextView arguments would still compile but wire the wrong views.
   */
  private SgLobbySearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeSearch, @NonNull View dividerSearch,
      @NonNull FlexboxLayout searchHistoryItems, @NonNull TextView searchHistoryLabel,
      @NonNull FlexboxLayout searchSuggestionItems, @NonNull TextView searchSuggestionLabel,
      @NonNull EditText sgLobbySearchText, @NonNull TextView sgSearchErrorText,
      @NonNull LinearLayout sgSearchHistoryContainer,
      @NonNull LinearLayout sgSearchInputContainer,
      @NonNull RelativeLayout sgSearchInputHistorySuggestion,
      @NonNull TextView sgSearchNotMatchText, @NonNull LinearLayout sgSearchRemainingSpace,
      @NonNull RelativeLayout sgSearchResult, @NonNull View sgSearchResultDivider,
      @NonNull LinearLayout sgSearchResultError, @NonNull RecyclerView sgSearchResultList,
      @NonNull LinearLayout sgSearchResultNotFound, @NonNull TextView sgSearchResultTitle,
      @NonNull SpinKitView sgSearchSpinKit, @NonNull RelativeLayout sgSearchSpinKitParent,
      @NonNull LinearLayout sgSearchSuggestionContainer,
      @NonNull LinearLayout sgSearchTagContainer, @NonNull RelativeLayout sgYouMayLike,
      @NonNull RecyclerView sgYouMayLikeList, @NonNull TextView sgYouMayLikeTitle) {
    this.rootView = rootView;
    this.closeSearch = closeSearch;
    this.dividerSearch = dividerSearch;
    this.searchHistoryItems = searchHistoryItems;
    this.searchHistoryLabel = searchHistoryLabel;
    this.searchSuggestionItems = searchSuggestionItems;
    this.searchSuggestionLabel = searchSuggestionLabel;
    this.sgLobbySearchText = sgLobbySearchText;
    this.sgSearchErrorText = sgSearchErrorText;
    this.sgSearchHistoryContainer = sgSearchHistoryContainer;
    this.sgSearchInputContainer = sgSearchInputContainer;
    this.sgSearchInputHistorySuggestion = sgSearchInputHistorySuggestion;
    this.sgSearchNotMatchText = sgSearchNotMatchText;
    this.sgSearchRemainingSpace = sgSearchRemainingSpace;
    this.sgSearchResult = sgSearchResult;
    this.sgSearchResultDivider = sgSearchResultDivider;
    this.sgSearchResultError = sgSearchResultError;
    this.sgSearchResultList = sgSearchResultList;
    this.sgSearchResultNotFound = sgSearchResultNotFound;
    this.sgSearchResultTitle = sgSearchResultTitle;
    this.sgSearchSpinKit = sgSearchSpinKit;
    this.sgSearchSpinKitParent = sgSearchSpinKitParent;
    this.sgSearchSuggestionContainer = sgSearchSuggestionContainer;
    this.sgSearchTagContainer = sgSearchTagContainer;
    this.sgYouMayLike = sgYouMayLike;
    this.sgYouMayLikeList = sgYouMayLikeList;
    this.sgYouMayLikeTitle = sgYouMayLikeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static SgLobbySearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgLobbySearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attachment happens through the addView call
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.sg_lobby_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgLobbySearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so when a break leaves this block, id holds the first
    // id not found. For example, if close_search is found but divider_search is not, id equals
    // R.id.divider_search at the break, and the exception message names that entry.
    missingId: {
      // Lookups run in alphabetical order of the id names. That order only decides which id is
      // reported when several are absent.
      id = R.id.close_search;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when nothing matches. A view of the wrong class under the id throws
      // ClassCastException at the cast instead of breaking out.
      AppCompatImageView closeSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeSearch == null) {
        break missingId;
      }

      id = R.id.divider_search;
      // No cast here because the field is a plain View.
      View dividerSearch = ViewBindings.findChildViewById(rootView, id);
      if (dividerSearch == null) {
        break missingId;
      }

      id = R.id.search_history_items;
      FlexboxLayout searchHistoryItems = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryItems == null) {
        break missingId;
      }

      id = R.id.search_history_label;
      TextView searchHistoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLabel == null) {
        break missingId;
      }

      id = R.id.search_suggestion_items;
      FlexboxLayout searchSuggestionItems = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionItems == null) {
        break missingId;
      }

      id = R.id.search_suggestion_label;
      TextView searchSuggestionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestionLabel == null) {
        break missingId;
      }

      id = R.id.sg_lobby_search_text;
      EditText sgLobbySearchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (sgLobbySearchText == null) {
        break missingId;
      }

      id = R.id.sg_search_error_text;
      TextView sgSearchErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchErrorText == null) {
        break missingId;
      }

      id = R.id.sg_search_history_container;
      LinearLayout sgSearchHistoryContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.sg_search_input_container;
      LinearLayout sgSearchInputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.sg_search_input_history_suggestion;
      RelativeLayout sgSearchInputHistorySuggestion = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchInputHistorySuggestion == null) {
        break missingId;
      }

      id = R.id.sg_search_not_match_text;
      TextView sgSearchNotMatchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchNotMatchText == null) {
        break missingId;
      }

      id = R.id.sg_search_remaining_space;
      LinearLayout sgSearchRemainingSpace = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchRemainingSpace == null) {
        break missingId;
      }

      id = R.id.sg_search_result;
      RelativeLayout sgSearchResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResult == null) {
        break missingId;
      }

      id = R.id.sg_search_result_divider;
      // Left uncast for the same reason as dividerSearch.
      View sgSearchResultDivider = ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResultDivider == null) {
        break missingId;
      }

      id = R.id.sg_search_result_error;
      LinearLayout sgSearchResultError = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResultError == null) {
        break missingId;
      }

      id = R.id.sg_search_result_list;
      RecyclerView sgSearchResultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResultList == null) {
        break missingId;
      }

      id = R.id.sg_search_result_not_found;
      LinearLayout sgSearchResultNotFound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResultNotFound == null) {
        break missingId;
      }

      id = R.id.sg_search_result_title;
      TextView sgSearchResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchResultTitle == null) {
        break missingId;
      }

      id = R.id.sg_search_spin_kit;
      SpinKitView sgSearchSpinKit = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchSpinKit == null) {
        break missingId;
      }

      id = R.id.sg_search_spin_kit_parent;
      RelativeLayout sgSearchSpinKitParent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchSpinKitParent == null) {
        break missingId;
      }

      id = R.id.sg_search_suggestion_container;
      LinearLayout sgSearchSuggestionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchSuggestionContainer == null) {
        break missingId;
      }

      id = R.id.sg_search_tag_container;
      LinearLayout sgSearchTagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgSearchTagContainer == null) {
        break missingId;
      }

      id = R.id.sg_you_may_like;
      RelativeLayout sgYouMayLike = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sgYouMayLike == null) {
        break missingId;
      }

      id = R.id.sg_you_may_like_list;
      RecyclerView sgYouMayLikeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sgYouMayLikeList == null) {
        break missingId;
      }

      id = R.id.sg_you_may_like_title;
      TextView sgYouMayLikeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sgYouMayLikeTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, after every lookup has succeeded. A root of any
      // other class throws ClassCastException here even though all children were found.
      return new SgLobbySearchFragmentBinding((LinearLayout) rootView, closeSearch, dividerSearch,
          searchHistoryItems, searchHistoryLabel, searchSuggestionItems, searchSuggestionLabel,
          sgLobbySearchText, sgSearchErrorText, sgSearchHistoryContainer, sgSearchInputContainer,
          sgSearchInputHistorySuggestion, sgSearchNotMatchText, sgSearchRemainingSpace,
          sgSearchResult, sgSearchResultDivider, sgSearchResultError, sgSearchResultList,
          sgSearchResultNotFound, sgSearchResultTitle, sgSearchSpinKit, sgSearchSpinKitParent,
          sgSearchSuggestionContainer, sgSearchTagContainer, sgYouMayLike, sgYouMayLikeList,
          sgYouMayLikeTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch between layout and binding surfaces at the first bind call, instead of later as
    // a null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

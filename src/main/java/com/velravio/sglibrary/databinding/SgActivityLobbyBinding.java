/*
 * Binds the lobby screen layout to typed fields so callers reach its views without their own id
 * lookups. inflate builds the view tree from the lobby layout resource, adds it to the parent only
 * if asked, and passes the root to bind. bind finds nineteen child views by id in a fixed order
 * and wraps four included sub-layouts in their own binding classes. The first id that finds no
 * view ends the lookups, and a NullPointerException naming that resource is thrown, so a caller
 * gets either a binding with every field set or no binding at all.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.velravio.aggregator.R;
import com.velravio.lobby.utils.VerticalViewPager;
import com.velravio.lobby.views.LobbyBannerPlaceHolder;
import com.velravio.sportyherov2.utils.FadingEdgeLayout;

public final class SgActivityLobbyBinding implements ViewBinding {
  /**
   * Root of the inflated layout, as returned by getRoot. It is cast from the view given to bind,
   * so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LobbyBannerPlaceHolder bannerShimmer;

  @NonNull
  public final FadingEdgeLayout fade;

  /**
   * Holds a nested binding for the included error layout, not a raw view; that layout's children
   * are reached through the nested binding's own fields.
   */
  @NonNull
  public final SgErrorLayoutBinding includeLayout;

  @NonNull
  public final RecyclerView lobbyCategoryShimmer;

  @NonNull
  public final RecyclerView lobbyListShimmer;

  @NonNull
  public final ImageView notImage;

  @NonNull
  public final ConstraintLayout notificationLayout;

  @NonNull
  public final VerticalViewPager notificationList;

  @NonNull
  public final LobbyBannerPlaceHolder notificationShimmer;

  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final ViewPager2 sgBannerViewpager;

  /**
   * Also a nested binding, built from the view found under sg_search_tab.
   */
  @NonNull
  public final CustomLobbyTabLayoutBinding sgSearchTab;

  @NonNull
  public final SgSearchTooltipBinding sgSearchTooltip;

  @NonNull
  public final TabLayout sgTabLayout;

  @NonNull
  public final View sgView;

  @NonNull
  public final ViewPager2 sgViewpager;

  @NonNull
  public final SwipeRefreshLayout swipeContainerError;

  @NonNull
  public final RelativeLayout tabRelative;

  @NonNull
  public final SgFragmentLobbyToolbarBinding toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private SgActivityLobbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LobbyBannerPlaceHolder bannerShimmer, @NonNull FadingEdgeLayout fade,
      @NonNull SgErrorLayoutBinding includeLayout, @NonNull RecyclerView lobbyCategoryShimmer,
      @NonNull RecyclerView lobbyListShimmer, @NonNull ImageView notImage,
      @NonNull ConstraintLayout notificationLayout, @NonNull VerticalViewPager notificationList,
      @NonNull LobbyBannerPlaceHolder notificationShimmer, @NonNull FrameLayout searchFragment,
      @NonNull ViewPager2 sgBannerViewpager, @NonNull CustomLobbyTabLayoutBinding sgSearchTab,
      @NonNull SgSearchTooltipBinding sgSearchTooltip, @NonNull TabLayout sgTabLayout,
      @NonNull View sgView, @NonNull ViewPager2 sgViewpager,
      @NonNull SwipeRefreshLayout swipeContainerError, @NonNull RelativeLayout tabRelative,
      @NonNull SgFragmentLobbyToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bannerShimmer = bannerShimmer;
    this.fade = fade;
    this.includeLayout = includeLayout;
    this.lobbyCategoryShimmer = lobbyCategoryShimmer;
    this.lobbyListShimmer = lobbyListShimmer;
    this.notImage = notImage;
    this.notificationLayout = notificationLayout;
    this.notificationList = notificationList;
    this.notificationShimmer = notificationShimmer;
    this.searchFragment = searchFragment;
    this.sgBannerViewpager = sgBannerViewpager;
    this.sgSearchTab = sgSearchTab;
    this.sgSearchTooltip = sgSearchTooltip;
    this.sgTabLayout = sgTabLayout;
    this.sgView = sgView;
    this.sgViewpager = sgViewpager;
    this.swipeContainerError = swipeContainerError;
    this.tabRelative = tabRelative;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, so it is the top of the tree that every
   * field hangs from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's XML layout params are not
   * resolved against any container and nothing is attached.
   */
  @NonNull
  public static SgActivityLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SgActivityLobbyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout root and not the parent, while a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.sg_activity_lobby, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation so that bind still receives the layout root.
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SgActivityLobbyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported by resource name.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the id that failed.
    missingId: {
      // Example: if banner_shimmer is found but fade is not, the block breaks with id equal to
      // R.id.fade. The message then ends with that id's full resource name in the package:id/fade
      // form.
      id = R.id.banner_shimmer;
      LobbyBannerPlaceHolder bannerShimmer = ViewBindings.findChildViewById(rootView, id);
      if (bannerShimmer == null) {
        break missingId;
      }

      id = R.id.fade;
      FadingEdgeLayout fade = ViewBindings.findChildViewById(rootView, id);
      if (fade == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // Found as a plain View because the included layout is handed to its own binding class,
      // which resolves that layout's children.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested bind runs before the lookups below, so anything it raises surfaces before later
      // ids here are checked.
      SgErrorLayoutBinding binding_includeLayout = SgErrorLayoutBinding.bind(includeLayout);

      id = R.id.lobby_category_shimmer;
      RecyclerView lobbyCategoryShimmer = ViewBindings.findChildViewById(rootView, id);
      if (lobbyCategoryShimmer == null) {
        break missingId;
      }

      id = R.id.lobby_list_shimmer;
      RecyclerView lobbyListShimmer = ViewBindings.findChildViewById(rootView, id);
      if (lobbyListShimmer == null) {
        break missingId;
      }

      id = R.id.not_image;
      ImageView notImage = ViewBindings.findChildViewById(rootView, id);
      if (notImage == null) {
        break missingId;
      }

      id = R.id.notification_layout;
      ConstraintLayout notificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationLayout == null) {
        break missingId;
      }

      id = R.id.notification_list;
      VerticalViewPager notificationList = ViewBindings.findChildViewById(rootView, id);
      if (notificationList == null) {
        break missingId;
      }

      id = R.id.notification_shimmer;
      LobbyBannerPlaceHolder notificationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (notificationShimmer == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      FrameLayout searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.sg_banner_viewpager;
      ViewPager2 sgBannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sgBannerViewpager == null) {
        break missingId;
      }

      id = R.id.sg_search_tab;
      // Another include, handled like include_layout: found as a View, then bound by its own
      // class.
      View sgSearchTab = ViewBindings.findChildViewById(rootView, id);
      if (sgSearchTab == null) {
        break missingId;
      }
      CustomLobbyTabLayoutBinding binding_sgSearchTab = CustomLobbyTabLayoutBinding.bind(sgSearchTab);

      id = R.id.sg_search_tooltip;
      View sgSearchTooltip = ViewBindings.findChildViewById(rootView, id);
      if (sgSearchTooltip == null) {
        break missingId;
      }
      SgSearchTooltipBinding binding_sgSearchTooltip = SgSearchTooltipBinding.bind(sgSearchTooltip);

      id = R.id.sg_tab_layout;
      TabLayout sgTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (sgTabLayout == null) {
        break missingId;
      }

      id = R.id.sg_view;
      View sgView = ViewBindings.findChildViewById(rootView, id);
      if (sgView == null) {
        break missingId;
      }

      id = R.id.sg_viewpager;
      ViewPager2 sgViewpager = ViewBindings.findChildViewById(rootView, id);
      if (sgViewpager == null) {
        break missingId;
      }

      id = R.id.swipe_container_error;
      SwipeRefreshLayout swipeContainerError = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerError == null) {
        break missingId;
      }

      id = R.id.tab_relative;
      RelativeLayout tabRelative = ViewBindings.findChildViewById(rootView, id);
      if (tabRelative == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The last include. Its nested bind is the final step before construction.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      SgFragmentLobbyToolbarBinding binding_toolbarLayout = SgFragmentLobbyToolbarBinding.bind(toolbarLayout);

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new SgActivityLobbyBinding((ConstraintLayout) rootView, bannerShimmer, fade,
          binding_includeLayout, lobbyCategoryShimmer, lobbyListShimmer, notImage,
          notificationLayout, notificationList, notificationShimmer, searchFragment,
          sgBannerViewpager, binding_sgSearchTab, binding_sgSearchTooltip, sgTabLayout, sgView,
          sgViewpager, swipeContainerError, tabRelative, binding_toolbarLayout);
    }
    // Runs only after a break. It turns the numeric id into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not made to catch it; a layout without one of the required ids
    // fails here rather than later through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

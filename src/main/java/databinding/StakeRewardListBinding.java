/*
 * Binds the stake_reward_list layout: a LinearLayout root with twenty required children found by
 * ID. These include an included action bar, a SwipeRefreshLayout, image, text and button views,
 * two ConstraintLayout groups, a shimmer container, a claim-all row, and a TabLayout with a pager.
 * The inflate overloads create the tree and pass its root to bind, which looks each child up in
 * field order and stops at the first missing one, so a returned binding has every field set. The
 * action bar alone is wrapped in its own nested binding rather than kept as a raw view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnetia.android.R;

/** View binding of R.layout.stake_reward_list. */
public final class StakeRewardListBinding implements ViewBinding {
  @NonNull private final android.widget.LinearLayout rootView;
  /**
   * Holds the nested binding made from the view with ID action_bar, so that view's children are
   * reached through actionBar rather than through fields here.
   */
  @NonNull public final databinding.LoyaltyActionBarBinding actionBar;
  /**
   * SwipeRefreshLayout wraps content that the user can pull down to request a refresh. The binding
   * only exposes it.
   */
  @NonNull public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
  @NonNull public final android.widget.ImageView ivBannerBg;
  @NonNull public final android.widget.TextView tvTitle;
  @NonNull public final android.widget.ImageView ivStatusIcon;
  @NonNull public final android.widget.TextView tvStatus;
  @NonNull public final android.widget.TextView tvSubtitle;
  @NonNull public final com.elnetia.plugin.elmelio.widget.DancingNumber tvPotentialRewards;
  @NonNull public final android.widget.TextView tvTimeLabel;
  @NonNull public final android.widget.TextView tvCountDown;
  @NonNull public final android.widget.Button btnJoin;
  @NonNull public final android.widget.ImageView ivTips;
  /**
   * ConstraintLayout Group views apply their visibility to the views they reference. Setting
   * visibility on groupBanner or groupEmptyActivity therefore changes those referenced views, not
   * just the group.
   */
  @NonNull public final androidx.constraintlayout.widget.Group groupBanner;
  @NonNull public final androidx.constraintlayout.widget.Group groupEmptyActivity;
  /**
   * ShimmerFrameLayout draws an animated shine over its content while its shimmer runs.
   */
  @NonNull public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
  @NonNull public final android.widget.LinearLayout claimAllContainer;
  @NonNull public final android.widget.TextView tvTotalUnclaimedRewards;
  @NonNull public final com.elnetia.android.widget.ProgressButton btnClaimAll;
  /**
   * TabLayout and the pager below are exposed separately. Any linking of tabs to pages happens
   * outside this binding.
   */
  @NonNull public final com.google.android.material.tabs.TabLayout tabLayout;
  @NonNull public final com.elnetia.android.royalty.stakerewardlist.ui.widget.RewardViewPager viewPager;
  /**
   * Private, so instances come only from bind, which passes every argument non-null once all its
   * lookups succeed.
   */
  private StakeRewardListBinding(@NonNull android.widget.LinearLayout rootView, @NonNull databinding.LoyaltyActionBarBinding actionBar, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.ImageView ivBannerBg, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView ivStatusIcon, @NonNull android.widget.TextView tvStatus, @NonNull android.widget.TextView tvSubtitle, @NonNull com.elnetia.plugin.elmelio.widget.DancingNumber tvPotentialRewards, @NonNull android.widget.TextView tvTimeLabel, @NonNull android.widget.TextView tvCountDown, @NonNull android.widget.Button btnJoin, @NonNull android.widget.ImageView ivTips, @NonNull androidx.constraintlayout.widget.Group groupBanner, @NonNull androidx.constraintlayout.widget.Group groupEmptyActivity, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull android.widget.LinearLayout claimAllContainer, @NonNull android.widget.TextView tvTotalUnclaimedRewards, @NonNull com.elnetia.android.widget.ProgressButton btnClaimAll, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull com.elnetia.android.royalty.stakerewardlist.ui.widget.RewardViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ivBannerBg = ivBannerBg;
    this.tvTitle = tvTitle;
    this.ivStatusIcon = ivStatusIcon;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvPotentialRewards = tvPotentialRewards;
    this.tvTimeLabel = tvTimeLabel;
    this.tvCountDown = tvCountDown;
    this.btnJoin = btnJoin;
    this.ivTips = ivTips;
    this.groupBanner = groupBanner;
    this.groupEmptyActivity = groupEmptyActivity;
    this.shimmerLayout = shimmerLayout;
    this.claimAllContainer = claimAllContainer;
    this.tvTotalUnclaimedRewards = tvTotalUnclaimedRewards;
    this.btnClaimAll = btnClaimAll;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  /**
   * getRoot narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override @NonNull public android.widget.LinearLayout getRoot() { return rootView; }
  /**
   * Single-argument overload: with no parent, the root gets no parent-based layout parameters and
   * is left unattached.
   */
  @NonNull public static StakeRewardListBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }
  @NonNull public static StakeRewardListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying layout parameters only. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.stake_reward_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }
  @NonNull public static StakeRewardListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup it guards, so a break leaves id on the ID that failed
    // and the throw below can name it.
    missingId: {
      id = R.id.action_bar;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) break missingId;
      // The included action bar's view is bound at once. If that nested bind throws, the nineteen
      // lookups below do not run.
      databinding.LoyaltyActionBarBinding actionBar = databinding.LoyaltyActionBarBinding.bind(actionBarView);
      id = R.id.swipe_refresh_layout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) break missingId;
      id = R.id.iv_banner_bg;
      android.widget.ImageView ivBannerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerBg == null) break missingId;
      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.iv_status_icon;
      android.widget.ImageView ivStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusIcon == null) break missingId;
      id = R.id.tv_status;
      android.widget.TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) break missingId;
      id = R.id.tv_subtitle;
      android.widget.TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) break missingId;
      id = R.id.tv_potential_rewards;
      com.elnetia.plugin.elmelio.widget.DancingNumber tvPotentialRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvPotentialRewards == null) break missingId;
      id = R.id.tv_time_label;
      android.widget.TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) break missingId;
      id = R.id.tv_count_down;
      android.widget.TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) break missingId;
      id = R.id.btn_join;
      android.widget.Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) break missingId;
      id = R.id.iv_tips;
      android.widget.ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) break missingId;
      id = R.id.group_banner;
      androidx.constraintlayout.widget.Group groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) break missingId;
      id = R.id.group_empty_activity;
      androidx.constraintlayout.widget.Group groupEmptyActivity = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyActivity == null) break missingId;
      id = R.id.shimmer_layout;
      com.facebook.shimmer.ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) break missingId;
      id = R.id.claim_all_container;
      android.widget.LinearLayout claimAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (claimAllContainer == null) break missingId;
      id = R.id.tv_total_unclaimed_rewards;
      android.widget.TextView tvTotalUnclaimedRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUnclaimedRewards == null) break missingId;
      id = R.id.btn_claim_all;
      com.elnetia.android.widget.ProgressButton btnClaimAll = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimAll == null) break missingId;
      id = R.id.tab_layout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) break missingId;
      // The pager is the last lookup. Finding every earlier child but not view_pager still ends in
      // the throw, so no partial binding is ever returned.
      id = R.id.view_pager;
      com.elnetia.android.royalty.stakerewardlist.ui.widget.RewardViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) break missingId;
      // The cast runs only after all twenty children are found, so a root of the wrong type fails
      // with ClassCastException rather than a missing-view message.
      return new StakeRewardListBinding((android.widget.LinearLayout) rootView, actionBar, swipeRefreshLayout, ivBannerBg, tvTitle, ivStatusIcon, tvStatus, tvSubtitle, tvPotentialRewards, tvTimeLabel, tvCountDown, btnJoin, ivTips, groupBanner, groupEmptyActivity, shimmerLayout, claimAllContainer, tvTotalUnclaimedRewards, btnClaimAll, tabLayout, viewPager);
    }
    // For example, if tv_count_down is absent, the nine lookups before it succeed, id holds
    // R.id.tv_count_down here, and btn_join onward are never searched.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}

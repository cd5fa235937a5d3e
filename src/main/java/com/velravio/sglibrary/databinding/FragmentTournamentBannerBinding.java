/*
 * Turns the tournament banner layout into one object whose typed fields point at its child views,
 * so callers never look views up themselves. A caller either inflates the layout through one of
 * the two inflate methods, which both end in bind, or passes a root it already inflated straight
 * to bind. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, then throws with that id's resource name. Only when every lookup succeeds does it
 * cast the root to FrameLayout and call the private constructor, which stores each reference
 * exactly once.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.velravio.aggregator.R;
import com.velravio.commons.tournament.util.DigitTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private, and bind calls it only after
 * every lookup has returned non-null, so no field of a constructed binding is null.
 */
public final class FragmentTournamentBannerBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, handed out through getRoot; it stays private while the
   * child references below are public.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public child reference is final and assigned once in the constructor; callers read these
   * fields directly, for example to set listeners or text, and the class adds no behavior of its
   * own on top of them.
   */
  @NonNull
  public final ImageView btnClose;

  /**
   * day, hour and minute are TextViews bound to the ids day, hour and minute; they are separate
   * objects from tvHours, tvMinutes and tvSeconds, which bind fetches under their own tv_ ids.
   */
  @NonNull
  public final TextView day;

  /**
   * Group is a ConstraintLayout helper that holds no views itself; setting its visibility applies
   * to the ids it references inside the same ConstraintLayout.
   */
  @NonNull
  public final Group grpJoinTournament;

  @NonNull
  public final Group grpOutOfRank;

  @NonNull
  public final Group grpPlaceFirstBet;

  /**
   * The New and Old timer groups, containers and text views are all separate required lookups, so
   * bind throws if the layout drops any one of them.
   */
  @NonNull
  public final Group grpTimerBannerNew;

  @NonNull
  public final Group grpTimerBannerOld;

  @NonNull
  public final Group grpTournamentStopped;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView icArrowDown;

  @NonNull
  public final ImageView icArrowUp;

  @NonNull
  public final ImageView icExpandTournament;

  @NonNull
  public final ImageView imgTrophy;

  @NonNull
  public final ImageView imgTrophyConfetti;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBgTrophy;

  @NonNull
  public final LinearLayout joinBannerTextContainer;

  @NonNull
  public final LinearLayout layoutDays;

  @NonNull
  public final LinearLayout layoutFirstBet;

  @NonNull
  public final LinearLayout layoutHours;

  /**
   * Declared and cast as ConstraintLayout, so changing this view's class in the layout file also
   * needs this field type and the matching cast in bind changed.
   */
  @NonNull
  public final ConstraintLayout layoutInOutOfRank;

  @NonNull
  public final LinearLayout layoutJoinButton;

  @NonNull
  public final LinearLayout layoutMin;

  @NonNull
  public final LinearLayout layoutTimer;

  @NonNull
  public final LinearLayout layoutTimerBannerNew;

  @NonNull
  public final LinearLayout layoutTimerBannerOld;

  @NonNull
  public final LinearLayout layoutTimerNew;

  @NonNull
  public final ConstraintLayout layoutTournamentBanner;

  @NonNull
  public final TextView minute;

  @NonNull
  public final ConstraintLayout prizesSection;

  @NonNull
  public final ConstraintLayout rankSection;

  @NonNull
  public final LinearLayout tournamentStopped;

  @NonNull
  public final TextView tvColon1;

  @NonNull
  public final TextView tvColon2;

  @NonNull
  public final TextView tvDaysNew;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvHoursNew;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvMinutesNew;

  @NonNull
  public final TextView tvPrizesLabel;

  @NonNull
  public final TextView tvPrizesRankIn;

  @NonNull
  public final TextView tvPrizesRankOut;

  /**
   * Typed as DigitTextView, not TextView; bind casts tv_rank to this class, so the layout must
   * declare it as DigitTextView or a subclass or binding fails.
   */
  @NonNull
  public final DigitTextView tvRank;

  @NonNull
  public final TextView tvRankLabel;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvStartsIn;

  @NonNull
  public final TextView tvStoppedAmount;

  @NonNull
  public final TextView tvStoppedSubtitle;

  @NonNull
  public final TextView tvStoppedTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleAmount;

  @NonNull
  public final TextView tvSubtitleFirstBet;

  @NonNull
  public final TextView tvSubtitleMore;

  @NonNull
  public final TextView tvTimerBannerTextNew;

  @NonNull
  public final TextView tvTimerBannerTextOld;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFirstBet;

  @NonNull
  public final TextView tvTotalRank;

  /**
   * Last field and also the last lookup in bind; new views fit into the same alphabetical slot in
   * the fields, parameters, assignments and lookups.
   */
  @NonNull
  public final LinearLayout userRanks;

  /**
   * Takes the root first and then one parameter per child in field order; it does no checks
   * because its only caller, bind, has already rejected null lookups.
   */
  private FragmentTournamentBannerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView day, @NonNull Group grpJoinTournament,
      @NonNull Group grpOutOfRank, @NonNull Group grpPlaceFirstBet,
      @NonNull Group grpTimerBannerNew, @NonNull Group grpTimerBannerOld,
      @NonNull Group grpTournamentStopped, @NonNull TextView hour, @NonNull ImageView icArrowDown,
      @NonNull ImageView icArrowUp, @NonNull ImageView icExpandTournament,
      @NonNull ImageView imgTrophy, @NonNull ImageView imgTrophyConfetti,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBgTrophy,
      @NonNull LinearLayout joinBannerTextContainer, @NonNull LinearLayout layoutDays,
      @NonNull LinearLayout layoutFirstBet, @NonNull LinearLayout layoutHours,
      @NonNull ConstraintLayout layoutInOutOfRank, @NonNull LinearLayout layoutJoinButton,
      @NonNull LinearLayout layoutMin, @NonNull LinearLayout layoutTimer,
      @NonNull LinearLayout layoutTimerBannerNew, @NonNull LinearLayout layoutTimerBannerOld,
      @NonNull LinearLayout layoutTimerNew, @NonNull ConstraintLayout layoutTournamentBanner,
      @NonNull TextView minute, @NonNull ConstraintLayout prizesSection,
      @NonNull ConstraintLayout rankSection, @NonNull LinearLayout tournamentStopped,
      @NonNull TextView tvColon1, @NonNull TextView tvColon2, @NonNull TextView tvDaysNew,
      @NonNull TextView tvHours, @NonNull TextView tvHoursNew, @NonNull TextView tvJoin,
      @NonNull TextView tvMinutes, @NonNull TextView tvMinutesNew,
      @NonNull TextView tvPrizesLabel, @NonNull TextView tvPrizesRankIn,
      @NonNull TextView tvPrizesRankOut, @NonNull DigitTextView tvRank,
      @NonNull TextView tvRankLabel, @NonNull TextView tvSeconds, @NonNull TextView tvStartsIn,
      @NonNull TextView tvStoppedAmount, @NonNull TextView tvStoppedSubtitle,
      @NonNull TextView tvStoppedTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleAmount, @NonNull TextView tvSubtitleFirstBet,
      @NonNull TextView tvSubtitleMore, @NonNull TextView tvTimerBannerTextNew,
      @NonNull TextView tvTimerBannerTextOld, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFirstBet, @NonNull TextView tvTotalRank,
      @NonNull LinearLayout userRanks) {
    // Plain one-to-one assignments; adding a view means a new field, parameter, assignment and
    // lookup in bind, each at the same position.
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.day = day;
    this.grpJoinTournament = grpJoinTournament;
    this.grpOutOfRank = grpOutOfRank;
    this.grpPlaceFirstBet = grpPlaceFirstBet;
    this.grpTimerBannerNew = grpTimerBannerNew;
    this.grpTimerBannerOld = grpTimerBannerOld;
    this.grpTournamentStopped = grpTournamentStopped;
    this.hour = hour;
    this.icArrowDown = icArrowDown;
    this.icArrowUp = icArrowUp;
    this.icExpandTournament = icExpandTournament;
    this.imgTrophy = imgTrophy;
    this.imgTrophyConfetti = imgTrophyConfetti;
    this.ivArrow = ivArrow;
    this.ivBgTrophy = ivBgTrophy;
    this.joinBannerTextContainer = joinBannerTextContainer;
    this.layoutDays = layoutDays;
    this.layoutFirstBet = layoutFirstBet;
    this.layoutHours = layoutHours;
    this.layoutInOutOfRank = layoutInOutOfRank;
    this.layoutJoinButton = layoutJoinButton;
    this.layoutMin = layoutMin;
    this.layoutTimer = layoutTimer;
    this.layoutTimerBannerNew = layoutTimerBannerNew;
    this.layoutTimerBannerOld = layoutTimerBannerOld;
    this.layoutTimerNew = layoutTimerNew;
    this.layoutTournamentBanner = layoutTournamentBanner;
    this.minute = minute;
    this.prizesSection = prizesSection;
    this.rankSection = rankSection;
    this.tournamentStopped = tournamentStopped;
    this.tvColon1 = tvColon1;
    this.tvColon2 = tvColon2;
    this.tvDaysNew = tvDaysNew;
    this.tvHours = tvHours;
    this.tvHoursNew = tvHoursNew;
    this.tvJoin = tvJoin;
    this.tvMinutes = tvMinutes;
    this.tvMinutesNew = tvMinutesNew;
    this.tvPrizesLabel = tvPrizesLabel;
    this.tvPrizesRankIn = tvPrizesRankIn;
    this.tvPrizesRankOut = tvPrizesRankOut;
    this.tvRank = tvRank;
    this.tvRankLabel = tvRankLabel;
    this.tvSeconds = tvSeconds;
    this.tvStartsIn = tvStartsIn;
    this.tvStoppedAmount = tvStoppedAmount;
    this.tvStoppedSubtitle = tvStoppedSubtitle;
    this.tvStoppedTitle = tvStoppedTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleAmount = tvSubtitleAmount;
    this.tvSubtitleFirstBet = tvSubtitleFirstBet;
    this.tvSubtitleMore = tvSubtitleMore;
    this.tvTimerBannerTextNew = tvTimerBannerTextNew;
    this.tvTimerBannerTextOld = tvTimerBannerTextOld;
    this.tvTitle = tvTitle;
    this.tvTitleFirstBet = tvTitleFirstBet;
    this.tvTotalRank = tvTotalRank;
    this.userRanks = userRanks;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout and returns the same object bind
   * received, so a fragment can hand it back from its view-creation callback.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating without a parent: layout params from the root's layout_ attributes are
   * not resolved against any container, and nothing is attached.
   */
  @NonNull
  public static FragmentTournamentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and then attaches by hand if asked, so bind sees the same root either
   * way; parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static FragmentTournamentBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent's type
    // while leaving the new view unattached.
    View root = inflater.inflate(R.layout.fragment_tournament_banner, parent, false);
    // Attaching here rather than through the inflater keeps root pointing at the inflated layout
    // itself, not at the parent the inflater would return when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, after inflation and any attachment have already
    // happened.
    return bind(root);
  }

  /**
   * Each lookup searches the descendants of rootView by id; on failure the method throws, and it
   * never returns a binding with a missing view.
   */
  @NonNull
  public static FragmentTournamentBannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried once a break leaves
    // the block.
    int id;
    // The block either returns the finished binding from inside or is left by break, so the code
    // after it runs only when some view was not found.
    missingId: {
      id = R.id.btn_close;
      // The cast is checked at run time: a view with this id but another class throws
      // ClassCastException here instead of the NullPointerException used for a missing id.
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id names, so the error reports the first missing id
      // in that order; if both day and tv_join are absent, only day is named.
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.grp_join_tournament;
      Group grpJoinTournament = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpJoinTournament == null) {
        break missingId;
      }

      id = R.id.grp_out_of_rank;
      Group grpOutOfRank = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpOutOfRank == null) {
        break missingId;
      }

      id = R.id.grp_place_first_bet;
      Group grpPlaceFirstBet = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpPlaceFirstBet == null) {
        break missingId;
      }

      id = R.id.grp_timer_banner_new;
      Group grpTimerBannerNew = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpTimerBannerNew == null) {
        break missingId;
      }

      id = R.id.grp_timer_banner_old;
      Group grpTimerBannerOld = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpTimerBannerOld == null) {
        break missingId;
      }

      id = R.id.grp_tournament_stopped;
      Group grpTournamentStopped = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpTournamentStopped == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ic_arrow_down;
      ImageView icArrowDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icArrowDown == null) {
        break missingId;
      }

      id = R.id.ic_arrow_up;
      ImageView icArrowUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icArrowUp == null) {
        break missingId;
      }

      id = R.id.ic_expand_tournament;
      ImageView icExpandTournament = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icExpandTournament == null) {
        break missingId;
      }

      id = R.id.img_trophy;
      ImageView imgTrophy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTrophy == null) {
        break missingId;
      }

      id = R.id.img_trophy_confetti;
      ImageView imgTrophyConfetti = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTrophyConfetti == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_bg_trophy;
      ImageView ivBgTrophy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBgTrophy == null) {
        break missingId;
      }

      id = R.id.join_banner_text_container;
      // Cast to LinearLayout; as with every lookup, the view must be that class or a subclass of
      // it.
      LinearLayout joinBannerTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (joinBannerTextContainer == null) {
        break missingId;
      }

      id = R.id.layout_days;
      LinearLayout layoutDays = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutDays == null) {
        break missingId;
      }

      id = R.id.layout_first_bet;
      LinearLayout layoutFirstBet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstBet == null) {
        break missingId;
      }

      id = R.id.layout_hours;
      LinearLayout layoutHours = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.layout_in_out_of_rank;
      // One of three ConstraintLayout lookups, alongside prizes_section and rank_section; each
      // cast has to match the field type declared above.
      ConstraintLayout layoutInOutOfRank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInOutOfRank == null) {
        break missingId;
      }

      id = R.id.layout_join_button;
      LinearLayout layoutJoinButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinButton == null) {
        break missingId;
      }

      id = R.id.layout_min;
      LinearLayout layoutMin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutMin == null) {
        break missingId;
      }

      id = R.id.layout_timer;
      LinearLayout layoutTimer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      id = R.id.layout_timer_banner_new;
      LinearLayout layoutTimerBannerNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerBannerNew == null) {
        break missingId;
      }

      id = R.id.layout_timer_banner_old;
      LinearLayout layoutTimerBannerOld = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerBannerOld == null) {
        break missingId;
      }

      id = R.id.layout_timer_new;
      LinearLayout layoutTimerNew = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTimerNew == null) {
        break missingId;
      }

      id = R.id.layout_tournament_banner;
      ConstraintLayout layoutTournamentBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTournamentBanner == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.prizes_section;
      ConstraintLayout prizesSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (prizesSection == null) {
        break missingId;
      }

      id = R.id.rank_section;
      ConstraintLayout rankSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankSection == null) {
        break missingId;
      }

      id = R.id.tournament_stopped;
      LinearLayout tournamentStopped = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tournamentStopped == null) {
        break missingId;
      }

      id = R.id.tv_colon1;
      TextView tvColon1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColon1 == null) {
        break missingId;
      }

      id = R.id.tv_colon2;
      TextView tvColon2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColon2 == null) {
        break missingId;
      }

      id = R.id.tv_days_new;
      TextView tvDaysNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNew == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_hours_new;
      TextView tvHoursNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoursNew == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_minutes_new;
      TextView tvMinutesNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinutesNew == null) {
        break missingId;
      }

      id = R.id.tv_prizes_label;
      TextView tvPrizesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrizesLabel == null) {
        break missingId;
      }

      id = R.id.tv_prizes_rank_in;
      TextView tvPrizesRankIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrizesRankIn == null) {
        break missingId;
      }

      id = R.id.tv_prizes_rank_out;
      TextView tvPrizesRankOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrizesRankOut == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      // The only lookup cast to the custom DigitTextView type; a plain TextView in the layout
      // under tv_rank fails this cast.
      DigitTextView tvRank = (DigitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_label;
      TextView tvRankLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_starts_in;
      TextView tvStartsIn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartsIn == null) {
        break missingId;
      }

      id = R.id.tv_stopped_amount;
      TextView tvStoppedAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedAmount == null) {
        break missingId;
      }

      id = R.id.tv_stopped_subtitle;
      TextView tvStoppedSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_stopped_title;
      TextView tvStoppedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppedTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_amount;
      TextView tvSubtitleAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleAmount == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_first_bet;
      TextView tvSubtitleFirstBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleFirstBet == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_more;
      TextView tvSubtitleMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleMore == null) {
        break missingId;
      }

      id = R.id.tv_timer_banner_text_new;
      TextView tvTimerBannerTextNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerBannerTextNew == null) {
        break missingId;
      }

      id = R.id.tv_timer_banner_text_old;
      TextView tvTimerBannerTextOld = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimerBannerTextOld == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_first_bet;
      TextView tvTitleFirstBet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstBet == null) {
        break missingId;
      }

      id = R.id.tv_total_rank;
      TextView tvTotalRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRank == null) {
        break missingId;
      }

      // Final required lookup; reaching the constructor call below means all children were found.
      id = R.id.user_ranks;
      LinearLayout userRanks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userRanks == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found, so a root of
      // another class with all children present fails at this point; because many arguments share
      // the TextView type, swapping two of them would still compile but bind the wrong views.
      return new FragmentTournamentBannerBinding((FrameLayout) rootView, btnClose, day,
          grpJoinTournament, grpOutOfRank, grpPlaceFirstBet, grpTimerBannerNew, grpTimerBannerOld,
          grpTournamentStopped, hour, icArrowDown, icArrowUp, icExpandTournament, imgTrophy,
          imgTrophyConfetti, ivArrow, ivBgTrophy, joinBannerTextContainer, layoutDays,
          layoutFirstBet, layoutHours, layoutInOutOfRank, layoutJoinButton, layoutMin, layoutTimer,
          layoutTimerBannerNew, layoutTimerBannerOld, layoutTimerNew, layoutTournamentBanner,
          minute, prizesSection, rankSection, tournamentStopped, tvColon1, tvColon2, tvDaysNew,
          tvHours, tvHoursNew, tvJoin, tvMinutes, tvMinutesNew, tvPrizesLabel, tvPrizesRankIn,
          tvPrizesRankOut, tvRank, tvRankLabel, tvSeconds, tvStartsIn, tvStoppedAmount,
          tvStoppedSubtitle, tvStoppedTitle, tvSubtitle, tvSubtitleAmount, tvSubtitleFirstBet,
          tvSubtitleMore, tvTimerBannerTextNew, tvTimerBannerTextOld, tvTitle, tvTitleFirstBet,
          tvTotalRank, userRanks);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into the full
    // package:type/entry form, for example a name ending in id/tv_join.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

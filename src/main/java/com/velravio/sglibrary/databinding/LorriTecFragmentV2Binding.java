/*
 * Gives typed, ready-found references to the views that the sporty_hero_fragment_v2 layout carries
 * under the IDs listed here, so callers avoid repeated lookups. A caller either inflates the
 * layout through one of the two inflate methods or passes an already inflated root to bind. Both
 * paths end in bind, which searches the root's subtree for each required ID in a fixed order,
 * casts each result to its expected type, and wraps three included sub-layouts in their own
 * binding objects. If any lookup returns null, bind stops at that ID and throws, so an instance
 * exists only when every field is non-null. After construction every field is final and never
 * reassigned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.commons.utils.SnowfallView;
import com.velravio.sportyherov2.components.SHKeypadContainer;
import com.velravio.sportyherov1.components.SHOverBetComponent;
import com.velravio.sportyherov1.components.SHRangeComponent;
import com.velravio.sportyherov2.components.SHToastContainer;
import com.velravio.sportyherov1.components.ShAllBetList;
import com.velravio.sportyherov1.components.ShBetContainer;
import com.velravio.sportyherov1.components.ShHeaderContainer;
import com.velravio.sportyherov1.components.ShMultiplierContainer;
import com.velravio.sportyherov1.components.ShRoundHistoryContainer;
import com.velravio.sportyherov1.components.SideBetTabContainer;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose one method, getRoot, lets generic code reach the root without
 * knowing this class's fields.
 */
public final class LorriTecFragmentV2Binding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. bind passes the same root object here and to
     * topParentLayout, so both always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout allBetHeaderCard;

    @NonNull
    public final AppCompatTextView allBets;

    /**
     * bind casts the found view to MaterialCardView, so a plain CardView or another view type with
     * this ID fails with ClassCastException rather than a null check.
     */
    @NonNull
    public final MaterialCardView allBetsLayoutCard;

    @NonNull
    public final ShBetContainer betContainer;

    /**
     * A separate ShBetContainer found under its own ID, bet_container1. It is a different view
     * instance from betContainer, not an alias of it.
     */
    @NonNull
    public final ShBetContainer betContainer1;

    /**
     * A ConstraintLayout Group has no drawing of its own. It applies its visibility and elevation
     * to the views it references in the layout, so toggling this field changes several views at
     * once.
     */
    @NonNull
    public final Group betContainerLayout;

    @NonNull
    public final View blackOverlay;

    /**
     * One of six BlurView fields (blurBgAllBet, blurBgBet, blurBgBet1, blurBgPm, blurBgSbTab,
     * blurBgSideBet). Each is found by its own ID, and this class only locates them without
     * configuring any blur.
     */
    @NonNull
    public final BlurView blurBgAllBet;

    @NonNull
    public final BlurView blurBgBet;

    @NonNull
    public final BlurView blurBgBet1;

    @NonNull
    public final FrameLayout blurBgParent;

    @NonNull
    public final BlurView blurBgPm;

    @NonNull
    public final BlurView blurBgSbTab;

    @NonNull
    public final BlurView blurBgSideBet;

    @NonNull
    public final ImageView blurTarget1;

    @NonNull
    public final ImageView blurTarget2;

    /**
     * Typed as TextView, the broader type, so any TextView subclass with this ID passes the cast.
     * By contrast, allBets, myBets and topWins must be AppCompatTextView.
     */
    @NonNull
    public final TextView cashAddTxt;

    @NonNull
    public final TextView cashMinusTxt;

    /**
     * Holds a nested binding rather than a View. bind finds the include's root under
     * R.id.cashOutToast and hands it to LayoutCashoutToastBinding.bind, so the included views are
     * reached through this object's own fields.
     */
    @NonNull
    public final LayoutCashoutToastBinding cashOutToast;

    /**
     * One of three ComposeView hosts, along with gamesCampaignProgress and multiplier1. The
     * binding only supplies the host view, and any Compose content must be set on it by the
     * caller.
     */
    @NonNull
    public final ComposeView composeView;

    /**
     * Found by ID below the root, so it is a descendant CoordinatorLayout and not the root this
     * binding returns.
     */
    @NonNull
    public final CoordinatorLayout coord;

    /**
     * Sits beneath the root ConstraintLayout rather than at the top, so it is located by ID like
     * any other descendant.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final View dummyBgSb;

    @NonNull
    public final FrameLayout fbgLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ConstraintLayout gameDarkBg;

    @NonNull
    public final ComposeView gamesCampaignProgress;

    @NonNull
    public final GiftToast giftToastBar;

    @NonNull
    public final SGHamburgerMenu hamburgerMenu;

    @NonNull
    public final ShHeaderContainer header;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout heroLayout;

    /**
     * One of five SHKeypadContainer fields (keypad, ouKeypad1, ouKeypad2, rangeKeypad1,
     * rangeKeypad2), each bound to a distinct ID.
     */
    @NonNull
    public final SHKeypadContainer keypad;

    @NonNull
    public final FrameLayout moon;

    /**
     * The types differ from multiplier1: this is an ShMultiplierContainer, while multiplier1 is a
     * ComposeView. Code written for one does not apply to the other despite the similar names.
     */
    @NonNull
    public final ShMultiplierContainer multiplier;

    @NonNull
    public final ComposeView multiplier1;

    @NonNull
    public final AppCompatTextView myBets;

    /**
     * Found independently of drawerLayout. bind does not check how the two views are nested, only
     * that each ID exists somewhere under the root.
     */
    @NonNull
    public final NavigationView navigationView;

    /**
     * One of four SHToastContainer fields (networkToast, rainErrorToast, rainErrorToastV2, toast),
     * each a separate view under its own ID.
     */
    @NonNull
    public final SHToastContainer networkToast;

    @NonNull
    public final FrameLayout onboardingImages;

    @NonNull
    public final SHKeypadContainer ouKeypad1;

    @NonNull
    public final SHKeypadContainer ouKeypad2;

    @NonNull
    public final SHOverBetComponent overUnderTabContainer;

    /**
     * A ConstraintLayout distinct from the root, because it is found by ID among the root's
     * descendants and the root itself is never matched by that search.
     */
    @NonNull
    public final ConstraintLayout parentLayoutConstraint;

    @NonNull
    public final ShRoundHistoryContainer previousMultiplier;

    @NonNull
    public final ProgressMeterComponent progressMeterComponent;

    /**
     * Another nested binding for an included layout, built from the view found under
     * R.id.rain_claimed_toast_bar_v2.
     */
    @NonNull
    public final SgRainClaimedNotificationV2Binding rainClaimedToastBarV2;

    @NonNull
    public final SHToastContainer rainErrorToast;

    @NonNull
    public final SHToastContainer rainErrorToastV2;

    /**
     * Nested binding over the view found under R.id.rain_toast_bar_v2, separate from
     * rainClaimedToastBarV2.
     */
    @NonNull
    public final SgRainNotificationV2Binding rainToastBarV2;

    @NonNull
    public final SHKeypadContainer rangeKeypad1;

    @NonNull
    public final SHKeypadContainer rangeKeypad2;

    @NonNull
    public final SHRangeComponent rangeTabContainer;

    @NonNull
    public final ShAllBetList shAllBetList;

    @NonNull
    public final SideBetTabContainer sideBetTab;

    @NonNull
    public final ImageView snow1;

    @NonNull
    public final ImageView snow2;

    @NonNull
    public final ImageView snow3;

    @NonNull
    public final ImageView snow4;

    @NonNull
    public final ImageView snow5;

    /**
     * Group paired with snowGrpSideBet. Each controls the visibility of whichever views it
     * references in the layout, independently of the other.
     */
    @NonNull
    public final Group snowGrpClassic;

    @NonNull
    public final Group snowGrpSideBet;

    @NonNull
    public final SnowfallView snowView;

    /**
     * The spacer fields are bound as plain View with no cast, so any view type carrying these IDs
     * satisfies bind.
     */
    @NonNull
    public final View spacer1;

    @NonNull
    public final View spacer2;

    @NonNull
    public final View spacer4;

    @NonNull
    public final View spacer5;

    @NonNull
    public final View spacer6;

    @NonNull
    public final View spacer7;

    @NonNull
    public final View spacerSnow;

    @NonNull
    public final SHToastContainer toast;

    /**
     * Never looked up by ID. bind assigns the root itself here, so this field, rootView and
     * getRoot() are all the same object.
     */
    @NonNull
    public final ConstraintLayout topParentLayout;

    @NonNull
    public final AppCompatTextView topWins;

    @NonNull
    public final LinearLayout tournamentBannerContainer;

    @NonNull
    public final LinearLayout tournamentTabLayout;

    /**
     * A ViewPager2 found by ID. It has no adapter from this class, so it shows no pages until a
     * caller attaches one.
     */
    @NonNull
    public final ViewPager2 tournamentViewPager;

    @NonNull
    public final View viewDay;

    @NonNull
    public final View viewMonth;

    /**
     * Private, so the only way to obtain an instance is through bind, directly or via inflate,
     * which checks every argument for null first. Many parameters share a type, such as the seven
     * plain spacer Views or the five keypads, so a swapped argument in bind's call would still
     * compile but mislabel fields.
     */
    private LorriTecFragmentV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout allBetHeaderCard, @NonNull AppCompatTextView allBets,
            @NonNull MaterialCardView allBetsLayoutCard, @NonNull ShBetContainer betContainer,
            @NonNull ShBetContainer betContainer1, @NonNull Group betContainerLayout,
            @NonNull View blackOverlay, @NonNull BlurView blurBgAllBet,
            @NonNull BlurView blurBgBet, @NonNull BlurView blurBgBet1,
            @NonNull FrameLayout blurBgParent, @NonNull BlurView blurBgPm,
            @NonNull BlurView blurBgSbTab, @NonNull BlurView blurBgSideBet,
            @NonNull ImageView blurTarget1, @NonNull ImageView blurTarget2,
            @NonNull TextView cashAddTxt, @NonNull TextView cashMinusTxt,
            @NonNull LayoutCashoutToastBinding cashOutToast, @NonNull ComposeView composeView,
            @NonNull CoordinatorLayout coord, @NonNull DrawerLayout drawerLayout,
            @NonNull View dummyBgSb, @NonNull FrameLayout fbgLayout, @NonNull FrameLayout flContent,
            @NonNull ConstraintLayout gameDarkBg, @NonNull ComposeView gamesCampaignProgress,
            @NonNull GiftToast giftToastBar, @NonNull SGHamburgerMenu hamburgerMenu,
            @NonNull ShHeaderContainer header, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout heroLayout, @NonNull SHKeypadContainer keypad,
            @NonNull FrameLayout moon, @NonNull ShMultiplierContainer multiplier,
            @NonNull ComposeView multiplier1, @NonNull AppCompatTextView myBets,
            @NonNull NavigationView navigationView, @NonNull SHToastContainer networkToast,
            @NonNull FrameLayout onboardingImages, @NonNull SHKeypadContainer ouKeypad1,
            @NonNull SHKeypadContainer ouKeypad2, @NonNull SHOverBetComponent overUnderTabContainer,
            @NonNull ConstraintLayout parentLayoutConstraint,
            @NonNull ShRoundHistoryContainer previousMultiplier,
            @NonNull ProgressMeterComponent progressMeterComponent,
            @NonNull SgRainClaimedNotificationV2Binding rainClaimedToastBarV2,
            @NonNull SHToastContainer rainErrorToast, @NonNull SHToastContainer rainErrorToastV2,
            @NonNull SgRainNotificationV2Binding rainToastBarV2,
            @NonNull SHKeypadContainer rangeKeypad1, @NonNull SHKeypadContainer rangeKeypad2,
            @NonNull SHRangeComponent rangeTabContainer, @NonNull ShAllBetList shAllBetList,
            @NonNull SideBetTabContainer sideBetTab, @NonNull ImageView snow1,
            @NonNull ImageView snow2, @NonNull ImageView snow3, @NonNull ImageView snow4,
            @NonNull ImageView snow5, @NonNull Group snowGrpClassic,
            @NonNull Group snowGrpSideBet, @NonNull SnowfallView snowView,
            @NonNull View spacer1, @NonNull View spacer2, @NonNull View spacer4,
            @NonNull View spacer5, @NonNull View spacer6, @NonNull View spacer7,
            @NonNull View spacerSnow, @NonNull SHToastContainer toast,
            @NonNull ConstraintLayout topParentLayout, @NonNull AppCompatTextView topWins,
            @NonNull LinearLayout tournamentBannerContainer,
            @NonNull LinearLayout tournamentTabLayout,
            @NonNull ViewPager2 tournamentViewPager, @NonNull View viewDay,
            @NonNull View viewMonth) {
        // Each final field must be assigned exactly once here. Leaving one out would fail
        // compilation, which keeps this list and the field list in step.
        this.rootView = rootView;
        this.allBetHeaderCard = allBetHeaderCard;
        this.allBets = allBets;
        this.allBetsLayoutCard = allBetsLayoutCard;
        this.betContainer = betContainer;
        this.betContainer1 = betContainer1;
        this.betContainerLayout = betContainerLayout;
        this.blackOverlay = blackOverlay;
        this.blurBgAllBet = blurBgAllBet;
        this.blurBgBet = blurBgBet;
        this.blurBgBet1 = blurBgBet1;
        this.blurBgParent = blurBgParent;
        this.blurBgPm = blurBgPm;
        this.blurBgSbTab = blurBgSbTab;
        this.blurBgSideBet = blurBgSideBet;
        this.blurTarget1 = blurTarget1;
        this.blurTarget2 = blurTarget2;
        this.cashAddTxt = cashAddTxt;
        this.cashMinusTxt = cashMinusTxt;
        this.cashOutToast = cashOutToast;
        this.composeView = composeView;
        this.coord = coord;
        this.drawerLayout = drawerLayout;
        this.dummyBgSb = dummyBgSb;
        this.fbgLayout = fbgLayout;
        this.flContent = flContent;
        this.gameDarkBg = gameDarkBg;
        this.gamesCampaignProgress = gamesCampaignProgress;
        this.giftToastBar = giftToastBar;
        this.hamburgerMenu = hamburgerMenu;
        this.header = header;
        this.headerLayout = headerLayout;
        this.heroLayout = heroLayout;
        this.keypad = keypad;
        this.moon = moon;
        this.multiplier = multiplier;
        this.multiplier1 = multiplier1;
        this.myBets = myBets;
        this.navigationView = navigationView;
        this.networkToast = networkToast;
        this.onboardingImages = onboardingImages;
        this.ouKeypad1 = ouKeypad1;
        this.ouKeypad2 = ouKeypad2;
        this.overUnderTabContainer = overUnderTabContainer;
        this.parentLayoutConstraint = parentLayoutConstraint;
        this.previousMultiplier = previousMultiplier;
        this.progressMeterComponent = progressMeterComponent;
        this.rainClaimedToastBarV2 = rainClaimedToastBarV2;
        this.rainErrorToast = rainErrorToast;
        this.rainErrorToastV2 = rainErrorToastV2;
        this.rainToastBarV2 = rainToastBarV2;
        this.rangeKeypad1 = rangeKeypad1;
        this.rangeKeypad2 = rangeKeypad2;
        this.rangeTabContainer = rangeTabContainer;
        this.shAllBetList = shAllBetList;
        this.sideBetTab = sideBetTab;
        this.snow1 = snow1;
        this.snow2 = snow2;
        this.snow3 = snow3;
        this.snow4 = snow4;
        this.snow5 = snow5;
        this.snowGrpClassic = snowGrpClassic;
        this.snowGrpSideBet = snowGrpSideBet;
        this.snowView = snowView;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer4 = spacer4;
        this.spacer5 = spacer5;
        this.spacer6 = spacer6;
        this.spacer7 = spacer7;
        this.spacerSnow = spacerSnow;
        this.toast = toast;
        this.topParentLayout = topParentLayout;
        this.topWins = topWins;
        this.tournamentBannerContainer = tournamentBannerContainer;
        this.tournamentTabLayout = tournamentTabLayout;
        this.tournamentViewPager = tournamentViewPager;
        this.viewDay = viewDay;
        this.viewMonth = viewMonth;
    }

    /**
     * Returns the ConstraintLayout passed to bind: the layout's own top view when created through
     * inflate, never the parent it may have been added to.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent with no attaching, so the root gets no layout params from a container.
     * The caller must add getRoot() to a view group itself.
     */
    @NonNull
    public static LorriTecFragmentV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added through
     * parent.addView. With a null parent that call throws NullPointerException after inflation has
     * already happened.
     */
    @NonNull
    public static LorriTecFragmentV2Binding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater returns the parent instead
        // of the inflated root, and bind would search the parent's tree and cast it to
        // ConstraintLayout. Passing parent still lets the inflater build layout params suited to
        // that parent.
        View root = inflater.inflate(R.layout.sporty_hero_fragment_v2, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation keeps root pointing at the layout's top view while
            // still placing it in the parent when requested.
            parent.addView(root);
        }
        // Both inflate paths end in bind, so the same lookups, checks and failure message apply
        // however the root was produced.
        return bind(root);
    }

    /**
     * Accepts any View but assumes a ConstraintLayout root whose subtree carries every required
     * ID. A found view of the wrong class throws ClassCastException at its cast rather than the
     * NullPointerException below, and a non-ConstraintLayout root fails where topParentLayout is
     * cast.
     */
    @NonNull
    public static LorriTecFragmentV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the ID that
        // failed. Each step stores the ID before searching so the error path can name it.
        int id;
        // The labeled block acts as a forward jump. Any failed lookup breaks out to the error
        // lines after the block, while success returns from inside it, so those lines run only for
        // a missing view.
        missingId: {
            id = R.id.all_bet_header_card;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, and returns null when nothing matches. For example, if all_bet_header_card
            // is absent, id still equals R.id.all_bet_header_card at the break, and the thrown
            // message names that resource.
            ConstraintLayout allBetHeaderCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (allBetHeaderCard == null) {
                break missingId;
            }

            id = R.id.all_bets;
            // The checks run in this fixed order, so when several IDs are missing only the first
            // in the sequence is reported. Fixing it may reveal the next one on the following run.
            AppCompatTextView allBets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (allBets == null) {
                break missingId;
            }

            id = R.id.all_bets_layout_card;
            MaterialCardView allBetsLayoutCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (allBetsLayoutCard == null) {
                break missingId;
            }

            id = R.id.bet_container;
            // A found view that exists but is not an ShBetContainer throws ClassCastException on
            // this cast, before the null check is reached.
            ShBetContainer betContainer = (ShBetContainer) ViewBindings.findChildViewById(rootView, id);
            if (betContainer == null) {
                break missingId;
            }

            id = R.id.bet_container1;
            ShBetContainer betContainer1 = (ShBetContainer) ViewBindings.findChildViewById(rootView, id);
            if (betContainer1 == null) {
                break missingId;
            }

            id = R.id.bet_container_layout;
            // Group extends View, so findChildViewById can return it like any other child. It is
            // then cast from the generic View result.
            Group betContainerLayout = (Group) ViewBindings.findChildViewById(rootView, id);
            if (betContainerLayout == null) {
                break missingId;
            }

            id = R.id.black_overlay;
            // Taken as a plain View with no cast, so any view type carrying black_overlay passes.
            View blackOverlay = ViewBindings.findChildViewById(rootView, id);
            if (blackOverlay == null) {
                break missingId;
            }

            id = R.id.blur_bg_all_bet;
            // Each BlurView lookup is independent. Finding blurBgAllBet says nothing about the
            // others, which are checked in turn below.
            BlurView blurBgAllBet = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgAllBet == null) {
                break missingId;
            }

            id = R.id.blur_bg_bet;
            BlurView blurBgBet = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgBet == null) {
                break missingId;
            }

            id = R.id.blur_bg_bet1;
            BlurView blurBgBet1 = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgBet1 == null) {
                break missingId;
            }

            id = R.id.blur_bg_parent;
            FrameLayout blurBgParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (blurBgParent == null) {
                break missingId;
            }

            id = R.id.blur_bg_pm;
            BlurView blurBgPm = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgPm == null) {
                break missingId;
            }

            id = R.id.blur_bg_sb_tab;
            BlurView blurBgSbTab = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgSbTab == null) {
                break missingId;
            }

            id = R.id.blur_bg_side_bet;
            BlurView blurBgSideBet = (BlurView) ViewBindings.findChildViewById(rootView, id);
            if (blurBgSideBet == null) {
                break missingId;
            }

            id = R.id.blur_target1;
            ImageView blurTarget1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurTarget1 == null) {
                break missingId;
            }

            id = R.id.blur_target2;
            ImageView blurTarget2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (blurTarget2 == null) {
                break missingId;
            }

            id = R.id.cashAddTxt;
            // A TextView cast accepts subclasses such as AppCompatTextView, so this check is
            // looser than the AppCompatTextView casts used for allBets and myBets.
            TextView cashAddTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cashAddTxt == null) {
                break missingId;
            }

            id = R.id.cashMinusTxt;
            TextView cashMinusTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cashMinusTxt == null) {
                break missingId;
            }

            id = R.id.cashOutToast;
            // The include's root is fetched as a plain View first and null-checked like any other
            // ID before the nested binding is created from it.
            View cashOutToast = ViewBindings.findChildViewById(rootView, id);
            if (cashOutToast == null) {
                break missingId;
            }
            // Only a null from findChildViewById leads to the missingId break. Anything the nested
            // bind call reports leaves from that call itself, not through the message built at the
            // end of this method.
            LayoutCashoutToastBinding binding_cashOutToast = LayoutCashoutToastBinding.bind(cashOutToast);

            id = R.id.compose_view;
            // First of three ComposeView lookups; gamesCampaignProgress and multiplier1 follow and
            // must each exist under their own IDs.
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.coord;
            CoordinatorLayout coord = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coord == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            // A DrawerLayout is expected somewhere under the root; the root itself cannot serve,
            // because the search never matches it.
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.dummy_bg_sb;
            View dummyBgSb = ViewBindings.findChildViewById(rootView, id);
            if (dummyBgSb == null) {
                break missingId;
            }

            id = R.id.fbg_layout;
            FrameLayout fbgLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fbgLayout == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.game_dark_bg;
            ConstraintLayout gameDarkBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (gameDarkBg == null) {
                break missingId;
            }

            id = R.id.games_campaign_progress;
            ComposeView gamesCampaignProgress = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (gamesCampaignProgress == null) {
                break missingId;
            }

            id = R.id.gift_toast_bar;
            // GiftToast and SGHamburgerMenu below come from a shared components package; the cast
            // requires those exact classes or their subclasses.
            GiftToast giftToastBar = (GiftToast) ViewBindings.findChildViewById(rootView, id);
            if (giftToastBar == null) {
                break missingId;
            }

            id = R.id.hamburger_menu;
            SGHamburgerMenu hamburgerMenu = (SGHamburgerMenu) ViewBindings.findChildViewById(rootView, id);
            if (hamburgerMenu == null) {
                break missingId;
            }

            id = R.id.header;
            // R.id.header and R.id.header_layout are separate IDs and map to different types:
            // ShHeaderContainer here, ConstraintLayout next.
            ShHeaderContainer header = (ShHeaderContainer) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_layout;
            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.hero_layout;
            ConstraintLayout heroLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (heroLayout == null) {
                break missingId;
            }

            id = R.id.keypad;
            SHKeypadContainer keypad = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
            if (keypad == null) {
                break missingId;
            }

            id = R.id.moon;
            FrameLayout moon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (moon == null) {
                break missingId;
            }

            id = R.id.multiplier;
            // multiplier must be an ShMultiplierContainer, while the next lookup under multiplier1
            // expects a ComposeView; swapping the IDs in the layout would fail both casts.
            ShMultiplierContainer multiplier = (ShMultiplierContainer) ViewBindings.findChildViewById(rootView, id);
            if (multiplier == null) {
                break missingId;
            }

            id = R.id.multiplier1;
            // A ComposeView cast; a view of any other class under multiplier1 throws
            // ClassCastException here.
            ComposeView multiplier1 = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (multiplier1 == null) {
                break missingId;
            }

            id = R.id.my_bets;
            AppCompatTextView myBets = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (myBets == null) {
                break missingId;
            }

            id = R.id.navigationView;
            // Looked up as a Material NavigationView; its position relative to drawerLayout is not
            // checked.
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.networkToast;
            SHToastContainer networkToast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
            if (networkToast == null) {
                break missingId;
            }

            id = R.id.onboarding_images;
            FrameLayout onboardingImages = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (onboardingImages == null) {
                break missingId;
            }

            id = R.id.ou_keypad1;
            SHKeypadContainer ouKeypad1 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
            if (ouKeypad1 == null) {
                break missingId;
            }

            id = R.id.ou_keypad2;
            SHKeypadContainer ouKeypad2 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
            if (ouKeypad2 == null) {
                break missingId;
            }

            id = R.id.over_under_tab_container;
            // The over-under and range tabs are distinct component types, SHOverBetComponent here
            // and SHRangeComponent further down, each under its own ID.
            SHOverBetComponent overUnderTabContainer = (SHOverBetComponent) ViewBindings.findChildViewById(rootView, id);
            if (overUnderTabContainer == null) {
                break missingId;
            }

            id = R.id.parent_layout_constraint;
            ConstraintLayout parentLayoutConstraint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentLayoutConstraint == null) {
                break missingId;
            }

            id = R.id.previous_multiplier;
            // previous_multiplier maps to ShRoundHistoryContainer, not to the multiplier types
            // above, so the cast follows that class.
            ShRoundHistoryContainer previousMultiplier = (ShRoundHistoryContainer) ViewBindings.findChildViewById(rootView, id);
            if (previousMultiplier == null) {
                break missingId;
            }

            id = R.id.progress_meter_component;
            ProgressMeterComponent progressMeterComponent = (ProgressMeterComponent) ViewBindings.findChildViewById(rootView, id);
            if (progressMeterComponent == null) {
                break missingId;
            }

            id = R.id.rain_claimed_toast_bar_v2;
            // Same pattern as cashOutToast: the included view is found and null-checked before its
            // own binding is built.
            View rainClaimedToastBarV2 = ViewBindings.findChildViewById(rootView, id);
            if (rainClaimedToastBarV2 == null) {
                break missingId;
            }
            // The nested binding object, not the raw view, is what the constructor receives for
            // rainClaimedToastBarV2.
            SgRainClaimedNotificationV2Binding binding_rainClaimedToastBarV2 = SgRainClaimedNotificationV2Binding.bind(rainClaimedToastBarV2);

            id = R.id.rain_error_toast;
            SHToastContainer rainErrorToast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
            if (rainErrorToast == null) {
                break missingId;
            }

            id = R.id.rain_error_toast_v2;
            // rain_error_toast and rain_error_toast_v2 are both required. A layout that keeps only
            // one of them fails here or at the check above.
            SHToastContainer rainErrorToastV2 = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
            if (rainErrorToastV2 == null) {
                break missingId;
            }

            id = R.id.rain_toast_bar_v2;
            View rainToastBarV2 = ViewBindings.findChildViewById(rootView, id);
            if (rainToastBarV2 == null) {
                break missingId;
            }
            // Built only after rainErrorToast and rainErrorToastV2 are found, because checks run
            // strictly in sequence.
            SgRainNotificationV2Binding binding_rainToastBarV2 = SgRainNotificationV2Binding.bind(rainToastBarV2);

            id = R.id.range_keypad1;
            SHKeypadContainer rangeKeypad1 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
            if (rangeKeypad1 == null) {
                break missingId;
            }

            id = R.id.range_keypad2;
            SHKeypadContainer rangeKeypad2 = (SHKeypadContainer) ViewBindings.findChildViewById(rootView, id);
            if (rangeKeypad2 == null) {
                break missingId;
            }

            id = R.id.range_tab_container;
            SHRangeComponent rangeTabContainer = (SHRangeComponent) ViewBindings.findChildViewById(rootView, id);
            if (rangeTabContainer == null) {
                break missingId;
            }

            id = R.id.sh_all_bet_list;
            // ShAllBetList is cast directly; any other list view under sh_all_bet_list fails the
            // cast.
            ShAllBetList shAllBetList = (ShAllBetList) ViewBindings.findChildViewById(rootView, id);
            if (shAllBetList == null) {
                break missingId;
            }

            id = R.id.side_bet_tab;
            SideBetTabContainer sideBetTab = (SideBetTabContainer) ViewBindings.findChildViewById(rootView, id);
            if (sideBetTab == null) {
                break missingId;
            }

            id = R.id.snow_1;
            // Five snow ImageViews follow, snow_1 through snow_5, each required; missing any one
            // stops bind at that ID.
            ImageView snow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snow1 == null) {
                break missingId;
            }

            id = R.id.snow_2;
            ImageView snow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snow2 == null) {
                break missingId;
            }

            id = R.id.snow_3;
            ImageView snow3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snow3 == null) {
                break missingId;
            }

            id = R.id.snow_4;
            ImageView snow4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snow4 == null) {
                break missingId;
            }

            id = R.id.snow_5;
            ImageView snow5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (snow5 == null) {
                break missingId;
            }

            id = R.id.snow_grp_classic;
            // Both snow Groups are required, even though a Group only affects views it references
            // and draws nothing itself.
            Group snowGrpClassic = (Group) ViewBindings.findChildViewById(rootView, id);
            if (snowGrpClassic == null) {
                break missingId;
            }

            id = R.id.snow_grp_side_bet;
            Group snowGrpSideBet = (Group) ViewBindings.findChildViewById(rootView, id);
            if (snowGrpSideBet == null) {
                break missingId;
            }

            id = R.id.snow_view;
            // SnowfallView must exist under snow_view; a plain View with that ID would fail the
            // cast.
            SnowfallView snowView = (SnowfallView) ViewBindings.findChildViewById(rootView, id);
            if (snowView == null) {
                break missingId;
            }

            id = R.id.spacer_1;
            // Spacers are fetched as plain Views, so only their presence is checked, never their
            // type.
            View spacer1 = ViewBindings.findChildViewById(rootView, id);
            if (spacer1 == null) {
                break missingId;
            }

            id = R.id.spacer_2;
            View spacer2 = ViewBindings.findChildViewById(rootView, id);
            if (spacer2 == null) {
                break missingId;
            }

            id = R.id.spacer_4;
            View spacer4 = ViewBindings.findChildViewById(rootView, id);
            if (spacer4 == null) {
                break missingId;
            }

            id = R.id.spacer_5;
            View spacer5 = ViewBindings.findChildViewById(rootView, id);
            if (spacer5 == null) {
                break missingId;
            }

            id = R.id.spacer_6;
            View spacer6 = ViewBindings.findChildViewById(rootView, id);
            if (spacer6 == null) {
                break missingId;
            }

            id = R.id.spacer_7;
            View spacer7 = ViewBindings.findChildViewById(rootView, id);
            if (spacer7 == null) {
                break missingId;
            }

            id = R.id.spacer_snow;
            View spacerSnow = ViewBindings.findChildViewById(rootView, id);
            if (spacerSnow == null) {
                break missingId;
            }

            id = R.id.toast;
            // The last SHToastContainer lookup. After it comes the root assignment, which uses no
            // ID at all.
            SHToastContainer toast = (SHToastContainer) ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            // This field is filled from the root itself rather than a lookup, since
            // findChildViewById never matches the root. A root that is not a ConstraintLayout
            // throws ClassCastException here, before the remaining IDs are checked.
            ConstraintLayout topParentLayout = (ConstraintLayout) rootView;

            id = R.id.top_wins;
            // top_wins must be an AppCompatTextView; a plain TextView with this ID fails the cast,
            // unlike cashAddTxt and cashMinusTxt.
            AppCompatTextView topWins = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (topWins == null) {
                break missingId;
            }

            id = R.id.tournament_banner_container;
            LinearLayout tournamentBannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tournamentBannerContainer == null) {
                break missingId;
            }

            id = R.id.tournament_tabLayout;
            LinearLayout tournamentTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tournamentTabLayout == null) {
                break missingId;
            }

            id = R.id.tournament_viewPager;
            // Requires ViewPager2 specifically; the older ViewPager class does not pass this cast.
            ViewPager2 tournamentViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (tournamentViewPager == null) {
                break missingId;
            }

            id = R.id.view_day;
            View viewDay = ViewBindings.findChildViewById(rootView, id);
            if (viewDay == null) {
                break missingId;
            }

            id = R.id.view_month;
            // Last required ID. Passing this check means every lookup succeeded and the instance
            // can be built.
            View viewMonth = ViewBindings.findChildViewById(rootView, id);
            if (viewMonth == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root appears twice in the call, first
            // as rootView and again as topParentLayout. The three included layouts are passed as
            // their binding objects, not their raw views.
            return new LorriTecFragmentV2Binding((ConstraintLayout) rootView, allBetHeaderCard,
                    allBets, allBetsLayoutCard, betContainer, betContainer1, betContainerLayout,
                    blackOverlay, blurBgAllBet, blurBgBet, blurBgBet1, blurBgParent, blurBgPm,
                    blurBgSbTab, blurBgSideBet, blurTarget1, blurTarget2, cashAddTxt, cashMinusTxt,
                    binding_cashOutToast, composeView, coord, drawerLayout, dummyBgSb, fbgLayout,
                    flContent, gameDarkBg, gamesCampaignProgress, giftToastBar, hamburgerMenu,
                    header, headerLayout, heroLayout, keypad, moon, multiplier, multiplier1,
                    myBets, navigationView, networkToast, onboardingImages, ouKeypad1, ouKeypad2,
                    overUnderTabContainer, parentLayoutConstraint, previousMultiplier,
                    progressMeterComponent, binding_rainClaimedToastBarV2, rainErrorToast,
                    rainErrorToastV2, binding_rainToastBarV2, rangeKeypad1, rangeKeypad2,
                    rangeTabContainer, shAllBetList, sideBetTab, snow1, snow2, snow3, snow4, snow5,
                    snowGrpClassic, snowGrpSideBet, snowView, spacer1, spacer2, spacer4, spacer5,
                    spacer6, spacer7, spacerSnow, toast, topParentLayout, topWins,
                    tournamentBannerContainer, tournamentTabLayout, tournamentViewPager, viewDay,
                    viewMonth);
        }
        // Reached only through a break, so id names the first missing view. getResourceName turns
        // the integer into a package:type/entry string for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException with no partial binding returned. Views found before the
        // failure are left untouched, and the caller gets nothing to use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

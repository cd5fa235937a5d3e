/*
 * Gives typed access to the views of the fragment_crash layout that this class looks up, so
 * callers don't have to do their own id lookups and casts. Control enters through inflate, which
 * inflates the layout, or through bind when a root view already exists. bind resolves each id in a
 * fixed order and stops at the first one it can't find, throwing an exception that names it.
 * Otherwise it passes every resolved view, or the binding object of an included layout, to the
 * private constructor, which stores them in final fields. After that the object only hands out
 * those same references, starting with the root from getRoot.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velravio.aggregator.R;
import com.velravio.commons.components.GiftToast;
import com.velravio.commons.components.ProgressMeterComponent;
import com.velravio.commons.components.SGHamburgerMenu;
import com.velravio.sportyherov2.components.SHToastContainer;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, so every field is set once and is
 * never null after construction.
 */
public final class FragmentCrashBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
     * root it is given to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.bet_view. Inside bind the local variable holding this view is named
     * betView1, so names there are shifted by one compared with these fields.
     */
    @NonNull
    public final ComposeView betView;

    /**
     * Filled from R.id.bet_view1; inside bind its local variable is betView11.
     */
    @NonNull
    public final ComposeView betView1;

    @NonNull
    public final ComposeView betView1Horizontal;

    @NonNull
    public final ComposeView betViewHorizontal;

    @NonNull
    public final ComposeView blackGradientBgView;

    /**
     * A BlurView found by id like the other children; bind only finds it and does no blur setup.
     */
    @NonNull
    public final BlurView blurGradientBgView;

    @NonNull
    public final BlurView blurGradientBgView1;

    @NonNull
    public final ConstraintLayout blurTargetContainer;

    @NonNull
    public final ComposeView bottomSpacerView;

    /**
     * Holds the binding object of the layout under R.id.cashOutToast, not a View, so that layout's
     * children are reached through this object.
     */
    @NonNull
    public final LayoutCashoutToastBinding cashOutToast;

    @NonNull
    public final ConstraintLayout composeParent;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final CoordinatorLayout coord;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ComposeView earthView;

    @NonNull
    public final ComposeView errorView;

    @NonNull
    public final FrameLayout fbgLayout;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final ComposeView gamesCampaignProgress;

    @NonNull
    public final GiftToast giftToastBar;

    @NonNull
    public final ComposeView gradientBgView;

    @NonNull
    public final ComposeView gradientBgView1;

    @NonNull
    public final ComposeView gradientLinear;

    @NonNull
    public final ComposeView groundComposeView;

    /**
     * A ConstraintLayout Guideline; bind requires it to be present just as it requires the visible
     * children.
     */
    @NonNull
    public final Guideline guidelineTopSpacer;

    @NonNull
    public final SGHamburgerMenu hamburgerMenu;

    @NonNull
    public final ComposeView keyboardView;

    @NonNull
    public final ComposeView multiplierBackgroundView;

    @NonNull
    public final ComposeView multiplierOnboardingView;

    @NonNull
    public final ComposeView multiplierView;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final SHToastContainer networkToast;

    @NonNull
    public final FrameLayout onboardingImages;

    @NonNull
    public final ProgressMeterComponent progressMeterComponent;

    /**
     * Like cashOutToast, this and the three other rain toast fields hold binding objects built
     * from the views found under their ids.
     */
    @NonNull
    public final SgRainClaimedNotificationBinding rainClaimedToastBar;

    @NonNull
    public final SgRainClaimedNotificationV2Binding rainClaimedToastBarV2;

    @NonNull
    public final SHToastContainer rainErrorToast;

    @NonNull
    public final SHToastContainer rainErrorToastV2;

    @NonNull
    public final ComposeView rainSpineView;

    @NonNull
    public final SgRainNotificationBinding rainToastBar;

    @NonNull
    public final SgRainNotificationV2Binding rainToastBarV2;

    @NonNull
    public final ComposeView roundView;

    /**
     * Typed as plain View, so a caller who needs a subclass API on it must cast.
     */
    @NonNull
    public final View sjSpacer;

    @NonNull
    public final ComposeView snowOverlayView;

    @NonNull
    public final ComposeView snowOverlayView1;

    @NonNull
    public final View space;

    @NonNull
    public final View space2;

    @NonNull
    public final ComposeView toastView;

    @NonNull
    public final ComposeView wholeView;

    @NonNull
    public final View xmasBg;

    /**
     * Private, so bind is the only caller; bind has already checked each argument for null before
     * it gets here.
     */
    private FragmentCrashBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView betView,
            @NonNull ComposeView betView1, @NonNull ComposeView betView1Horizontal,
            @NonNull ComposeView betViewHorizontal, @NonNull ComposeView blackGradientBgView,
            @NonNull BlurView blurGradientBgView, @NonNull BlurView blurGradientBgView1,
            @NonNull ConstraintLayout blurTargetContainer, @NonNull ComposeView bottomSpacerView,
            @NonNull LayoutCashoutToastBinding cashOutToast,
            @NonNull ConstraintLayout composeParent, @NonNull ComposeView composeView,
            @NonNull CoordinatorLayout coord, @NonNull DrawerLayout drawerLayout,
            @NonNull ComposeView earthView, @NonNull ComposeView errorView,
            @NonNull FrameLayout fbgLayout, @NonNull FrameLayout flContent,
            @NonNull ComposeView gamesCampaignProgress, @NonNull GiftToast giftToastBar,
            @NonNull ComposeView gradientBgView, @NonNull ComposeView gradientBgView1,
            @NonNull ComposeView gradientLinear, @NonNull ComposeView groundComposeView,
            @NonNull Guideline guidelineTopSpacer, @NonNull SGHamburgerMenu hamburgerMenu,
            @NonNull ComposeView keyboardView, @NonNull ComposeView multiplierBackgroundView,
            @NonNull ComposeView multiplierOnboardingView, @NonNull ComposeView multiplierView,
            @NonNull NavigationView navigationView, @NonNull SHToastContainer networkToast,
            @NonNull FrameLayout onboardingImages,
            @NonNull ProgressMeterComponent progressMeterComponent,
            @NonNull SgRainClaimedNotificationBinding rainClaimedToastBar,
            @NonNull SgRainClaimedNotificationV2Binding rainClaimedToastBarV2,
            @NonNull SHToastContainer rainErrorToast, @NonNull SHToastContainer rainErrorToastV2,
            @NonNull ComposeView rainSpineView, @NonNull SgRainNotificationBinding rainToastBar,
            @NonNull SgRainNotificationV2Binding rainToastBarV2, @NonNull ComposeView roundView,
            @NonNull View sjSpacer, @NonNull ComposeView snowOverlayView,
            @NonNull ComposeView snowOverlayView1, @NonNull View space, @NonNull View space2,
            @NonNull ComposeView toastView, @NonNull ComposeView wholeView, @NonNull View xmasBg) {
        // Arguments are matched by position. Many of them share the type ComposeView, so swapping
        // two of them in the call from bind would still compile but would attach the wrong view to
        // a field.
        this.rootView = rootView;
        this.betView = betView;
        this.betView1 = betView1;
        this.betView1Horizontal = betView1Horizontal;
        this.betViewHorizontal = betViewHorizontal;
        this.blackGradientBgView = blackGradientBgView;
        this.blurGradientBgView = blurGradientBgView;
        this.blurGradientBgView1 = blurGradientBgView1;
        this.blurTargetContainer = blurTargetContainer;
        this.bottomSpacerView = bottomSpacerView;
        // Stores the binding object that bind built from the included layout's view, not the view
        // itself.
        this.cashOutToast = cashOutToast;
        this.composeParent = composeParent;
        this.composeView = composeView;
        this.coord = coord;
        this.drawerLayout = drawerLayout;
        this.earthView = earthView;
        this.errorView = errorView;
        this.fbgLayout = fbgLayout;
        this.flContent = flContent;
        this.gamesCampaignProgress = gamesCampaignProgress;
        this.giftToastBar = giftToastBar;
        this.gradientBgView = gradientBgView;
        this.gradientBgView1 = gradientBgView1;
        this.gradientLinear = gradientLinear;
        this.groundComposeView = groundComposeView;
        this.guidelineTopSpacer = guidelineTopSpacer;
        this.hamburgerMenu = hamburgerMenu;
        this.keyboardView = keyboardView;
        this.multiplierBackgroundView = multiplierBackgroundView;
        this.multiplierOnboardingView = multiplierOnboardingView;
        this.multiplierView = multiplierView;
        this.navigationView = navigationView;
        this.networkToast = networkToast;
        this.onboardingImages = onboardingImages;
        this.progressMeterComponent = progressMeterComponent;
        this.rainClaimedToastBar = rainClaimedToastBar;
        this.rainClaimedToastBarV2 = rainClaimedToastBarV2;
        this.rainErrorToast = rainErrorToast;
        this.rainErrorToastV2 = rainErrorToastV2;
        this.rainSpineView = rainSpineView;
        this.rainToastBar = rainToastBar;
        this.rainToastBarV2 = rainToastBarV2;
        this.roundView = roundView;
        this.sjSpacer = sjSpacer;
        this.snowOverlayView = snowOverlayView;
        this.snowOverlayView1 = snowOverlayView1;
        this.space = space;
        this.space2 = space2;
        this.toastView = toastView;
        this.wholeView = wholeView;
        this.xmasBg = xmasBg;
    }

    /**
     * The return type is narrowed to ConstraintLayout, which the ViewBinding contract allows, so
     * callers get layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, unchanged.
        return rootView;
    }

    /**
     * Leaves the new view tree without a parent; the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentCrashBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false takes the branch that skips addView, so the null parent
        // is never used.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly for
     * addView.
     */
    @NonNull
    public static FragmentCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false even when attaching, so inflate returns the layout's own root
        // instead of the parent. bind needs that root, since it casts it to ConstraintLayout. With
        // a non-null parent, the parent is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.fragment_crash, parent, false);
        // Attaches by hand after inflation, which gives the same result as inflating with true
        // while keeping root pointing at the layout's own top view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child id found here makes bind throw, so inflate either returns a fully
        // populated binding or throws.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, because of the cast when the binding is built. A root
     * of another class gets through all the id checks and then fails that cast with a
     * ClassCastException.
     */
    @NonNull
    public static FragmentCrashBinding bind(@NonNull View rootView) {
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        // Every break exits this labeled block and skips the return, so control reaches the
        // exception code below with id still holding the last id tried. For example, if bet_view
        // is found but bet_view1 is not, id is R.id.bet_view1 at the throw. Only the first missing
        // id in this order is reported, even when several are absent.
        missingId: {
            // Assigning id before each lookup is what lets the code after the block report which
            // lookup failed.
            id = R.id.bet_view;
            // ViewBindings.findChildViewById searches the descendants of rootView and returns null
            // when none carries the id. The generic result is cast to the declared local type at
            // this assignment, so a view of another class under this id throws ClassCastException
            // here rather than reaching the null check.
            ComposeView betView1 = ViewBindings.findChildViewById(rootView, id);
            if (betView1 == null) {
                break missingId;
            }

            // bet_view1 goes into betView11; the argument list at the end relies on that name.
            id = R.id.bet_view1;
            ComposeView betView11 = ViewBindings.findChildViewById(rootView, id);
            if (betView11 == null) {
                break missingId;
            }

            id = R.id.bet_view1_horizontal;
            ComposeView betView1Horizontal = ViewBindings.findChildViewById(rootView, id);
            if (betView1Horizontal == null) {
                break missingId;
            }

            id = R.id.bet_view_horizontal;
            ComposeView betViewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (betViewHorizontal == null) {
                break missingId;
            }

            id = R.id.black_gradient_bg_view;
            ComposeView blackGradientBgView = ViewBindings.findChildViewById(rootView, id);
            if (blackGradientBgView == null) {
                break missingId;
            }

            id = R.id.blur_gradient_bg_view;
            // BlurView comes from the eightbitlab blurview library; the lookup and null check are
            // the same as for platform views.
            BlurView blurGradientBgView = ViewBindings.findChildViewById(rootView, id);
            if (blurGradientBgView == null) {
                break missingId;
            }

            id = R.id.blur_gradient_bg_view1;
            BlurView blurGradientBgView1 = ViewBindings.findChildViewById(rootView, id);
            if (blurGradientBgView1 == null) {
                break missingId;
            }

            id = R.id.blur_target_container;
            ConstraintLayout blurTargetContainer = ViewBindings.findChildViewById(rootView, id);
            if (blurTargetContainer == null) {
                break missingId;
            }

            id = R.id.bottom_spacer_view;
            ComposeView bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacerView == null) {
                break missingId;
            }

            // Included layouts are looked up as plain View, since the type that matters comes from
            // the binding class built from them next.
            id = R.id.cashOutToast;
            View cashOutToast = ViewBindings.findChildViewById(rootView, id);
            if (cashOutToast == null) {
                break missingId;
            }
            // Built only after the null check, so the included binding's bind never receives null.
            // Any lookup failure inside that binding happens there, not through this block's id.
            LayoutCashoutToastBinding binding_cashOutToast = LayoutCashoutToastBinding.bind(cashOutToast);

            id = R.id.composeParent;
            ConstraintLayout composeParent = ViewBindings.findChildViewById(rootView, id);
            if (composeParent == null) {
                break missingId;
            }

            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.coord;
            CoordinatorLayout coord = ViewBindings.findChildViewById(rootView, id);
            if (coord == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.earth_view;
            ComposeView earthView = ViewBindings.findChildViewById(rootView, id);
            if (earthView == null) {
                break missingId;
            }

            id = R.id.error_view;
            ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.fbg_layout;
            FrameLayout fbgLayout = ViewBindings.findChildViewById(rootView, id);
            if (fbgLayout == null) {
                break missingId;
            }

            id = R.id.flContent;
            FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
            if (flContent == null) {
                break missingId;
            }

            id = R.id.games_campaign_progress;
            ComposeView gamesCampaignProgress = ViewBindings.findChildViewById(rootView, id);
            if (gamesCampaignProgress == null) {
                break missingId;
            }

            id = R.id.gift_toast_bar;
            GiftToast giftToastBar = ViewBindings.findChildViewById(rootView, id);
            if (giftToastBar == null) {
                break missingId;
            }

            id = R.id.gradient_bg_view;
            ComposeView gradientBgView = ViewBindings.findChildViewById(rootView, id);
            if (gradientBgView == null) {
                break missingId;
            }

            id = R.id.gradient_bg_view1;
            ComposeView gradientBgView1 = ViewBindings.findChildViewById(rootView, id);
            if (gradientBgView1 == null) {
                break missingId;
            }

            id = R.id.gradientLinear;
            ComposeView gradientLinear = ViewBindings.findChildViewById(rootView, id);
            if (gradientLinear == null) {
                break missingId;
            }

            id = R.id.ground_compose_view;
            ComposeView groundComposeView = ViewBindings.findChildViewById(rootView, id);
            if (groundComposeView == null) {
                break missingId;
            }

            id = R.id.guideline_top_spacer;
            // A Guideline is a View subclass, so the same lookup and null check apply to it.
            Guideline guidelineTopSpacer = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTopSpacer == null) {
                break missingId;
            }

            id = R.id.hamburger_menu;
            SGHamburgerMenu hamburgerMenu = ViewBindings.findChildViewById(rootView, id);
            if (hamburgerMenu == null) {
                break missingId;
            }

            id = R.id.keyboard_view;
            ComposeView keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.multiplier_background_view;
            ComposeView multiplierBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (multiplierBackgroundView == null) {
                break missingId;
            }

            id = R.id.multiplier_onboarding_view;
            ComposeView multiplierOnboardingView = ViewBindings.findChildViewById(rootView, id);
            if (multiplierOnboardingView == null) {
                break missingId;
            }

            id = R.id.multiplier_view;
            ComposeView multiplierView = ViewBindings.findChildViewById(rootView, id);
            if (multiplierView == null) {
                break missingId;
            }

            id = R.id.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.networkToast;
            SHToastContainer networkToast = ViewBindings.findChildViewById(rootView, id);
            if (networkToast == null) {
                break missingId;
            }

            id = R.id.onboarding_images;
            FrameLayout onboardingImages = ViewBindings.findChildViewById(rootView, id);
            if (onboardingImages == null) {
                break missingId;
            }

            id = R.id.progress_meter_component;
            // ProgressMeterComponent, like GiftToast and SHToastContainer, is a custom view class;
            // the assignment gives it the same cast check as any other type.
            ProgressMeterComponent progressMeterComponent = ViewBindings.findChildViewById(rootView, id);
            if (progressMeterComponent == null) {
                break missingId;
            }

            id = R.id.rain_claimed_toast_bar;
            View rainClaimedToastBar = ViewBindings.findChildViewById(rootView, id);
            if (rainClaimedToastBar == null) {
                break missingId;
            }
            // The same two-step pattern as cashOutToast: check the view for null, then wrap it in
            // its own binding.
            SgRainClaimedNotificationBinding binding_rainClaimedToastBar = SgRainClaimedNotificationBinding.bind(rainClaimedToastBar);

            id = R.id.rain_claimed_toast_bar_v2;
            View rainClaimedToastBarV2 = ViewBindings.findChildViewById(rootView, id);
            if (rainClaimedToastBarV2 == null) {
                break missingId;
            }
            // The V2 included layouts are separate ids with separate binding classes, so the older
            // and V2 rain views are both required here.
            SgRainClaimedNotificationV2Binding binding_rainClaimedToastBarV2 = SgRainClaimedNotificationV2Binding.bind(rainClaimedToastBarV2);

            id = R.id.rain_error_toast;
            SHToastContainer rainErrorToast = ViewBindings.findChildViewById(rootView, id);
            if (rainErrorToast == null) {
                break missingId;
            }

            id = R.id.rain_error_toast_v2;
            SHToastContainer rainErrorToastV2 = ViewBindings.findChildViewById(rootView, id);
            if (rainErrorToastV2 == null) {
                break missingId;
            }

            id = R.id.rain_spine_view;
            ComposeView rainSpineView = ViewBindings.findChildViewById(rootView, id);
            if (rainSpineView == null) {
                break missingId;
            }

            id = R.id.rain_toast_bar;
            View rainToastBar = ViewBindings.findChildViewById(rootView, id);
            if (rainToastBar == null) {
                break missingId;
            }
            SgRainNotificationBinding binding_rainToastBar = SgRainNotificationBinding.bind(rainToastBar);

            id = R.id.rain_toast_bar_v2;
            View rainToastBarV2 = ViewBindings.findChildViewById(rootView, id);
            if (rainToastBarV2 == null) {
                break missingId;
            }
            // If any of the four rain included views were missing, the break would happen before
            // its binding is built, so no partial binding objects reach the constructor.
            SgRainNotificationV2Binding binding_rainToastBarV2 = SgRainNotificationV2Binding.bind(rainToastBarV2);

            id = R.id.round_view;
            ComposeView roundView = ViewBindings.findChildViewById(rootView, id);
            if (roundView == null) {
                break missingId;
            }

            id = R.id.sj_spacer;
            View sjSpacer = ViewBindings.findChildViewById(rootView, id);
            if (sjSpacer == null) {
                break missingId;
            }

            id = R.id.snow_overlay_view;
            ComposeView snowOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (snowOverlayView == null) {
                break missingId;
            }

            id = R.id.snow_overlay_view1;
            ComposeView snowOverlayView1 = ViewBindings.findChildViewById(rootView, id);
            if (snowOverlayView1 == null) {
                break missingId;
            }

            id = R.id.space;
            // A plain View is the least specific type, so any view class under this id passes the
            // cast; only absence fails.
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space2;
            View space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.toast_view;
            ComposeView toastView = ViewBindings.findChildViewById(rootView, id);
            if (toastView == null) {
                break missingId;
            }

            id = R.id.whole_view;
            ComposeView wholeView = ViewBindings.findChildViewById(rootView, id);
            if (wholeView == null) {
                break missingId;
            }

            id = R.id.xmas_bg;
            // The last required lookup. If it succeeds, every earlier check has passed and the
            // constructor call below can run.
            View xmasBg = ViewBindings.findChildViewById(rootView, id);
            if (xmasBg == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter order exactly. The two
            // bet_view locals are passed as betView1 then betView11, which sends bet_view to the
            // betView field and bet_view1 to the betView1 field.
            return new FragmentCrashBinding((ConstraintLayout) rootView, betView1, betView11,
                    betView1Horizontal, betViewHorizontal, blackGradientBgView, blurGradientBgView,
                    blurGradientBgView1, blurTargetContainer, bottomSpacerView, binding_cashOutToast,
                    composeParent, composeView, coord, drawerLayout, earthView, errorView, fbgLayout,
                    flContent, gamesCampaignProgress, giftToastBar, gradientBgView, gradientBgView1,
                    gradientLinear, groundComposeView, guidelineTopSpacer, hamburgerMenu,
                    keyboardView, multiplierBackgroundView, multiplierOnboardingView,
                    multiplierView, navigationView, networkToast, onboardingImages, progressMeterComponent,
                    binding_rainClaimedToastBar, binding_rainClaimedToastBarV2, rainErrorToast,
                    rainErrorToastV2, rainSpineView, binding_rainToastBar, binding_rainToastBarV2,
                    roundView, sjSpacer, snowOverlayView, snowOverlayView1, space, space2, toastView,
                    wholeView, xmasBg);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable
        // package:type/entry string for the message, and it can itself throw
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown on purpose so that a layout missing a required id fails
        // at bind time, instead of the binding holding a null in a field marked NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

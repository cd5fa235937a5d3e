/*
 * Binds the views of the sh_range_component layout to typed, non-null public fields, so callers
 * can reach each child view without doing their own lookups. Callers get an instance from one of
 * the inflate methods, which inflate the layout and pass its root to bind, or they call bind
 * directly on a view they already hold. bind looks up each child id in a fixed order and casts the
 * result to the field's type. At the first lookup that returns null, it throws a
 * NullPointerException that names that id. Only when every lookup succeeds does it call the
 * private constructor, which stores the views; the instance holds those references and no other
 * state.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravio.aggregator.R;
import com.velravio.rush.components.SgRushWaveLoader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private and inflate delegates to bind.
 * Every field is final and is checked against null before construction, so a field's reference
 * never changes and is never null for the life of the object.
 */
public final class ShRangeComponentBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. Its static type is CardView because bind casts the
     * view it receives to CardView before constructing.
     */
    @NonNull
    private final CardView rootView;
    /**
     * Field names are the layout ids turned into camel case. For example, MmnRange_Loader_multi
     * becomes MmnRangeLoaderMulti, which keeps its leading capital because the id starts with one.
     * The field is typed SgRushWaveLoader because of the cast in bind.
     */
    @NonNull
    public final SgRushWaveLoader MmnRangeLoaderMulti;
    /**
     * amount and the four amountNSelected fields are TextViews, taken from the ids amount and
     * amount1_selected through amount4_selected.
     */
    @NonNull
    public final TextView amount;
    @NonNull
    public final TextView amount1Selected;
    @NonNull
    public final TextView amount2Selected;
    @NonNull
    public final TextView amount3Selected;
    @NonNull
    public final TextView amount4Selected;
    /**
     * Typed as ConstraintLayout, so callers can use ConstraintLayout-specific methods on it
     * without casting.
     */
    @NonNull
    public final ConstraintLayout amountSelectLayoutRange;
    @NonNull
    public final TextView bet;
    @NonNull
    public final TextView betAmount;
    /**
     * A second CardView besides the root. It comes from id bet_overlay_layout and is cast to
     * CardView in bind, so a layout that changes its type would fail with a ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public final CardView betOverlayLayout;
    @NonNull
    public final TextView betPlaceAmount;
    @NonNull
    public final ConstraintLayout betPlaceLayoutRange;
    @NonNull
    public final ConstraintLayout betPlaceTextBg;
    /**
     * betPlaceView1 to betPlaceView4 are plain View references. bind stores them without a cast,
     * so the layout may use any View subclass for these ids.
     */
    @NonNull
    public final View betPlaceView1;
    @NonNull
    public final View betPlaceView2;
    @NonNull
    public final View betPlaceView3;
    @NonNull
    public final View betPlaceView4;
    @NonNull
    public final ConstraintLayout betPlacedLayout;
    @NonNull
    public final TextView betText;
    /**
     * The bg fields are all TextViews. bgMinusAmtRange comes from id bg_minus_amt_range; the other
     * bg names follow the same id-to-camel-case rule.
     */
    @NonNull
    public final TextView bgMaxAmt;
    @NonNull
    public final TextView bgMaxRangeMulti;
    @NonNull
    public final TextView bgMinAmt;
    @NonNull
    public final TextView bgMinRangeMulti;
    @NonNull
    public final TextView bgMinusAmtRange;
    @NonNull
    public final TextView bgPlusAmt;
    @NonNull
    public final TextView bgPlusMaxRangeMulti;
    @NonNull
    public final TextView bgPlusMinRangeMulti;
    /**
     * btnBet and closeButton are Buttons taken from btn_bet and close_button. A TextView or other
     * non-Button widget under either id would make the cast in bind fail.
     */
    @NonNull
    public final Button btnBet;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView crossFbg;
    @NonNull
    public final ImageView crossFbgImage;
    @NonNull
    public final ImageView fbgIcon;
    @NonNull
    public final ImageView giftBox;
    /**
     * The hint fields are TextViews from ids hint_amount1_selected through hint_amount4_selected
     * and hint_fbg_selected.
     */
    @NonNull
    public final TextView hintAmount1Selected;
    @NonNull
    public final TextView hintAmount2Selected;
    @NonNull
    public final TextView hintAmount3Selected;
    @NonNull
    public final TextView hintAmount4Selected;
    @NonNull
    public final TextView hintFbgSelected;
    @NonNull
    public final ImageView icCross;
    @NonNull
    public final ImageView icRangeError;
    /**
     * Every layout field is a ConstraintLayout. The ids layout_Multiplier_range and
     * layout_target_Amt become layoutMultiplierRange and layoutTargetAmt, because the capital
     * letters inside an id fold into the camel-case name.
     */
    @NonNull
    public final ConstraintLayout layoutAmountRange;
    @NonNull
    public final ConstraintLayout layoutMultiRangeEnd;
    @NonNull
    public final ConstraintLayout layoutMultiRangeStart;
    @NonNull
    public final ConstraintLayout layoutMultiplierRange;
    @NonNull
    public final ConstraintLayout layoutRangeThreshold;
    @NonNull
    public final ConstraintLayout layoutTargetAmt;
    @NonNull
    public final ConstraintLayout layoutTargetMultiEnd;
    @NonNull
    public final ConstraintLayout layoutTargetMultiStart;
    /**
     * A TextView despite its name: bind casts the view for id lost_layout to TextView, not to a
     * layout class.
     */
    @NonNull
    public final TextView lostLayout;
    /**
     * Second SgRushWaveLoader, taken from id max_range_loader_multi, so two loader views of the
     * same custom type are bound.
     */
    @NonNull
    public final SgRushWaveLoader maxRangeLoaderMulti;
    @NonNull
    public final TextView minDiffForRange;
    /**
     * overlayAmt2 through overlayAmt4 and overlayFbg are ConstraintLayouts from ids overlay_amt_2
     * through overlay_amt_4 and overlay_fbg.
     */
    @NonNull
    public final ConstraintLayout overlayAmt2;
    @NonNull
    public final ConstraintLayout overlayAmt3;
    @NonNull
    public final ConstraintLayout overlayAmt4;
    @NonNull
    public final ConstraintLayout overlayFbg;
    /**
     * A third Button, taken from id place_bet_button. It is separate from btnBet, which comes from
     * id btn_bet.
     */
    @NonNull
    public final Button placeBetButton;
    /**
     * The only ProgressBar in the binding, taken from id progress_bar.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView rangeStartText;
    @NonNull
    public final ConstraintLayout subParentBets;
    @NonNull
    public final ImageView tickBtn;
    /**
     * The tv fields are TextViews. Each name is its id in camel case; for example,
     * tv_bet_max_range_multi becomes tvBetMaxRangeMulti.
     */
    @NonNull
    public final TextView tvAmt;
    @NonNull
    public final TextView tvBetMaxRangeMulti;
    @NonNull
    public final TextView tvMaxAmt;
    @NonNull
    public final TextView tvMaxMulti;
    @NonNull
    public final TextView tvMaxRangeMulti;
    @NonNull
    public final TextView tvMinAmt;
    @NonNull
    public final TextView tvMinMulti;
    @NonNull
    public final TextView tvMinRangeMulti;
    @NonNull
    public final TextView tvMinusAmt;
    @NonNull
    public final TextView tvPlusAmt;
    @NonNull
    public final TextView tvPlusMaxRangeMulti;
    @NonNull
    public final TextView tvPlusMinRangeMulti;
    @NonNull
    public final TextView tvTargetAmt;
    /**
     * valentineGif and valentineGif1 are both ImageViews, taken from ids valentine_gif and
     * valentine_gif1.
     */
    @NonNull
    public final ImageView valentineGif;
    @NonNull
    public final ImageView valentineGif1;
    /**
     * view2 to view5 are plain Views, taken from ids view_2 through view_5 and stored without a
     * cast.
     */
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    public final View view4;
    @NonNull
    public final View view5;

    private ShRangeComponentBinding(@NonNull CardView rootView,
            @NonNull SgRushWaveLoader MmnRangeLoaderMulti, @NonNull TextView amount,
            @NonNull TextView amount1Selected, @NonNull TextView amount2Selected,
            @NonNull TextView amount3Selected, @NonNull TextView amount4Selected,
            @NonNull ConstraintLayout amountSelectLayoutRange, @NonNull TextView bet,
            @NonNull TextView betAmount, @NonNull CardView betOverlayLayout,
            @NonNull TextView betPlaceAmount, @NonNull ConstraintLayout betPlaceLayoutRange,
            @NonNull ConstraintLayout betPlaceTextBg, @NonNull View betPlaceView1,
            @NonNull View betPlaceView2, @NonNull View betPlaceView3, @NonNull View betPlaceView4,
            @NonNull ConstraintLayout betPlacedLayout, @NonNull TextView betText,
            @NonNull TextView bgMaxAmt, @NonNull TextView bgMaxRangeMulti,
            @NonNull TextView bgMinAmt, @NonNull TextView bgMinRangeMulti,
            @NonNull TextView bgMinusAmtRange, @NonNull TextView bgPlusAmt,
            @NonNull TextView bgPlusMaxRangeMulti, @NonNull TextView bgPlusMinRangeMulti,
            @NonNull Button btnBet, @NonNull Button closeButton, @NonNull TextView crossFbg,
            @NonNull ImageView crossFbgImage, @NonNull ImageView fbgIcon,
            @NonNull ImageView giftBox, @NonNull TextView hintAmount1Selected,
            @NonNull TextView hintAmount2Selected, @NonNull TextView hintAmount3Selected,
            @NonNull TextView hintAmount4Selected, @NonNull TextView hintFbgSelected,
            @NonNull ImageView icCross, @NonNull ImageView icRangeError,
            @NonNull ConstraintLayout layoutAmountRange,
            @NonNull ConstraintLayout layoutMultiRangeEnd,
            @NonNull ConstraintLayout layoutMultiRangeStart,
            @NonNull ConstraintLayout layoutMultiplierRange,
            @NonNull ConstraintLayout layoutRangeThreshold,
            @NonNull ConstraintLayout layoutTargetAmt,
            @NonNull ConstraintLayout layoutTargetMultiEnd,
            @NonNull ConstraintLayout layoutTargetMultiStart, @NonNull TextView lostLayout,
            @NonNull SgRushWaveLoader maxRangeLoaderMulti, @NonNull TextView minDiffForRange,
            @NonNull ConstraintLayout overlayAmt2, @NonNull ConstraintLayout overlayAmt3,
            @NonNull ConstraintLayout overlayAmt4, @NonNull ConstraintLayout overlayFbg,
            @NonNull Button placeBetButton, @NonNull ProgressBar progressBar,
            @NonNull TextView rangeStartText, @NonNull ConstraintLayout subParentBets,
            @NonNull ImageView tickBtn, @NonNull TextView tvAmt,
            @NonNull TextView tvBetMaxRangeMulti, @NonNull TextView tvMaxAmt,
            @NonNull TextView tvMaxMulti, @NonNull TextView tvMaxRangeMulti,
            @NonNull TextView tvMinAmt, @NonNull TextView tvMinMulti,
            @NonNull TextView tvMinRangeMulti, @NonNull TextView tvMinusAmt,
            @NonNull TextView tvPlusAmt, @NonNull TextView tvPlusMaxRangeMulti,
            @NonNull TextView tvPlusMinRangeMulti, @NonNull TextView tvTargetAmt,
            @NonNull ImageView valentineGif, @NonNull ImageView valentineGif1, @NonNull View view2,
            @NonNull View view3, @NonNull View view4, @NonNull View view5) {
        // Arguments are matched by position. Many parameters share a type such as TextView or
        // ConstraintLayout, so swapping two of them in the call from bind would still compile and
        // silently bind fields to the wrong views.
        this.rootView = rootView;
        this.MmnRangeLoaderMulti = MmnRangeLoaderMulti;
        this.amount = amount;
        this.amount1Selected = amount1Selected;
        this.amount2Selected = amount2Selected;
        this.amount3Selected = amount3Selected;
        this.amount4Selected = amount4Selected;
        this.amountSelectLayoutRange = amountSelectLayoutRange;
        this.bet = bet;
        this.betAmount = betAmount;
        this.betOverlayLayout = betOverlayLayout;
        this.betPlaceAmount = betPlaceAmount;
        this.betPlaceLayoutRange = betPlaceLayoutRange;
        this.betPlaceTextBg = betPlaceTextBg;
        this.betPlaceView1 = betPlaceView1;
        this.betPlaceView2 = betPlaceView2;
        this.betPlaceView3 = betPlaceView3;
        this.betPlaceView4 = betPlaceView4;
        this.betPlacedLayout = betPlacedLayout;
        this.betText = betText;
        this.bgMaxAmt = bgMaxAmt;
        this.bgMaxRangeMulti = bgMaxRangeMulti;
        this.bgMinAmt = bgMinAmt;
        this.bgMinRangeMulti = bgMinRangeMulti;
        this.bgMinusAmtRange = bgMinusAmtRange;
        this.bgPlusAmt = bgPlusAmt;
        this.bgPlusMaxRangeMulti = bgPlusMaxRangeMulti;
        this.bgPlusMinRangeMulti = bgPlusMinRangeMulti;
        this.btnBet = btnBet;
        this.closeButton = closeButton;
        this.crossFbg = crossFbg;
        this.crossFbgImage = crossFbgImage;
        this.fbgIcon = fbgIcon;
        this.giftBox = giftBox;
        this.hintAmount1Selected = hintAmount1Selected;
        this.hintAmount2Selected = hintAmount2Selected;
        this.hintAmount3Selected = hintAmount3Selected;
        this.hintAmount4Selected = hintAmount4Selected;
        this.hintFbgSelected = hintFbgSelected;
        this.icCross = icCross;
        this.icRangeError = icRangeError;
        this.layoutAmountRange = layoutAmountRange;
        this.layoutMultiRangeEnd = layoutMultiRangeEnd;
        this.layoutMultiRangeStart = layoutMultiRangeStart;
        this.layoutMultiplierRange = layoutMultiplierRange;
        this.layoutRangeThreshold = layoutRangeThreshold;
        this.layoutTargetAmt = layoutTargetAmt;
        this.layoutTargetMultiEnd = layoutTargetMultiEnd;
        this.layoutTargetMultiStart = layoutTargetMultiStart;
        this.lostLayout = lostLayout;
        this.maxRangeLoaderMulti = maxRangeLoaderMulti;
        this.minDiffForRange = minDiffForRange;
        this.overlayAmt2 = overlayAmt2;
        this.overlayAmt3 = overlayAmt3;
        this.overlayAmt4 = overlayAmt4;
        this.overlayFbg = overlayFbg;
        this.placeBetButton = placeBetButton;
        this.progressBar = progressBar;
        this.rangeStartText = rangeStartText;
        this.subParentBets = subParentBets;
        this.tickBtn = tickBtn;
        this.tvAmt = tvAmt;
        this.tvBetMaxRangeMulti = tvBetMaxRangeMulti;
        this.tvMaxAmt = tvMaxAmt;
        this.tvMaxMulti = tvMaxMulti;
        this.tvMaxRangeMulti = tvMaxRangeMulti;
        this.tvMinAmt = tvMinAmt;
        this.tvMinMulti = tvMinMulti;
        this.tvMinRangeMulti = tvMinRangeMulti;
        this.tvMinusAmt = tvMinusAmt;
        this.tvPlusAmt = tvPlusAmt;
        this.tvPlusMaxRangeMulti = tvPlusMaxRangeMulti;
        this.tvPlusMinRangeMulti = tvPlusMinRangeMulti;
        this.tvTargetAmt = tvTargetAmt;
        this.valentineGif = valentineGif;
        this.valentineGif1 = valentineGif1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Narrows ViewBinding's View return type to CardView, so callers can use CardView methods on
     * the root without casting.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the same view that was passed to bind, not a copy.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. Per LayoutInflater, layout parameters on the
     * layout's root are then not generated from any parent; the caller must set them when adding
     * the view somewhere.
     */
    @NonNull
    public static ShRangeComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the three-argument overload
        // never dereferences parent on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Takes an optional parent. parent may be null only when attachToParent is false, because the
     * attach step calls parent.addView directly.
     */
    @NonNull
    public static ShRangeComponentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, even when attachToParent is true. LayoutInflater then
        // returns the inflated layout root rather than the parent, and bind needs that root. A
        // non-null parent still supplies layout parameters for that root.
        View root = inflater.inflate(R.layout.sh_range_component, parent, false);
        // Attaching by hand after inflation keeps the same result as the inflater's own attach,
        // while root stays the layout's root view. With attachToParent true and parent null, this
        // line throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind surfaces here, after the view has already been added to
        // parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Works on a view inflated elsewhere, as long as it comes from the same layout. The view must
     * hold every id below and must itself be a CardView, or bind throws.
     */
    @NonNull
    public static ShRangeComponentBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be named in the error.
        int id;
        // Labelled block that gives every failed lookup one exit. A break jumps past the return at
        // the block's end to the error code, and a normal finish returns before the error code is
        // reached.
        missingId: {
            // Lookups run in a fixed order that is alphabetical by id name. If several ids are
            // absent, the error names only the first one in this order; for example, with both
            // amount and view_5 absent, the message names amount.
            id = R.id.MmnRange_Loader_multi;
            // The cast runs before the null check. A view that exists under this id but is not an
            // SgRushWaveLoader throws a ClassCastException, not the missing-view exception.
            SgRushWaveLoader MmnRangeLoaderMulti = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
            // The same null check follows every lookup. A null result ends the block right away,
            // so no later ids are searched.
            if (MmnRangeLoaderMulti == null) {
                break missingId;
            }

            id = R.id.amount;
            TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amount1_selected;
            TextView amount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount1Selected == null) {
                break missingId;
            }

            id = R.id.amount2_selected;
            TextView amount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount2Selected == null) {
                break missingId;
            }

            id = R.id.amount3_selected;
            TextView amount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount3Selected == null) {
                break missingId;
            }

            id = R.id.amount4_selected;
            TextView amount4Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amount4Selected == null) {
                break missingId;
            }

            id = R.id.amount_select_layout_range;
            ConstraintLayout amountSelectLayoutRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (amountSelectLayoutRange == null) {
                break missingId;
            }

            id = R.id.bet;
            TextView bet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bet == null) {
                break missingId;
            }

            id = R.id.bet_amount;
            TextView betAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (betAmount == null) {
                break missingId;
            }

            id = R.id.bet_overlay_layout;
            CardView betOverlayLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (betOverlayLayout == null) {
                break missingId;
            }

            id = R.id.bet_place_amount;
            TextView betPlaceAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (betPlaceAmount == null) {
                break missingId;
            }

            id = R.id.bet_place_layout_range;
            ConstraintLayout betPlaceLayoutRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (betPlaceLayoutRange == null) {
                break missingId;
            }

            id = R.id.bet_place_text_bg;
            ConstraintLayout betPlaceTextBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (betPlaceTextBg == null) {
                break missingId;
            }

            // findChildViewById already returns a View, so these plain-View lookups need no cast
            // and can only fail through the null check.
            id = R.id.bet_place_view_1;
            View betPlaceView1 = ViewBindings.findChildViewById(rootView, id);
            if (betPlaceView1 == null) {
                break missingId;
            }

            id = R.id.bet_place_view_2;
            View betPlaceView2 = ViewBindings.findChildViewById(rootView, id);
            if (betPlaceView2 == null) {
                break missingId;
            }

            id = R.id.bet_place_view_3;
            View betPlaceView3 = ViewBindings.findChildViewById(rootView, id);
            if (betPlaceView3 == null) {
                break missingId;
            }

            id = R.id.bet_place_view_4;
            View betPlaceView4 = ViewBindings.findChildViewById(rootView, id);
            if (betPlaceView4 == null) {
                break missingId;
            }

            // The ids here have no shared prefix with the fields around them; each one is looked
            // up on its own, so removing or renaming one id affects only its own check.
            id = R.id.bet_placed_layout;
            ConstraintLayout betPlacedLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (betPlacedLayout == null) {
                break missingId;
            }

            id = R.id.bet_text;
            TextView betText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (betText == null) {
                break missingId;
            }

            id = R.id.bg_max_amt;
            TextView bgMaxAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgMaxAmt == null) {
                break missingId;
            }

            id = R.id.bg_max_range_multi;
            TextView bgMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgMaxRangeMulti == null) {
                break missingId;
            }

            id = R.id.bg_min_amt;
            TextView bgMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgMinAmt == null) {
                break missingId;
            }

            id = R.id.bg_min_range_multi;
            TextView bgMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgMinRangeMulti == null) {
                break missingId;
            }

            id = R.id.bg_minus_amt_range;
            TextView bgMinusAmtRange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgMinusAmtRange == null) {
                break missingId;
            }

            id = R.id.bg_plus_amt;
            TextView bgPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgPlusAmt == null) {
                break missingId;
            }

            id = R.id.bg_plus_max_range_multi;
            TextView bgPlusMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgPlusMaxRangeMulti == null) {
                break missingId;
            }

            id = R.id.bg_plus_min_range_multi;
            TextView bgPlusMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bgPlusMinRangeMulti == null) {
                break missingId;
            }

            id = R.id.btn_bet;
            Button btnBet = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnBet == null) {
                break missingId;
            }

            id = R.id.close_button;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // A TextView under a cross name, followed by an ImageView for cross_fbg_image. Each is
            // cast to the type of its own field.
            id = R.id.cross_fbg;
            TextView crossFbg = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (crossFbg == null) {
                break missingId;
            }

            id = R.id.cross_fbg_image;
            ImageView crossFbgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (crossFbgImage == null) {
                break missingId;
            }

            id = R.id.fbg_icon;
            ImageView fbgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (fbgIcon == null) {
                break missingId;
            }

            id = R.id.gift_box;
            ImageView giftBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftBox == null) {
                break missingId;
            }

            id = R.id.hint_amount1_selected;
            TextView hintAmount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintAmount1Selected == null) {
                break missingId;
            }

            id = R.id.hint_amount2_selected;
            TextView hintAmount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintAmount2Selected == null) {
                break missingId;
            }

            id = R.id.hint_amount3_selected;
            TextView hintAmount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintAmount3Selected == null) {
                break missingId;
            }

            id = R.id.hint_amount4_selected;
            TextView hintAmount4Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintAmount4Selected == null) {
                break missingId;
            }

            id = R.id.hint_fbg_selected;
            TextView hintFbgSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintFbgSelected == null) {
                break missingId;
            }

            id = R.id.ic_cross;
            ImageView icCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icCross == null) {
                break missingId;
            }

            id = R.id.ic_range_error;
            ImageView icRangeError = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icRangeError == null) {
                break missingId;
            }

            id = R.id.layout_amount_range;
            ConstraintLayout layoutAmountRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutAmountRange == null) {
                break missingId;
            }

            id = R.id.layout_multi_range_end;
            ConstraintLayout layoutMultiRangeEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiRangeEnd == null) {
                break missingId;
            }

            id = R.id.layout_multi_range_start;
            ConstraintLayout layoutMultiRangeStart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiRangeStart == null) {
                break missingId;
            }

            // The id keeps its capital letter, layout_Multiplier_range. Because resource ids are
            // matched exactly, renaming it in the layout to all lower case would need a matching
            // change here and in the field name.
            id = R.id.layout_Multiplier_range;
            ConstraintLayout layoutMultiplierRange = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMultiplierRange == null) {
                break missingId;
            }

            id = R.id.layout_range_threshold;
            ConstraintLayout layoutRangeThreshold = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRangeThreshold == null) {
                break missingId;
            }

            id = R.id.layout_target_Amt;
            ConstraintLayout layoutTargetAmt = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTargetAmt == null) {
                break missingId;
            }

            id = R.id.layout_target_multi_end;
            ConstraintLayout layoutTargetMultiEnd = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTargetMultiEnd == null) {
                break missingId;
            }

            id = R.id.layout_target_multi_start;
            ConstraintLayout layoutTargetMultiStart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTargetMultiStart == null) {
                break missingId;
            }

            // Cast to TextView even though the id ends in layout, so the layout must use a
            // TextView, or a subclass of it, for this id.
            id = R.id.lost_layout;
            TextView lostLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lostLayout == null) {
                break missingId;
            }

            id = R.id.max_range_loader_multi;
            SgRushWaveLoader maxRangeLoaderMulti = (SgRushWaveLoader) ViewBindings.findChildViewById(rootView, id);
            if (maxRangeLoaderMulti == null) {
                break missingId;
            }

            id = R.id.min_diff_for_range;
            TextView minDiffForRange = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minDiffForRange == null) {
                break missingId;
            }

            id = R.id.overlay_amt_2;
            ConstraintLayout overlayAmt2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayAmt2 == null) {
                break missingId;
            }

            id = R.id.overlay_amt_3;
            ConstraintLayout overlayAmt3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayAmt3 == null) {
                break missingId;
            }

            id = R.id.overlay_amt_4;
            ConstraintLayout overlayAmt4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayAmt4 == null) {
                break missingId;
            }

            id = R.id.overlay_fbg;
            ConstraintLayout overlayFbg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (overlayFbg == null) {
                break missingId;
            }

            // The Button cast also accepts Button subclasses used in the layout, since a Java cast
            // succeeds for any subclass instance.
            id = R.id.place_bet_button;
            Button placeBetButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (placeBetButton == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.range_start_text;
            TextView rangeStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rangeStartText == null) {
                break missingId;
            }

            id = R.id.sub_parent_bets;
            ConstraintLayout subParentBets = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (subParentBets == null) {
                break missingId;
            }

            id = R.id.tick_btn;
            ImageView tickBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (tickBtn == null) {
                break missingId;
            }

            id = R.id.tv_amt;
            TextView tvAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAmt == null) {
                break missingId;
            }

            id = R.id.tv_bet_max_range_multi;
            TextView tvBetMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBetMaxRangeMulti == null) {
                break missingId;
            }

            id = R.id.tv_max_amt;
            TextView tvMaxAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxAmt == null) {
                break missingId;
            }

            id = R.id.tv_max_multi;
            TextView tvMaxMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxMulti == null) {
                break missingId;
            }

            id = R.id.tv_max_range_multi;
            TextView tvMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMaxRangeMulti == null) {
                break missingId;
            }

            id = R.id.tv_min_amt;
            TextView tvMinAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinAmt == null) {
                break missingId;
            }

            id = R.id.tv_min_multi;
            TextView tvMinMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinMulti == null) {
                break missingId;
            }

            id = R.id.tv_min_range_multi;
            TextView tvMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinRangeMulti == null) {
                break missingId;
            }

            id = R.id.tv_minus_amt;
            TextView tvMinusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMinusAmt == null) {
                break missingId;
            }

            id = R.id.tv_plus_amt;
            TextView tvPlusAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlusAmt == null) {
                break missingId;
            }

            id = R.id.tv_plus_max_range_multi;
            TextView tvPlusMaxRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlusMaxRangeMulti == null) {
                break missingId;
            }

            id = R.id.tv_plus_min_range_multi;
            TextView tvPlusMinRangeMulti = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlusMinRangeMulti == null) {
                break missingId;
            }

            id = R.id.tv_target_amt;
            TextView tvTargetAmt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTargetAmt == null) {
                break missingId;
            }

            id = R.id.valentine_gif;
            ImageView valentineGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (valentineGif == null) {
                break missingId;
            }

            id = R.id.valentine_gif1;
            ImageView valentineGif1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (valentineGif1 == null) {
                break missingId;
            }

            // view_2 to view_5 are looked up after valentine_gif1 because of the alphabetical
            // order; the order affects only which id an error names.
            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view_3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view_4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // Last lookup. Once it passes, every local variable below is non-null and has its
            // field's type.
            id = R.id.view_5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // Casts the root to CardView only after all child lookups have succeeded. A layout
            // whose root is another type therefore fails with a ClassCastException, and only when
            // no child id is absent.
            return new ShRangeComponentBinding((CardView) rootView, MmnRangeLoaderMulti, amount,
                    amount1Selected, amount2Selected, amount3Selected, amount4Selected,
                    amountSelectLayoutRange, bet, betAmount, betOverlayLayout, betPlaceAmount,
                    betPlaceLayoutRange, betPlaceTextBg, betPlaceView1, betPlaceView2,
                    betPlaceView3, betPlaceView4, betPlacedLayout, betText, bgMaxAmt,
                    bgMaxRangeMulti, bgMinAmt, bgMinRangeMulti, bgMinusAmtRange, bgPlusAmt,
                    bgPlusMaxRangeMulti, bgPlusMinRangeMulti, btnBet, closeButton, crossFbg,
                    crossFbgImage, fbgIcon, giftBox, hintAmount1Selected, hintAmount2Selected,
                    hintAmount3Selected, hintAmount4Selected, hintFbgSelected, icCross,
                    icRangeError, layoutAmountRange, layoutMultiRangeEnd, layoutMultiRangeStart,
                    layoutMultiplierRange, layoutRangeThreshold, layoutTargetAmt,
                    layoutTargetMultiEnd, layoutTargetMultiStart, lostLayout, maxRangeLoaderMulti,
                    minDiffForRange, overlayAmt2, overlayAmt3, overlayAmt4, overlayFbg,
                    placeBetButton, progressBar, rangeStartText, subParentBets, tickBtn, tvAmt,
                    tvBetMaxRangeMulti, tvMaxAmt, tvMaxMulti, tvMaxRangeMulti, tvMinAmt,
                    tvMinMulti, tvMinRangeMulti, tvMinusAmt, tvPlusAmt, tvPlusMaxRangeMulti,
                    tvPlusMinRangeMulti, tvTargetAmt, valentineGif, valentineGif1, view2, view3,
                    view4, view5);
        }
        // Reached only through a break, so id holds the first id whose lookup returned null.
        // getResourceName gives the full name in package:type/entry form, so the message carries
        // the readable id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException rather than a checked exception, so neither bind nor inflate
        // declares a throws clause; callers that want to recover must catch it explicitly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the sh_bet_component_v2 layout by finding each named descendant of its root and keeping a
 * direct reference to each one, so callers can reach every view without calling findViewById.
 * There are two ways in. Each inflate overload builds the view tree with a LayoutInflater and then
 * hands the root to bind. bind can also be called on a root the caller already has. bind looks up
 * every public view field except cardLayout by id, in a fixed order, and casts each one to the
 * field's type. The root itself becomes both rootView and cardLayout. If any lookup returns null,
 * bind throws before any object is built, so a binding that exists always has all of its
 * references set.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.velravio.aggregator.R;
import com.velravio.sportyherov2.components.SHBetToggle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance is immutable. All fields are final and are set once by the private constructor, so
 * a binding reflects the tree it was built from and does no more lookups later. A layout change,
 * such as removing or renaming an id or changing a view's class, has to be matched by changes to
 * the field, the constructor parameter and the lookup in bind.
 */
public final class ShBetComponentV2Binding implements ViewBinding {
    /**
     * Holds the same object as cardLayout. bind passes the cast root into both parameters. It is
     * kept private and exposed only through getRoot, which satisfies the ViewBinding contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found first in bind under R.id.amount. If the root passed to bind is not a ViewGroup, this
     * is the lookup that fails, so the exception message names this id.
     */
    @NonNull
    public final TextView amount;

    /**
     * The field name does not match the resource id: bind fills it from R.id.auto_bet_text.
     * Searching the layout file for the field name will not find this view.
     */
    @NonNull
    public final TextView zalnoTixText;

    /**
     * Filled from R.id.auto_bet_toggle and cast to SHBetToggle. The layout must declare that class
     * or a subclass for this id, or bind fails with a ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final SHBetToggle zalnoTixToggle;

    /**
     * Filled from R.id.auto_cashout_text. As with zalnoTixText, the field name and the id differ,
     * so both have to be kept in mind when editing the layout.
     */
    @NonNull
    public final TextView nortaDexText;

    /**
     * Filled from R.id.auto_cashout_toggle with the same SHBetToggle cast rule as zalnoTixToggle.
     */
    @NonNull
    public final SHBetToggle nortaDexToggle;

    /**
     * Filled from R.id.bet_amountbox. Like every ConstraintLayout field found by id, it depends on
     * the layout keeping that exact class for the id.
     */
    @NonNull
    public final ConstraintLayout betAmountbox;

    @NonNull
    public final ConstraintLayout betButton;

    @NonNull
    public final ConstraintLayout betLayout;

    @NonNull
    public final TextView betText;

    @NonNull
    public final View bottomSpace;

    /**
     * Never looked up by id. bind sets it to the root view cast to ConstraintLayout, so it is the
     * same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final TextView cashoutAmount;

    @NonNull
    public final ConstraintLayout cashoutAmountLayout;

    @NonNull
    public final TextView cashoutButton;

    /**
     * Filled from R.id.cashout_layout. It is typed as a RelativeLayout, unlike the
     * ConstraintLayout containers around it. Switching the layout's element for this id means
     * changing this field, its constructor parameter and its cast together.
     */
    @NonNull
    public final RelativeLayout cashoutLayout;

    @NonNull
    public final TextView cross;

    @NonNull
    public final ConstraintLayout crossBet;

    @NonNull
    public final ImageView crossFbg;

    @NonNull
    public final View extraSpace;

    @NonNull
    public final ImageView fbgIcon;

    /**
     * Typed as AppCompatImageView, which is narrower than the plain ImageView used by fbgIcon,
     * giftBox, crossFbg, minus and plus. The view found under R.id.gif must therefore be an
     * AppCompatImageView instance for the cast in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView gif;

    @NonNull
    public final ImageView giftBox;

    /**
     * Guideline is a ConstraintLayout positioning helper, yet bind still treats it as required.
     * Removing R.id.guideline from the layout makes bind throw, even though no other code here
     * uses the reference.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Same rule as guideline: a missing R.id.guideline1 makes bind throw.
     */
    @NonNull
    public final Guideline guideline1;

    /**
     * hintAmount1 to hintAmount4 each have a separate Selected counterpart with its own id, such
     * as hint_amount1 and hint_amount1_selected. Both views of a pair exist at the same time, and
     * bind requires all eight.
     */
    @NonNull
    public final TextView hintAmount1;

    @NonNull
    public final TextView hintAmount1Selected;

    @NonNull
    public final TextView hintAmount2;

    @NonNull
    public final TextView hintAmount2Selected;

    @NonNull
    public final TextView hintAmount3;

    @NonNull
    public final TextView hintAmount3Selected;

    @NonNull
    public final TextView hintAmount4;

    @NonNull
    public final TextView hintAmount4Selected;

    /**
     * The only Selected hint view without a plain counterpart field. It is filled from
     * R.id.hint_fbg_selected.
     */
    @NonNull
    public final TextView hintFbgSelected;

    /**
     * Filled from R.id.layout_auto_bet, so this field name also differs from its id.
     */
    @NonNull
    public final ConstraintLayout layoutZalnoTix;

    /**
     * Filled from R.id.layout_auto_cashout. The field name differs from the id, as with
     * layoutZalnoTix.
     */
    @NonNull
    public final ConstraintLayout layoutNortaDex;

    @NonNull
    public final View leftSpace;

    /**
     * max and maxText are distinct views with ids max and max_text. min and minText follow the
     * same pattern, so all four are required separately.
     */
    @NonNull
    public final TextView max;

    @NonNull
    public final TextView maxText;

    @NonNull
    public final TextView min;

    @NonNull
    public final TextView minText;

    /**
     * The ImageView under R.id.minus. The ConstraintLayout under R.id.minus_layout is a separate
     * required view. plus and plusLayout are laid out the same way.
     */
    @NonNull
    public final ImageView minus;

    @NonNull
    public final ConstraintLayout minusLayout;

    @NonNull
    public final ConstraintLayout placeBet;

    @NonNull
    public final TextView placeBetText;

    @NonNull
    public final ConstraintLayout placeBetTextLayout;

    @NonNull
    public final ImageView plus;

    @NonNull
    public final ConstraintLayout plusLayout;

    /**
     * Despite its name, this is cast to ConstraintLayout, not to a progress widget. Replacing the
     * element for R.id.progress with another class breaks the cast in bind.
     */
    @NonNull
    public final ConstraintLayout progress;

    @NonNull
    public final View rightSpace;

    /**
     * The spacer fields, like the space fields, are typed as plain View, so bind applies no cast
     * and any view class under R.id.spacer_1 is accepted. The ids use an underscore that the field
     * names drop.
     */
    @NonNull
    public final View spacer1;

    @NonNull
    public final View spacer2;

    @NonNull
    public final View spacer3;

    @NonNull
    public final View spacer4;

    @NonNull
    public final View topSpace;

    /**
     * Typed as AppCompatTextView, narrower than the plain TextView fields, so the view under
     * R.id.waiting must be an instance of that class.
     */
    @NonNull
    public final AppCompatTextView waiting;

    @NonNull
    public final ConstraintLayout waitingButton;

    /**
     * Private, so bind is the only way to create an instance. All arguments are positional and
     * many share a type; for example, more than twenty are TextView. Swapping two arguments of the
     * same type would compile and silently bind a field to the wrong view, so the argument order
     * in bind must match this parameter list exactly.
     */
    private ShBetComponentV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView amount, @NonNull TextView zalnoTixText,
            @NonNull SHBetToggle zalnoTixToggle, @NonNull TextView nortaDexText,
            @NonNull SHBetToggle nortaDexToggle, @NonNull ConstraintLayout betAmountbox,
            @NonNull ConstraintLayout betButton, @NonNull ConstraintLayout betLayout,
            @NonNull TextView betText, @NonNull View bottomSpace,
            @NonNull ConstraintLayout cardLayout, @NonNull TextView cashoutAmount,
            @NonNull ConstraintLayout cashoutAmountLayout, @NonNull TextView cashoutButton,
            @NonNull RelativeLayout cashoutLayout, @NonNull TextView cross,
            @NonNull ConstraintLayout crossBet, @NonNull ImageView crossFbg,
            @NonNull View extraSpace, @NonNull ImageView fbgIcon, @NonNull AppCompatImageView gif,
            @NonNull ImageView giftBox, @NonNull Guideline guideline, @NonNull Guideline guideline1,
            @NonNull TextView hintAmount1, @NonNull TextView hintAmount1Selected,
            @NonNull TextView hintAmount2, @NonNull TextView hintAmount2Selected,
            @NonNull TextView hintAmount3, @NonNull TextView hintAmount3Selected,
            @NonNull TextView hintAmount4, @NonNull TextView hintAmount4Selected,
            @NonNull TextView hintFbgSelected, @NonNull ConstraintLayout layoutZalnoTix,
            @NonNull ConstraintLayout layoutNortaDex, @NonNull View leftSpace,
            @NonNull TextView max, @NonNull TextView maxText, @NonNull TextView min,
            @NonNull TextView minText, @NonNull ImageView minus,
            @NonNull ConstraintLayout minusLayout, @NonNull ConstraintLayout placeBet,
            @NonNull TextView placeBetText, @NonNull ConstraintLayout placeBetTextLayout,
            @NonNull ImageView plus, @NonNull ConstraintLayout plusLayout,
            @NonNull ConstraintLayout progress, @NonNull View rightSpace, @NonNull View spacer1,
            @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer4,
            @NonNull View topSpace, @NonNull AppCompatTextView waiting,
            @NonNull ConstraintLayout waitingButton) {
        // No assignment checks for null. The constructor relies on bind having rejected any
        // missing view before calling it.
        this.rootView = rootView;
        this.amount = amount;
        this.zalnoTixText = zalnoTixText;
        this.zalnoTixToggle = zalnoTixToggle;
        this.nortaDexText = nortaDexText;
        this.nortaDexToggle = nortaDexToggle;
        this.betAmountbox = betAmountbox;
        this.betButton = betButton;
        this.betLayout = betLayout;
        this.betText = betText;
        this.bottomSpace = bottomSpace;
        this.cardLayout = cardLayout;
        this.cashoutAmount = cashoutAmount;
        this.cashoutAmountLayout = cashoutAmountLayout;
        this.cashoutButton = cashoutButton;
        this.cashoutLayout = cashoutLayout;
        this.cross = cross;
        this.crossBet = crossBet;
        this.crossFbg = crossFbg;
        this.extraSpace = extraSpace;
        this.fbgIcon = fbgIcon;
        this.gif = gif;
        this.giftBox = giftBox;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.hintAmount1 = hintAmount1;
        this.hintAmount1Selected = hintAmount1Selected;
        this.hintAmount2 = hintAmount2;
        this.hintAmount2Selected = hintAmount2Selected;
        this.hintAmount3 = hintAmount3;
        this.hintAmount3Selected = hintAmount3Selected;
        this.hintAmount4 = hintAmount4;
        this.hintAmount4Selected = hintAmount4Selected;
        this.hintFbgSelected = hintFbgSelected;
        this.layoutZalnoTix = layoutZalnoTix;
        this.layoutNortaDex = layoutNortaDex;
        this.leftSpace = leftSpace;
        this.max = max;
        this.maxText = maxText;
        this.min = min;
        this.minText = minText;
        this.minus = minus;
        this.minusLayout = minusLayout;
        this.placeBet = placeBet;
        this.placeBetText = placeBetText;
        this.placeBetTextLayout = placeBetTextLayout;
        this.plus = plus;
        this.plusLayout = plusLayout;
        this.progress = progress;
        this.rightSpace = rightSpace;
        this.spacer1 = spacer1;
        this.spacer2 = spacer2;
        this.spacer3 = spacer3;
        this.spacer4 = spacer4;
        this.topSpace = topSpace;
        this.waiting = waiting;
        this.waitingButton = waitingButton;
    }

    /**
     * Required by ViewBinding. It narrows the return type to ConstraintLayout, which is safe
     * because bind has already cast the root to that class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent. Since no parent is given, layout parameters declared
     * on the layout's root element are not turned into LayoutParams, and the caller must attach
     * the returned root itself.
     */
    @NonNull
    public static ShBetComponentV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false is the only valid pairing here. Passing true with a null parent
        // would reach parent.addView in the overload below and throw a NullPointerException.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds the root to parent. parent may be null only when
     * attachToParent is false. A non-null parent lets the inflater build layout parameters for the
     * root even when it is not attached.
     */
    @NonNull
    public static ShBetComponentV2Binding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, so the returned View is the layout's own root and
        // never the parent. bind needs that root, since it casts it to ConstraintLayout.
        View root = inflater.inflate(R.layout.sh_bet_component_v2, parent, false);
        // Attachment is done by hand after inflation. addView appends the root as the parent's
        // last child, using the layout parameters the inflater built from the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has already been added. If bind throws, the root stays in the
        // parent even though no binding is returned.
        return bind(root);
    }

    /**
     * Requires rootView to be the ConstraintLayout root of this layout. It returns a binding only
     * when every required id is found beneath that root. Otherwise it throws a
     * NullPointerException naming the first missing id. A view of the wrong class for its id
     * throws a ClassCastException instead.
     */
    @NonNull
    public static ShBetComponentV2Binding bind(@NonNull View rootView) {
        // Holds the id of the most recent lookup. Every step assigns it before searching, so when
        // the chain stops, the throw at the end reports exactly the id that came back null.
        int id;
        id = R.id.amount;
        // ViewBindings.findChildViewById searches only the descendants of rootView and returns
        // null if rootView is not a ViewGroup. A non-ViewGroup root therefore stops here, and the
        // message names R.id.amount.
        TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (amount != null) {
            // The id used here is auto_bet_text, not a name based on the field, which is why the
            // field and the id have to be matched by reading this line.
            id = R.id.auto_bet_text;
            TextView zalnoTixText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (zalnoTixText != null) {
                id = R.id.auto_bet_toggle;
                // The cast runs before the null check. A view with this id but of another class
                // throws a ClassCastException here, and the descriptive missing-view exception is
                // never reached.
                SHBetToggle zalnoTixToggle = (SHBetToggle) ViewBindings.findChildViewById(rootView, id);
                if (zalnoTixToggle != null) {
                    // auto_cashout_text fills nortaDexText. The next lookup fills nortaDexToggle
                    // from auto_cashout_toggle with the same SHBetToggle cast.
                    id = R.id.auto_cashout_text;
                    TextView nortaDexText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nortaDexText != null) {
                        id = R.id.auto_cashout_toggle;
                        SHBetToggle nortaDexToggle = (SHBetToggle) ViewBindings.findChildViewById(rootView, id);
                        if (nortaDexToggle != null) {
                            id = R.id.bet_amountbox;
                            // Each ConstraintLayout lookup such as this one casts the result.
                            // Changing that element's class in the layout breaks the cast, not the
                            // null check.
                            ConstraintLayout betAmountbox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (betAmountbox != null) {
                                id = R.id.bet_button;
                                ConstraintLayout betButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (betButton != null) {
                                    id = R.id.bet_layout;
                                    ConstraintLayout betLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (betLayout != null) {
                                        id = R.id.bet_text;
                                        TextView betText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (betText != null) {
                                            id = R.id.bottom_space;
                                            // Needs no cast because the field is typed as plain
                                            // View. Any class of view under R.id.bottom_space
                                            // passes, and only its absence stops bind.
                                            View bottomSpace = ViewBindings.findChildViewById(rootView, id);
                                            if (bottomSpace != null) {
                                                // The root is cast directly instead of being looked
                                                // up, because findChildViewById searches only
                                                // children and would never return the root itself.
                                                // This step leaves id unchanged and has no null
                                                // check. A root that is a ViewGroup but not a
                                                // ConstraintLayout passes the earlier lookups and
                                                // fails here with a ClassCastException.
                                                ConstraintLayout cardLayout = (ConstraintLayout) rootView;
                                                id = R.id.cashout_amount;
                                                TextView cashoutAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (cashoutAmount != null) {
                                                    id = R.id.cashout_amount_layout;
                                                    ConstraintLayout cashoutAmountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (cashoutAmountLayout != null) {
                                                        id = R.id.cashout_button;
                                                        TextView cashoutButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (cashoutButton != null) {
                                                            id = R.id.cashout_layout;
                                                            // The only RelativeLayout cast in bind. It must stay
                                                            // in step with the cashoutLayout field type.
                                                            RelativeLayout cashoutLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (cashoutLayout != null) {
                                                                id = R.id.cross;
                                                                TextView cross = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (cross != null) {
                                                                    id = R.id.cross_bet;
                                                                    ConstraintLayout crossBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (crossBet != null) {
                                                                        id = R.id.cross_fbg;
                                                                        ImageView crossFbg = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (crossFbg != null) {
                                                                            id = R.id.extra_space;
                                                                            View extraSpace = ViewBindings.findChildViewById(rootView, id);
                                                                            if (extraSpace != null) {
                                                                                id = R.id.fbg_icon;
                                                                                ImageView fbgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (fbgIcon != null) {
                                                                                    id = R.id.gif;
                                                                                    // Requires an AppCompatImageView under R.id.gif. A
                                                                                    // plain ImageView instance would fail this cast.
                                                                                    AppCompatImageView gif = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (gif != null) {
                                                                                        id = R.id.gift_box;
                                                                                        ImageView giftBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (giftBox != null) {
                                                                                            id = R.id.guideline;
                                                                                            // Guideline views are found like any other child.
                                                                                            // Although they only position other views, a layout
                                                                                            // that drops either guideline id makes bind throw
                                                                                            // with that id's name.
                                                                                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (guideline != null) {
                                                                                                id = R.id.guideline1;
                                                                                                Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guideline1 != null) {
                                                                                                // The nesting still deepens from this point: each
                                                                                                // following lookup sits inside the null check of the
                                                                                                // one before it, down to the final return.
                                                                                                id = R.id.hint_amount1;
                                                                                                TextView hintAmount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount1 != null) {
                                                                                                id = R.id.hint_amount1_selected;
                                                                                                TextView hintAmount1Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount1Selected != null) {
                                                                                                id = R.id.hint_amount2;
                                                                                                TextView hintAmount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount2 != null) {
                                                                                                id = R.id.hint_amount2_selected;
                                                                                                TextView hintAmount2Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount2Selected != null) {
                                                                                                id = R.id.hint_amount3;
                                                                                                TextView hintAmount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount3 != null) {
                                                                                                id = R.id.hint_amount3_selected;
                                                                                                TextView hintAmount3Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount3Selected != null) {
                                                                                                id = R.id.hint_amount4;
                                                                                                TextView hintAmount4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount4 != null) {
                                                                                                id = R.id.hint_amount4_selected;
                                                                                                // The Selected variants are searched independently
                                                                                                // of their plain partners. Finding hint_amount4 does
                                                                                                // not imply that hint_amount4_selected exists, so
                                                                                                // each one has its own null check.
                                                                                                TextView hintAmount4Selected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintAmount4Selected != null) {
                                                                                                // This is the only hint lookup with no matching
                                                                                                // plain id before it in the chain.
                                                                                                id = R.id.hint_fbg_selected;
                                                                                                TextView hintFbgSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (hintFbgSelected != null) {
                                                                                                // layout_auto_bet fills layoutZalnoTix. The next
                                                                                                // lookup, layout_auto_cashout, fills layoutNortaDex.
                                                                                                id = R.id.layout_auto_bet;
                                                                                                ConstraintLayout layoutZalnoTix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutZalnoTix != null) {
                                                                                                id = R.id.layout_auto_cashout;
                                                                                                ConstraintLayout layoutNortaDex = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutNortaDex != null) {
                                                                                                id = R.id.left_space;
                                                                                                View leftSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (leftSpace != null) {
                                                                                                id = R.id.max;
                                                                                                // R.id.max and R.id.max_text are separate ids.
                                                                                                // Merging them in the layout would leave one lookup
                                                                                                // null and stop bind there.
                                                                                                TextView max = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (max != null) {
                                                                                                id = R.id.max_text;
                                                                                                TextView maxText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (maxText != null) {
                                                                                                id = R.id.min;
                                                                                                TextView min = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (min != null) {
                                                                                                id = R.id.min_text;
                                                                                                TextView minText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (minText != null) {
                                                                                                id = R.id.minus;
                                                                                                // minus and minus_layout are two required views, and
                                                                                                // so are plus and plus_layout further down.
                                                                                                ImageView minus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (minus != null) {
                                                                                                id = R.id.minus_layout;
                                                                                                ConstraintLayout minusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (minusLayout != null) {
                                                                                                id = R.id.place_bet;
                                                                                                ConstraintLayout placeBet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (placeBet != null) {
                                                                                                id = R.id.place_bet_text;
                                                                                                TextView placeBetText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (placeBetText != null) {
                                                                                                id = R.id.place_bet_text_layout;
                                                                                                ConstraintLayout placeBetTextLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (placeBetTextLayout != null) {
                                                                                                id = R.id.plus;
                                                                                                ImageView plus = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (plus != null) {
                                                                                                id = R.id.plus_layout;
                                                                                                ConstraintLayout plusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (plusLayout != null) {
                                                                                                id = R.id.progress;
                                                                                                // The view under R.id.progress must be a
                                                                                                // ConstraintLayout for this cast to succeed.
                                                                                                ConstraintLayout progress = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (progress != null) {
                                                                                                id = R.id.right_space;
                                                                                                View rightSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (rightSpace != null) {
                                                                                                // The spacer ids carry an underscore, so spacer_1
                                                                                                // fills spacer1 and so on through spacer_4. None of
                                                                                                // these lookups is cast.
                                                                                                id = R.id.spacer_1;
                                                                                                View spacer1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spacer1 != null) {
                                                                                                id = R.id.spacer_2;
                                                                                                View spacer2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spacer2 != null) {
                                                                                                id = R.id.spacer_3;
                                                                                                View spacer3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spacer3 != null) {
                                                                                                id = R.id.spacer_4;
                                                                                                View spacer4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spacer4 != null) {
                                                                                                id = R.id.top_space;
                                                                                                View topSpace = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (topSpace != null) {
                                                                                                id = R.id.waiting;
                                                                                                // Requires an AppCompatTextView under R.id.waiting.
                                                                                                // A plain TextView instance would fail this cast.
                                                                                                AppCompatTextView waiting = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (waiting != null) {
                                                                                                id = R.id.waiting_button;
                                                                                                // The last lookup. Reaching the return inside this
                                                                                                // check means every earlier lookup found its view.
                                                                                                ConstraintLayout waitingButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (waitingButton != null) {
                                                                                                    // cardLayout appears twice: first as the rootView
                                                                                                    // argument and again as the cardLayout argument. The
                                                                                                    // remaining arguments follow the constructor's
                                                                                                    // parameter order one for one.
                                                                                                    return new ShBetComponentV2Binding(
                                                                                                        cardLayout,
                                                                                                        amount,
                                                                                                        zalnoTixText,
                                                                                                        zalnoTixToggle,
                                                                                                        nortaDexText,
                                                                                                        nortaDexToggle,
                                                                                                        betAmountbox,
                                                                                                        betButton,
                                                                                                        betLayout,
                                                                                                        betText,
                                                                                                        bottomSpace,
                                                                                                        cardLayout,
                                                                                                        cashoutAmount,
                                                                                                        cashoutAmountLayout,
                                                                                                        cashoutButton,
                                                                                                        cashoutLayout,
                                                                                                        cross,
                                                                                                        crossBet,
                                                                                                        crossFbg,
                                                                                                        extraSpace,
                                                                                                        fbgIcon,
                                                                                                        gif,
                                                                                                        giftBox,
                                                                                                        guideline,
                                                                                                        guideline1,
                                                                                                        hintAmount1,
                                                                                                        hintAmount1Selected,
                                                                                                        hintAmount2,
                                                                                                        hintAmount2Selected,
                                                                                                        hintAmount3,
                                                                                                        hintAmount3Selected,
                                                                                                        hintAmount4,
                                                                                                        hintAmount4Selected,
                                                                                                        hintFbgSelected,
                                                                                                        layoutZalnoTix,
                                                                                                        layoutNortaDex,
                                                                                                        leftSpace,
                                                                                                        max,
                                                                                                        maxText,
                                                                                                        min,
                                                                                                        minText,
                                                                                                        minus,
                                                                                                        minusLayout,
                                                                                                        placeBet,
                                                                                                        placeBetText,
                                                                                                        placeBetTextLayout,
                                                                                                        plus,
                                                                                                        plusLayout,
                                                                                                        progress,
                                                                                                        rightSpace,
                                                                                                        spacer1,
                                                                                                        spacer2,
                                                                                                        spacer3,
                                                                                                        spacer4,
                                                                                                        topSpace,
                                                                                                        waiting,
                                                                                                        waitingButton);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every branch that finds a view
        // either goes deeper or returns. getResourceName gives the full package:type/entry form.
        // For example, if the layout lacks bet_text, id still holds R.id.bet_text and the message
        // ends with that qualified name. Wrong-class views never get here, since their casts throw
        // first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

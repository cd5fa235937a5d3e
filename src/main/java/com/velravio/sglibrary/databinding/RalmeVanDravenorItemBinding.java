/*
 * Turns the spin_match_dravenor_item layout into a typed set of view references. Either inflate
 * overload inflates the layout and hands the new root to bind, or a caller with a root inflated
 * elsewhere calls bind directly. bind resolves 44 child IDs one after another and calls the
 * private constructor only when every one is found; the constructor copies them into final fields.
 * The root itself must be a LinearLayoutCompat, since bind casts it to that type and getRoot
 * returns it. An instance holds only these references and never reassigns them after construction.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velravio.aggregator.R;

/**
 * Holds direct references to every required child of the spin_match_dravenor_item layout, so
 * callers read fields instead of repeating view lookups. Every field is non-null once an instance
 * exists, because the only way to build one is bind, which throws unless all views are found.
 */
public final class RalmeVanDravenorItemBinding implements ViewBinding {
    /**
     * Private and returned by getRoot. It is the same object handed to bind, cast to
     * LinearLayoutCompat, so it is the layout's outermost view and not one of the 44 looked-up
     * children.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Declared as AppCompatTextView rather than TextView. The view under button_item_view must be
     * that class or a subclass; a plain TextView there makes bind fail with a ClassCastException
     * at this lookup instead of the missing-view error.
     */
    @NonNull
    public final AppCompatTextView buttonItemView;

    /**
     * Container found under the details ID and the second lookup in bind. If both it and any later
     * view are absent, the error names details, because the chain stops at the first failure.
     */
    @NonNull
    public final LinearLayoutCompat details;

    /**
     * This field and the three TextView fields after it down to freeBetGiftWinTv each come from
     * their own ID. The binding only stores them, so any text they show is set by code that reads
     * these fields.
     */
    @NonNull
    public final TextView fbgAmountTv;

    @NonNull
    public final TextView fbgWinAmountTv;

    @NonNull
    public final TextView freeBetGiftTv;

    @NonNull
    public final TextView freeBetGiftWinTv;

    /**
     * The gift ConstraintLayouts come in pairs, such as giftPaidDetail and giftPaidDetailBelow,
     * each taken from a different ID. This class sets no visibility on either, so which one of a
     * pair shows is left to the layout and to code using the binding.
     */
    @NonNull
    public final ConstraintLayout giftDetail;

    /**
     * AppCompatImageView, like the arrow and win images. The view under gift_icon must be of that
     * class or a subclass for the typed assignment in bind to succeed.
     */
    @NonNull
    public final AppCompatImageView giftIcon;

    /**
     * giftLayout and giftLayoutBelow are separate required containers. Removing either from the
     * layout makes every call to bind for this row throw.
     */
    @NonNull
    public final ConstraintLayout giftLayout;

    @NonNull
    public final ConstraintLayout giftLayoutBelow;

    @NonNull
    public final ConstraintLayout giftPaidDetail;

    @NonNull
    public final ConstraintLayout giftPaidDetailBelow;

    /**
     * Typed as plain View, so bind accepts any view class under gift_paid_divider. Callers get
     * only View methods, such as setVisibility, unless they cast.
     */
    @NonNull
    public final View giftPaidDivider;

    @NonNull
    public final ConstraintLayout giftWinDetail;

    @NonNull
    public final ConstraintLayout giftWinDetailBelow;

    /**
     * Same plain View typing as giftPaidDivider, found under gift_win_divider.
     */
    @NonNull
    public final View giftWinDivider;

    /**
     * The down and up arrows are two separate required images. A layout without either one fails
     * in bind before any field after it is looked up.
     */
    @NonNull
    public final AppCompatImageView imageArrowDown;

    @NonNull
    public final AppCompatImageView imageArrowUp;

    /**
     * ConstraintLayout under more_detail_content. Like every field here it is required, so it must
     * stay in the layout even if code using the binding never shows it.
     */
    @NonNull
    public final ConstraintLayout moreDetailContent;

    /**
     * Only looked up here: this class sets no adapter or layout manager. Code using the binding
     * must attach both before the list can lay out any items.
     */
    @NonNull
    public final RecyclerView myPickList;

    @NonNull
    public final TextView myPickText;

    /**
     * result, resultLayout and resultValue are looked up one after another in that order. A
     * missing resultLayout is therefore reported even when resultValue is also absent.
     */
    @NonNull
    public final TextView result;

    @NonNull
    public final ConstraintLayout resultLayout;

    /**
     * Found under R.id.resultValue, whose name is in camel case unlike the other IDs. Renaming
     * that ID in the layout without changing the lookup in bind breaks the lookup.
     */
    @NonNull
    public final TextView resultValue;

    /**
     * stakeItemView and statusLayer are LinearLayoutCompat containers, while stakeTv and
     * statusItemView are TextViews. The assignment after each lookup in bind checks its declared
     * class.
     */
    @NonNull
    public final LinearLayoutCompat stakeItemView;

    @NonNull
    public final TextView stakeTv;

    @NonNull
    public final TextView statusItemView;

    @NonNull
    public final LinearLayoutCompat statusLayer;

    /**
     * ticketNumber is a TextView and ticketNumberLayout a LinearLayoutCompat; bind looks them up
     * as two separate IDs. Both must exist, because neither lookup is derived from the other.
     */
    @NonNull
    public final TextView ticketNumber;

    @NonNull
    public final LinearLayoutCompat ticketNumberLayout;

    /**
     * TextView under time_item_view. It sits between the ticket lookups and the total lookups in
     * the chain.
     */
    @NonNull
    public final TextView timeItemView;

    /**
     * The total stake and total win fields pair an ...AmountTv TextView with an ...Tv TextView:
     * four independent lookups. Because all four are TextView, swapping two IDs in the layout
     * still binds without error and simply puts text in the other view.
     */
    @NonNull
    public final TextView totalStakeAmountTv;

    @NonNull
    public final TextView totalStakeTv;

    @NonNull
    public final TextView totalWinAmountTv;

    @NonNull
    public final TextView totalWinTv;

    /**
     * wheel1Config and wheel2Config are TextViews, while their image partners are typed as plain
     * ImageView. The image IDs therefore accept any ImageView subclass, AppCompatImageView
     * included.
     */
    @NonNull
    public final TextView wheel1Config;

    @NonNull
    public final ImageView wheel1ConfigImage;

    @NonNull
    public final TextView wheel2Config;

    @NonNull
    public final ImageView wheel2ConfigImage;

    /**
     * Required AppCompatImageView under win_image, checked just before the four you-paid and
     * you-win text fields.
     */
    @NonNull
    public final AppCompatImageView winImage;

    /**
     * youPaidAmountTv, youPaidTv, youWinAmountTv and youWinTv are the last four lookups. They are
     * reported as missing only when all 40 earlier IDs were found.
     */
    @NonNull
    public final TextView youPaidAmountTv;

    @NonNull
    public final TextView youPaidTv;

    @NonNull
    public final TextView youWinAmountTv;

    @NonNull
    public final TextView youWinTv;

    private RalmeVanDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat details,
            @NonNull TextView fbgAmountTv, @NonNull TextView fbgWinAmountTv,
            @NonNull TextView freeBetGiftTv, @NonNull TextView freeBetGiftWinTv,
            @NonNull ConstraintLayout giftDetail, @NonNull AppCompatImageView giftIcon,
            @NonNull ConstraintLayout giftLayout, @NonNull ConstraintLayout giftLayoutBelow,
            @NonNull ConstraintLayout giftPaidDetail,
            @NonNull ConstraintLayout giftPaidDetailBelow, @NonNull View giftPaidDivider,
            @NonNull ConstraintLayout giftWinDetail, @NonNull ConstraintLayout giftWinDetailBelow,
            @NonNull View giftWinDivider, @NonNull AppCompatImageView imageArrowDown,
            @NonNull AppCompatImageView imageArrowUp, @NonNull ConstraintLayout moreDetailContent,
            @NonNull RecyclerView myPickList, @NonNull TextView myPickText,
            @NonNull TextView result, @NonNull ConstraintLayout resultLayout,
            @NonNull TextView resultValue, @NonNull LinearLayoutCompat stakeItemView,
            @NonNull TextView stakeTv, @NonNull TextView statusItemView,
            @NonNull LinearLayoutCompat statusLayer, @NonNull TextView ticketNumber,
            @NonNull LinearLayoutCompat ticketNumberLayout, @NonNull TextView timeItemView,
            @NonNull TextView totalStakeAmountTv, @NonNull TextView totalStakeTv,
            @NonNull TextView totalWinAmountTv, @NonNull TextView totalWinTv,
            @NonNull TextView wheel1Config, @NonNull ImageView wheel1ConfigImage,
            @NonNull TextView wheel2Config, @NonNull ImageView wheel2ConfigImage,
            @NonNull AppCompatImageView winImage, @NonNull TextView youPaidAmountTv,
            @NonNull TextView youPaidTv, @NonNull TextView youWinAmountTv,
            @NonNull TextView youWinTv) {
        // Only references are copied. No view is modified, so text, visibility and listeners stay
        // as the layout inflated them.
        this.rootView = rootView;
        this.buttonItemView = buttonItemView;
        this.details = details;
        this.fbgAmountTv = fbgAmountTv;
        this.fbgWinAmountTv = fbgWinAmountTv;
        this.freeBetGiftTv = freeBetGiftTv;
        this.freeBetGiftWinTv = freeBetGiftWinTv;
        this.giftDetail = giftDetail;
        this.giftIcon = giftIcon;
        this.giftLayout = giftLayout;
        this.giftLayoutBelow = giftLayoutBelow;
        this.giftPaidDetail = giftPaidDetail;
        this.giftPaidDetailBelow = giftPaidDetailBelow;
        this.giftPaidDivider = giftPaidDivider;
        this.giftWinDetail = giftWinDetail;
        this.giftWinDetailBelow = giftWinDetailBelow;
        this.giftWinDivider = giftWinDivider;
        this.imageArrowDown = imageArrowDown;
        this.imageArrowUp = imageArrowUp;
        this.moreDetailContent = moreDetailContent;
        this.myPickList = myPickList;
        this.myPickText = myPickText;
        this.result = result;
        this.resultLayout = resultLayout;
        this.resultValue = resultValue;
        this.stakeItemView = stakeItemView;
        this.stakeTv = stakeTv;
        this.statusItemView = statusItemView;
        this.statusLayer = statusLayer;
        this.ticketNumber = ticketNumber;
        this.ticketNumberLayout = ticketNumberLayout;
        this.timeItemView = timeItemView;
        this.totalStakeAmountTv = totalStakeAmountTv;
        this.totalStakeTv = totalStakeTv;
        this.totalWinAmountTv = totalWinAmountTv;
        this.totalWinTv = totalWinTv;
        this.wheel1Config = wheel1Config;
        this.wheel1ConfigImage = wheel1ConfigImage;
        this.wheel2Config = wheel2Config;
        this.wheel2ConfigImage = wheel2ConfigImage;
        this.winImage = winImage;
        this.youPaidAmountTv = youPaidAmountTv;
        this.youPaidTv = youPaidTv;
        this.youWinAmountTv = youWinAmountTv;
        this.youWinTv = youWinTv;
    }

    /**
     * Covariant override. ViewBinding declares View getRoot(), while this returns the
     * LinearLayoutCompat field, so callers can use its layout methods without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent. With a null parent, LayoutInflater does not generate layout params
     * for the root element, so the caller must supply them when adding the view somewhere.
     */
    @NonNull
    public static RalmeVanDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false with the null parent takes the path that never touches parent, so no
        // NullPointerException can come from addView here.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates one row. parent may be null only when attachToParent is false, because the true
     * branch calls parent.addView.
     */
    @NonNull
    public static RalmeVanDravenorItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asks to attach. With true,
        // LayoutInflater returns the parent instead of the new row, and bind would then search and
        // cast the parent. A non-null parent still gives the root layout params generated from it.
        View root = inflater.inflate(R.layout.spin_match_dravenor_item, parent, false);
        // Attaching is done by hand after inflation, so root keeps pointing at the row. addView
        // with one argument adds it as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a view is missing, the row is already attached to parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Works on any root that was already inflated. It throws NullPointerException naming the first
     * absent ID, or ClassCastException if a found child or the root has the wrong class.
     */
    @NonNull
    public static RalmeVanDravenorItemBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so id always holds the ID of the most recent one. When a
        // check fails, the throw at the end can name exactly the view that was missing.
        int id;
        // IDs are tried in the alphabetical order of their field names, and only the first missing
        // one is reported. Example: if details and result are both absent, button_item_view is
        // found, details fails, every deeper block is skipped, and the message names details
        // without result ever being tried.
        id = R.id.button_item_view;
        AppCompatTextView buttonItemView = ViewBindings.findChildViewById(rootView, id);
        // Each nested if guards one lookup. A null at any depth skips all deeper blocks and falls
        // through past every closing brace to the throw.
        if (buttonItemView != null) {
            id = R.id.details;
            LinearLayoutCompat details = ViewBindings.findChildViewById(rootView, id);
            if (details != null) {
                id = R.id.fbg_amount_tv;
                TextView fbgAmountTv = ViewBindings.findChildViewById(rootView, id);
                if (fbgAmountTv != null) {
                    id = R.id.fbg_win_amount_tv;
                    TextView fbgWinAmountTv = ViewBindings.findChildViewById(rootView, id);
                    if (fbgWinAmountTv != null) {
                        id = R.id.free_bet_gift_tv;
                        TextView freeBetGiftTv = ViewBindings.findChildViewById(rootView, id);
                        if (freeBetGiftTv != null) {
                            id = R.id.free_bet_gift_win_tv;
                            TextView freeBetGiftWinTv = ViewBindings.findChildViewById(rootView, id);
                            if (freeBetGiftWinTv != null) {
                                id = R.id.gift_detail;
                                ConstraintLayout giftDetail = ViewBindings.findChildViewById(rootView, id);
                                if (giftDetail != null) {
                                    id = R.id.gift_icon;
                                    AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (giftIcon != null) {
                                        id = R.id.gift_layout;
                                        ConstraintLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (giftLayout != null) {
                                            id = R.id.gift_layout_below;
                                            ConstraintLayout giftLayoutBelow = ViewBindings.findChildViewById(rootView, id);
                                            if (giftLayoutBelow != null) {
                                                id = R.id.gift_paid_detail;
                                                ConstraintLayout giftPaidDetail = ViewBindings.findChildViewById(rootView, id);
                                                if (giftPaidDetail != null) {
                                                    id = R.id.gift_paid_detail_below;
                                                    ConstraintLayout giftPaidDetailBelow = ViewBindings.findChildViewById(rootView, id);
                                                    if (giftPaidDetailBelow != null) {
                                                        id = R.id.gift_paid_divider;
                                                        // Even though the declared type is plain View, a
                                                        // null here still ends the chain, so the divider
                                                        // must exist in the layout.
                                                        View giftPaidDivider = ViewBindings.findChildViewById(rootView, id);
                                                        if (giftPaidDivider != null) {
                                                            id = R.id.gift_win_detail;
                                                            ConstraintLayout giftWinDetail = ViewBindings.findChildViewById(rootView, id);
                                                            if (giftWinDetail != null) {
                                                                id = R.id.gift_win_detail_below;
                                                                ConstraintLayout giftWinDetailBelow = ViewBindings.findChildViewById(rootView, id);
                                                                if (giftWinDetailBelow != null) {
                                                                    id = R.id.gift_win_divider;
                                                                    View giftWinDivider = ViewBindings.findChildViewById(rootView, id);
                                                                    if (giftWinDivider != null) {
                                                                        id = R.id.image_arrow_down;
                                                                        AppCompatImageView imageArrowDown = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageArrowDown != null) {
                                                                            id = R.id.image_arrow_up;
                                                                            AppCompatImageView imageArrowUp = ViewBindings.findChildViewById(rootView, id);
                                                                            if (imageArrowUp != null) {
                                                                                id = R.id.more_detail_content;
                                                                                ConstraintLayout moreDetailContent = ViewBindings.findChildViewById(rootView, id);
                                                                                if (moreDetailContent != null) {
                                                                                    id = R.id.my_pick_list;
                                                                                    // The assignment inserts a check against androidx
                                                                                    // RecyclerView, so a different list class under
                                                                                    // my_pick_list throws ClassCastException at this
                                                                                    // line.
                                                                                    RecyclerView myPickList = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (myPickList != null) {
                                                                                        id = R.id.my_pick_text;
                                                                                        TextView myPickText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (myPickText != null) {
                                                                                            id = R.id.result;
                                                                                            TextView result = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (result != null) {
                                                                                                id = R.id.result_layout;
                                                                                                ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (resultLayout != null) {
                                                                                                    id = R.id.resultValue;
                                                                                                    TextView resultValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (resultValue != null) {
                                                                                                        id = R.id.stake_item_view;
                                                                                                        LinearLayoutCompat stakeItemView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (stakeItemView != null) {
                                                                                                            id = R.id.stake_tv;
                                                                                                            TextView stakeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (stakeTv != null) {
                                                                                                                id = R.id.status_item_view;
                                                                                                                TextView statusItemView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (statusItemView != null) {
                                                                                                                    id = R.id.status_layer;
                                                                                                                    LinearLayoutCompat statusLayer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (statusLayer != null) {
                                                                                                                        id = R.id.ticket_number;
                                                                                                                        TextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (ticketNumber != null) {
                                                                                                                            id = R.id.ticket_number_layout;
                                                                                                                            LinearLayoutCompat ticketNumberLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (ticketNumberLayout != null) {
                                                                                                                                id = R.id.time_item_view;
                                                                                                                                TextView timeItemView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (timeItemView != null) {
                                                                                                                                    id = R.id.total_stake_amount_tv;
                                                                                                                                    TextView totalStakeAmountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (totalStakeAmountTv != null) {
                                                                                                                                        id = R.id.total_stake_tv;
                                                                                                                                        TextView totalStakeTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (totalStakeTv != null) {
                                                                                                                                            id = R.id.total_win_amount_tv;
                                                                                                                                            TextView totalWinAmountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (totalWinAmountTv != null) {
                                                                                                                                                id = R.id.total_win_tv;
                                                                                                                                                TextView totalWinTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (totalWinTv != null) {
                                                                                                                                                    id = R.id.wheel1_config;
                                                                                                                                                    TextView wheel1Config = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (wheel1Config != null) {
                                                                                                                                                        id = R.id.wheel1_config_image;
                                                                                                                                                        // The first ImageView-typed lookup. It accepts an
                                                                                                                                                        // AppCompatImageView too, unlike giftIcon and
                                                                                                                                                        // winImage, which require that narrower class.
                                                                                                                                                        ImageView wheel1ConfigImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (wheel1ConfigImage != null) {
                                                                                                                                                            id = R.id.wheel2_config;
                                                                                                                                                            TextView wheel2Config = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (wheel2Config != null) {
                                                                                                                                                                id = R.id.wheel2_config_image;
                                                                                                                                                                ImageView wheel2ConfigImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (wheel2ConfigImage != null) {
                                                                                                                                                                    id = R.id.win_image;
                                                                                                                                                                    AppCompatImageView winImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (winImage != null) {
                                                                                                                                                                        id = R.id.you_paid_amount_tv;
                                                                                                                                                                        TextView youPaidAmountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (youPaidAmountTv != null) {
                                                                                                                                                                            id = R.id.you_paid_tv;
                                                                                                                                                                            TextView youPaidTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (youPaidTv != null) {
                                                                                                                                                                                id = R.id.you_win_amount_tv;
                                                                                                                                                                                TextView youWinAmountTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (youWinAmountTv != null) {
                                                                                                                                                                                    id = R.id.you_win_tv;
                                                                                                                                                                                    TextView youWinTv = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    // The last of the 44 checks; the constructor call
                                                                                                                                                                                    // below is reachable only from inside this innermost
                                                                                                                                                                                    // block.
                                                                                                                                                                                    if (youWinTv != null) {
                                                                                                                                                                                        // The root is cast to LinearLayoutCompat only here,
                                                                                                                                                                                        // after every child is found. A root of another
                                                                                                                                                                                        // class passes all lookups and then throws
                                                                                                                                                                                        // ClassCastException instead of the missing-view
                                                                                                                                                                                        // error.
                                                                                                                                                                                        return new RalmeVanDravenorItemBinding(
                (LinearLayoutCompat) rootView, buttonItemView, details, fbgAmountTv, fbgWinAmountTv,
                freeBetGiftTv, freeBetGiftWinTv, giftDetail, giftIcon, giftLayout, giftLayoutBelow,
                giftPaidDetail, giftPaidDetailBelow, giftPaidDivider, giftWinDetail, giftWinDetailBelow,
                giftWinDivider, imageArrowDown, imageArrowUp, moreDetailContent, myPickList, myPickText,
                result, resultLayout, resultValue, stakeItemView, stakeTv, statusItemView, statusLayer,
                ticketNumber, ticketNumberLayout, timeItemView, totalStakeAmountTv, totalStakeTv,
                totalWinAmountTv, totalWinTv, wheel1Config, wheel1ConfigImage, wheel2Config, wheel2ConfigImage,
                winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv);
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
        // Reached only when a lookup returned null. getResourceName turns the int in id into a
        // name of the form package:type/entry, ending in id/details in the earlier example, so the
        // message points at the layout entry and not at a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Gives typed, direct access to the views of one inflated item layout, the root and every required
 * child under it. An instance comes either from inflate, which inflates
 * R.layout.soldevo_dravenor_item, may add it to a parent and then calls bind, or from bind on a
 * root that is already inflated. bind looks up each required child by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. If all are found,
 * it passes them to the private constructor. The fields are final and never reassigned, so one
 * binding stays tied to one view tree.
 */
package com.velravio.sglibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velravio.aggregator.R;
import com.velravio.commons.components.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds no state besides the views found by bind and keeps no listeners, data or adapter, so
 * filling in text, images and visibility is left to the code that uses the binding.
 */
public final class SoldevoDravenorItemBinding implements ViewBinding {
    /**
     * The layout root, cast in bind to LinearLayoutCompat, kept private and exposed only through
     * getRoot to meet the ViewBinding contract.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView buttonItemView;

    @NonNull
    public final LinearLayoutCompat details;

    @NonNull
    public final TextView fbgAmountTv;

    @NonNull
    public final TextView fbgWinAmountTv;

    @NonNull
    public final TextView freeBetGiftTv;

    @NonNull
    public final TextView freeBetGiftWinTv;

    /**
     * giftDetail, giftPaidDetail, giftWinDetail and moreDetailContent are ConstraintLayout
     * containers; bind fetches them and the views inside them as independent lookups, so each one
     * must carry its own id in the layout.
     */
    @NonNull
    public final ConstraintLayout giftDetail;

    @NonNull
    public final AppCompatImageView giftIcon;

    @NonNull
    public final ConstraintLayout giftPaidDetail;

    /**
     * Declared as plain View because its lookup has no cast, so the layout may use any view class
     * for this id; giftWinDivider below is handled the same way.
     */
    @NonNull
    public final View giftPaidDivider;

    @NonNull
    public final ConstraintLayout giftWinDetail;

    @NonNull
    public final View giftWinDivider;

    /**
     * The down and up arrow images are two separate required views, and bind fails if either one
     * is missing.
     */
    @NonNull
    public final AppCompatImageView imageArrowDown;

    @NonNull
    public final AppCompatImageView imageArrowUp;

    @NonNull
    public final ConstraintLayout moreDetailContent;

    /**
     * Only a reference to the list is held; nothing in this class sets an adapter or layout
     * manager on it, so the list shows no items until other code does.
     */
    @NonNull
    public final RecyclerView pickList;

    @NonNull
    public final TextView picks;

    @NonNull
    public final TextView resultLayout;

    @NonNull
    public final LinearLayoutCompat stakeItemView;

    @NonNull
    public final TextView stakeTv;

    @NonNull
    public final TextView statusItemView;

    @NonNull
    public final LinearLayoutCompat statusLayer;

    /**
     * Typed as UnderLineTextView, so the view with this id must be that class or a subclass, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final UnderLineTextView ticketNumber;

    @NonNull
    public final LinearLayoutCompat ticketNumberLayout;

    @NonNull
    public final TextView timeItemView;

    @NonNull
    public final TextView totalStakeAmountTv;

    @NonNull
    public final TextView totalStakeTv;

    @NonNull
    public final TextView totalWinAmountTv;

    @NonNull
    public final TextView totalWinTv;

    @NonNull
    public final AppCompatImageView winImage;

    @NonNull
    public final TextView youPaidAmountTv;

    @NonNull
    public final TextView youPaidTv;

    @NonNull
    public final TextView youWinAmountTv;

    @NonNull
    public final TextView youWinTv;

    /**
     * Only bind calls this constructor. The parameters follow the field order, which is
     * alphabetical by field name, and they are matched only by position. Because many of them are
     * TextView, swapping two arguments in the call in bind would still compile but would wire, for
     * example, stakeTv to the view meant for totalStakeTv.
     */
    private SoldevoDravenorItemBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull AppCompatTextView buttonItemView, @NonNull LinearLayoutCompat details,
                                          @NonNull TextView fbgAmountTv, @NonNull TextView fbgWinAmountTv,
                                          @NonNull TextView freeBetGiftTv, @NonNull TextView freeBetGiftWinTv,
                                          @NonNull ConstraintLayout giftDetail, @NonNull AppCompatImageView giftIcon,
                                          @NonNull ConstraintLayout giftPaidDetail, @NonNull View giftPaidDivider,
                                          @NonNull ConstraintLayout giftWinDetail, @NonNull View giftWinDivider,
                                          @NonNull AppCompatImageView imageArrowDown,
                                          @NonNull AppCompatImageView imageArrowUp,
                                          @NonNull ConstraintLayout moreDetailContent, @NonNull RecyclerView pickList,
                                          @NonNull TextView picks, @NonNull TextView resultLayout,
                                          @NonNull LinearLayoutCompat stakeItemView, @NonNull TextView stakeTv,
                                          @NonNull TextView statusItemView, @NonNull LinearLayoutCompat statusLayer,
                                          @NonNull UnderLineTextView ticketNumber,
                                          @NonNull LinearLayoutCompat ticketNumberLayout,
                                          @NonNull TextView timeItemView, @NonNull TextView totalStakeAmountTv,
                                          @NonNull TextView totalStakeTv, @NonNull TextView totalWinAmountTv,
                                          @NonNull TextView totalWinTv, @NonNull AppCompatImageView winImage,
                                          @NonNull TextView youPaidAmountTv, @NonNull TextView youPaidTv,
                                          @NonNull TextView youWinAmountTv, @NonNull TextView youWinTv) {
        // These are plain assignments with no checks, so a null passed here would be stored as is;
        // the non-null guarantee of the fields depends entirely on the lookups in bind.
        this.rootView = rootView;
        this.buttonItemView = buttonItemView;
        this.details = details;
        this.fbgAmountTv = fbgAmountTv;
        this.fbgWinAmountTv = fbgWinAmountTv;
        this.freeBetGiftTv = freeBetGiftTv;
        this.freeBetGiftWinTv = freeBetGiftWinTv;
        this.giftDetail = giftDetail;
        this.giftIcon = giftIcon;
        this.giftPaidDetail = giftPaidDetail;
        this.giftPaidDivider = giftPaidDivider;
        this.giftWinDetail = giftWinDetail;
        this.giftWinDivider = giftWinDivider;
        this.imageArrowDown = imageArrowDown;
        this.imageArrowUp = imageArrowUp;
        this.moreDetailContent = moreDetailContent;
        this.pickList = pickList;
        this.picks = picks;
        this.resultLayout = resultLayout;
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
        this.winImage = winImage;
        this.youPaidAmountTv = youPaidAmountTv;
        this.youPaidTv = youPaidTv;
        this.youWinAmountTv = youWinAmountTv;
        this.youWinTv = youWinTv;
    }

    /**
     * Returns the same root on every call; the return type is narrowed from View to
     * LinearLayoutCompat so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout_ attributes on the root element in the XML are not
     * turned into LayoutParams; whatever container later adds the view decides its layout params
     * instead.
     */
    @NonNull
    public static SoldevoDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with attachToParent true and a null
     * parent, the call fails at addView with NullPointerException.
     */
    @NonNull
    public static SoldevoDravenorItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Passing parent lets the inflater build LayoutParams of the parent's type from the root's
        // layout_ attributes. Passing false keeps inflate returning the layout root rather than
        // parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.soldevo_dravenor_item, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflating has the same effect as letting the inflater
            // attach it: the root becomes the parent's last child, with the LayoutParams built
            // above.
            parent.addView(root);
        }
        // A missing child or a child of the wrong class shows up here, after the view may already
        // have been added to parent, so a failure can leave a half-used view attached.
        return bind(root);
    }

    /**
     * Can also be used on a root inflated some other way, as long as it holds the same ids with
     * the same view classes as this layout.
     */
    @NonNull
    public static SoldevoDravenorItemBinding bind(@NonNull View rootView) {
        // id of the first required child view that was not found
        int id;

        // Every step of the chain below follows one pattern: search beneath rootView for one id;
        // on null, record that id and skip every later lookup; only a non-null result opens the
        // next, deeper branch. The nesting order is therefore the checking order, and the value
        // left in id is the first missing view in that order.
        AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.button_item_view);
        if (buttonItemView == null) {
            id = R.id.button_item_view;
        } else {
            // Each cast assumes the layout gives this id the named class or a subclass. A mismatch
            // throws ClassCastException at the cast, before the null check, so it never turns into
            // the missing-view message below.
            LinearLayoutCompat details = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.details);
            if (details == null) {
                id = R.id.details;
            } else {
                // Each findChildViewById call walks the tree again, so bind does one search per
                // required view; inflate calls bind once per inflated root, so that cost is paid
                // once per root.
                TextView fbgAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.fbg_amount_tv);
                if (fbgAmountTv == null) {
                    id = R.id.fbg_amount_tv;
                } else {
                    TextView fbgWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.fbg_win_amount_tv);
                    if (fbgWinAmountTv == null) {
                        id = R.id.fbg_win_amount_tv;
                    } else {
                        TextView freeBetGiftTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.free_bet_gift_tv);
                        if (freeBetGiftTv == null) {
                            id = R.id.free_bet_gift_tv;
                        } else {
                            TextView freeBetGiftWinTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.free_bet_gift_win_tv);
                            if (freeBetGiftWinTv == null) {
                                id = R.id.free_bet_gift_win_tv;
                            } else {
                                ConstraintLayout giftDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_detail);
                                if (giftDetail == null) {
                                    id = R.id.gift_detail;
                                } else {
                                    // The class checked is that of the view created at run time,
                                    // which can differ from the tag written in the XML when an
                                    // AppCompat inflater factory swaps widgets, so these image
                                    // casts depend on how the root was inflated.
                                    AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gift_icon);
                                    if (giftIcon == null) {
                                        id = R.id.gift_icon;
                                    } else {
                                        ConstraintLayout giftPaidDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_paid_detail);
                                        if (giftPaidDetail == null) {
                                            id = R.id.gift_paid_detail;
                                        } else {
                                            // No cast here, so this step can fail only because the
                                            // id is absent, never because of the view's class.
                                            View giftPaidDivider = ViewBindings.findChildViewById(rootView, R.id.gift_paid_divider);
                                            if (giftPaidDivider == null) {
                                                id = R.id.gift_paid_divider;
                                            } else {
                                                ConstraintLayout giftWinDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.gift_win_detail);
                                                if (giftWinDetail == null) {
                                                    id = R.id.gift_win_detail;
                                                } else {
                                                    View giftWinDivider = ViewBindings.findChildViewById(rootView, R.id.gift_win_divider);
                                                    if (giftWinDivider == null) {
                                                        id = R.id.gift_win_divider;
                                                    } else {
                                                        AppCompatImageView imageArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow_down);
                                                        if (imageArrowDown == null) {
                                                            id = R.id.image_arrow_down;
                                                        } else {
                                                            AppCompatImageView imageArrowUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow_up);
                                                            if (imageArrowUp == null) {
                                                                id = R.id.image_arrow_up;
                                                            } else {
                                                                ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.more_detail_content);
                                                                if (moreDetailContent == null) {
                                                                    id = R.id.more_detail_content;
                                                                } else {
                                                                    // The RecyclerView is found like any other child;
                                                                    // its item views are not bound here.
                                                                    RecyclerView pickList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pick_list);
                                                                    if (pickList == null) {
                                                                        id = R.id.pick_list;
                                                                    } else {
                                                                        TextView picks = (TextView) ViewBindings.findChildViewById(rootView, R.id.picks);
                                                                        if (picks == null) {
                                                                            id = R.id.picks;
                                                                        } else {
                                                                            // resultLayout is cast to TextView, so the view with
                                                                            // this id must be a text view or a subclass, not a
                                                                            // layout container.
                                                                            TextView resultLayout = (TextView) ViewBindings.findChildViewById(rootView, R.id.result_layout);
                                                                            if (resultLayout == null) {
                                                                                id = R.id.result_layout;
                                                                            } else {
                                                                                // stakeItemView is cast to LinearLayoutCompat, while
                                                                                // statusItemView and timeItemView further down are
                                                                                // cast to TextView; each cast follows the class that
                                                                                // view has in the layout, not any shared pattern in
                                                                                // the field names.
                                                                                LinearLayoutCompat stakeItemView = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.stake_item_view);
                                                                                if (stakeItemView == null) {
                                                                                    id = R.id.stake_item_view;
                                                                                } else {
                                                                                    TextView stakeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.stake_tv);
                                                                                    if (stakeTv == null) {
                                                                                        id = R.id.stake_tv;
                                                                                    } else {
                                                                                        TextView statusItemView = (TextView) ViewBindings.findChildViewById(rootView, R.id.status_item_view);
                                                                                        if (statusItemView == null) {
                                                                                            id = R.id.status_item_view;
                                                                                        } else {
                                                                                            LinearLayoutCompat statusLayer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.status_layer);
                                                                                            if (statusLayer == null) {
                                                                                                id = R.id.status_layer;
                                                                                            } else {
                                                                                                UnderLineTextView ticketNumber = (UnderLineTextView) ViewBindings.findChildViewById(rootView, R.id.ticket_number);
                                                                                                if (ticketNumber == null) {
                                                                                                    id = R.id.ticket_number;
                                                                                                } else {
                                                                                                    LinearLayoutCompat ticketNumberLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ticket_number_layout);
                                                                                                    if (ticketNumberLayout == null) {
                                                                                                        id = R.id.ticket_number_layout;
                                                                                                    } else {
                                                                                                        TextView timeItemView = (TextView) ViewBindings.findChildViewById(rootView, R.id.time_item_view);
                                                                                                        if (timeItemView == null) {
                                                                                                            id = R.id.time_item_view;
                                                                                                        } else {
                                                                                                            TextView totalStakeAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_stake_amount_tv);
                                                                                                            if (totalStakeAmountTv == null) {
                                                                                                                id = R.id.total_stake_amount_tv;
                                                                                                            } else {
                                                                                                                TextView totalStakeTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_stake_tv);
                                                                                                                if (totalStakeTv == null) {
                                                                                                                    id = R.id.total_stake_tv;
                                                                                                                } else {
                                                                                                                    TextView totalWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_win_amount_tv);
                                                                                                                    if (totalWinAmountTv == null) {
                                                                                                                        id = R.id.total_win_amount_tv;
                                                                                                                    } else {
                                                                                                                        TextView totalWinTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.total_win_tv);
                                                                                                                        if (totalWinTv == null) {
                                                                                                                            id = R.id.total_win_tv;
                                                                                                                        } else {
                                                                                                                            AppCompatImageView winImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.win_image);
                                                                                                                            if (winImage == null) {
                                                                                                                                id = R.id.win_image;
                                                                                                                            } else {
                                                                                                                                TextView youPaidAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_paid_amount_tv);
                                                                                                                                if (youPaidAmountTv == null) {
                                                                                                                                    id = R.id.you_paid_amount_tv;
                                                                                                                                } else {
                                                                                                                                    TextView youPaidTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_paid_tv);
                                                                                                                                    if (youPaidTv == null) {
                                                                                                                                        id = R.id.you_paid_tv;
                                                                                                                                    } else {
                                                                                                                                        TextView youWinAmountTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_win_amount_tv);
                                                                                                                                        if (youWinAmountTv == null) {
                                                                                                                                            id = R.id.you_win_amount_tv;
                                                                                                                                        } else {
                                                                                                                                            // This is the last lookup. Only when it also
                                                                                                                                            // succeeds does control reach the constructor, so
                                                                                                                                            // the return below is the only successful exit from
                                                                                                                                            // bind.
                                                                                                                                            TextView youWinTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.you_win_tv);
                                                                                                                                            if (youWinTv == null) {
                                                                                                                                                id = R.id.you_win_tv;
                                                                                                                                            } else {
                                                                                                                                                // The root is cast to LinearLayoutCompat only here,
                                                                                                                                                // so a root that holds every child but is another
                                                                                                                                                // class fails with ClassCastException rather than
                                                                                                                                                // with the missing-view message.
                                                                                                                                                return new SoldevoDravenorItemBinding((LinearLayoutCompat) rootView, buttonItemView, details, fbgAmountTv, fbgWinAmountTv, freeBetGiftTv, freeBetGiftWinTv, giftDetail, giftIcon, giftPaidDetail, giftPaidDivider, giftWinDetail, giftWinDivider, imageArrowDown, imageArrowUp, moreDetailContent, pickList, picks, resultLayout, stakeItemView, stakeTv, statusItemView, statusLayer, ticketNumber, ticketNumberLayout, timeItemView, totalStakeAmountTv, totalStakeTv, totalWinAmountTv, totalWinTv, winImage, youPaidAmountTv, youPaidTv, youWinAmountTv, youWinTv);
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
        // Reached only from a branch that found a null, which the compiler's definite-assignment
        // check confirms by allowing this read of id. getResourceName turns the int into a name of
        // the form package:id/entry, so the id for details gives a name ending in ":id/details".
        String missingId = rootView.getResources().getResourceName(id);
        // Only one id is reported even when several are missing. With both details and picks
        // absent, the chain stops at details, and only after that view is added does a new bind
        // reveal that picks is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for one bet history row; every listed child is required, and bind fails if any one is
 * absent.
 */
public final class SoldevoDravenorItemBinding implements ViewBinding {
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

    @NonNull
    public final ConstraintLayout giftDetail;

    @NonNull
    public final AppCompatImageView giftIcon;

    @NonNull
    public final ConstraintLayout giftPaidDetail;

    @NonNull
    public final View giftPaidDivider;

    @NonNull
    public final ConstraintLayout giftWinDetail;

    @NonNull
    public final View giftWinDivider;

    @NonNull
    public final AppCompatImageView imageArrowDown;

    @NonNull
    public final AppCompatImageView imageArrowUp;

    @NonNull
    public final ConstraintLayout moreDetailContent;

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

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static SoldevoDravenorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoldevoDravenorItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // The parent is passed only for layout params; the view is attached by hand below so that
        // bind gets the row root.
        View root = inflater.inflate(R.layout.soldevo_dravenor_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by id anywhere under rootView and returns a binding only if all of them
     * are found.
     */
    @NonNull
    public static SoldevoDravenorItemBinding bind(@NonNull View rootView) {
        // id of the first required child view that was not found
        int id;

        // Lookups run in a fixed order and stop at the first missing view; if several are missing,
        // only the earliest in this order is reported.
        AppCompatTextView buttonItemView = (AppCompatTextView) ViewBindings.findChildViewById(R.Id.button_item_view, rootView);
        if (buttonItemView == null) {
            id = R.Id.button_item_view;
        } else {
            LinearLayoutCompat details = (LinearLayoutCompat) ViewBindings.findChildViewById(R.Id.details, rootView);
            if (details == null) {
                id = R.Id.details;
            } else {
                TextView fbgAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.fbg_amount_tv, rootView);
                if (fbgAmountTv == null) {
                    id = R.Id.fbg_amount_tv;
                } else {
                    TextView fbgWinAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.fbg_win_amount_tv, rootView);
                    if (fbgWinAmountTv == null) {
                        id = R.Id.fbg_win_amount_tv;
                    } else {
                        TextView freeBetGiftTv = (TextView) ViewBindings.findChildViewById(R.Id.free_bet_gift_tv, rootView);
                        if (freeBetGiftTv == null) {
                            id = R.Id.free_bet_gift_tv;
                        } else {
                            TextView freeBetGiftWinTv = (TextView) ViewBindings.findChildViewById(R.Id.free_bet_gift_win_tv, rootView);
                            if (freeBetGiftWinTv == null) {
                                id = R.Id.free_bet_gift_win_tv;
                            } else {
                                ConstraintLayout giftDetail = (ConstraintLayout) ViewBindings.findChildViewById(R.Id.gift_detail, rootView);
                                if (giftDetail == null) {
                                    id = R.Id.gift_detail;
                                } else {
                                    AppCompatImageView giftIcon = (AppCompatImageView) ViewBindings.findChildViewById(R.Id.gift_icon, rootView);
                                    if (giftIcon == null) {
                                        id = R.Id.gift_icon;
                                    } else {
                                        ConstraintLayout giftPaidDetail = (ConstraintLayout) ViewBindings.findChildViewById(R.Id.gift_paid_detail, rootView);
                                        if (giftPaidDetail == null) {
                                            id = R.Id.gift_paid_detail;
                                        } else {
                                            // Fetched as a plain View with no cast, so any view
                                            // type with this id is accepted.
                                            View giftPaidDivider = ViewBindings.findChildViewById(R.Id.gift_paid_divider, rootView);
                                            if (giftPaidDivider == null) {
                                                id = R.Id.gift_paid_divider;
                                            } else {
                                                ConstraintLayout giftWinDetail = (ConstraintLayout) ViewBindings.findChildViewById(R.Id.gift_win_detail, rootView);
                                                if (giftWinDetail == null) {
                                                    id = R.Id.gift_win_detail;
                                                } else {
                                                    // Like the paid divider, no type is required of this
                                                    // view.
                                                    View giftWinDivider = ViewBindings.findChildViewById(R.Id.gift_win_divider, rootView);
                                                    if (giftWinDivider == null) {
                                                        id = R.Id.gift_win_divider;
                                                    } else {
                                                        AppCompatImageView imageArrowDown = (AppCompatImageView) ViewBindings.findChildViewById(R.Id.image_arrow_down, rootView);
                                                        if (imageArrowDown == null) {
                                                            id = R.Id.image_arrow_down;
                                                        } else {
                                                            AppCompatImageView imageArrowUp = (AppCompatImageView) ViewBindings.findChildViewById(R.Id.image_arrow_up, rootView);
                                                            if (imageArrowUp == null) {
                                                                id = R.Id.image_arrow_up;
                                                            } else {
                                                                ConstraintLayout moreDetailContent = (ConstraintLayout) ViewBindings.findChildViewById(R.Id.more_detail_content, rootView);
                                                                if (moreDetailContent == null) {
                                                                    id = R.Id.more_detail_content;
                                                                } else {
                                                                    RecyclerView pickList = (RecyclerView) ViewBindings.findChildViewById(R.Id.pick_list, rootView);
                                                                    if (pickList == null) {
                                                                        id = R.Id.pick_list;
                                                                    } else {
                                                                        TextView picks = (TextView) ViewBindings.findChildViewById(R.Id.picks, rootView);
                                                                        if (picks == null) {
                                                                            id = R.Id.picks;
                                                                        } else {
                                                                            TextView resultLayout = (TextView) ViewBindings.findChildViewById(R.Id.result_layout, rootView);
                                                                            if (resultLayout == null) {
                                                                                id = R.Id.result_layout;
                                                                            } else {
                                                                                LinearLayoutCompat stakeItemView = (LinearLayoutCompat) ViewBindings.findChildViewById(R.Id.stake_item_view, rootView);
                                                                                if (stakeItemView == null) {
                                                                                    id = R.Id.stake_item_view;
                                                                                } else {
                                                                                    TextView stakeTv = (TextView) ViewBindings.findChildViewById(R.Id.stake_tv, rootView);
                                                                                    if (stakeTv == null) {
                                                                                        id = R.Id.stake_tv;
                                                                                    } else {
                                                                                        TextView statusItemView = (TextView) ViewBindings.findChildViewById(R.Id.status_item_view, rootView);
                                                                                        if (statusItemView == null) {
                                                                                            id = R.Id.status_item_view;
                                                                                        } else {
                                                                                            LinearLayoutCompat statusLayer = (LinearLayoutCompat) ViewBindings.findChildViewById(R.Id.status_layer, rootView);
                                                                                            if (statusLayer == null) {
                                                                                                id = R.Id.status_layer;
                                                                                            } else {
                                                                                                // The view with this id must be an UnderLineTextView
                                                                                                // or the cast throws ClassCastException.
                                                                                                UnderLineTextView ticketNumber = (UnderLineTextView) ViewBindings.findChildViewById(R.Id.ticket_number, rootView);
                                                                                                if (ticketNumber == null) {
                                                                                                    id = R.Id.ticket_number;
                                                                                                } else {
                                                                                                    LinearLayoutCompat ticketNumberLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(R.Id.ticket_number_layout, rootView);
                                                                                                    if (ticketNumberLayout == null) {
                                                                                                        id = R.Id.ticket_number_layout;
                                                                                                    } else {
                                                                                                        TextView timeItemView = (TextView) ViewBindings.findChildViewById(R.Id.time_item_view, rootView);
                                                                                                        if (timeItemView == null) {
                                                                                                            id = R.Id.time_item_view;
                                                                                                        } else {
                                                                                                            TextView totalStakeAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.total_stake_amount_tv, rootView);
                                                                                                            if (totalStakeAmountTv == null) {
                                                                                                                id = R.Id.total_stake_amount_tv;
                                                                                                            } else {
                                                                                                                TextView totalStakeTv = (TextView) ViewBindings.findChildViewById(R.Id.total_stake_tv, rootView);
                                                                                                                if (totalStakeTv == null) {
                                                                                                                    id = R.Id.total_stake_tv;
                                                                                                                } else {
                                                                                                                    TextView totalWinAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.total_win_amount_tv, rootView);
                                                                                                                    if (totalWinAmountTv == null) {
                                                                                                                        id = R.Id.total_win_amount_tv;
                                                                                                                    } else {
                                                                                                                        TextView totalWinTv = (TextView) ViewBindings.findChildViewById(R.Id.total_win_tv, rootView);
                                                                                                                        if (totalWinTv == null) {
                                                                                                                            id = R.Id.total_win_tv;
                                                                                                                        } else {
                                                                                                                            AppCompatImageView winImage = (AppCompatImageView) ViewBindings.findChildViewById(R.Id.win_image, rootView);
                                                                                                                            if (winImage == null) {
                                                                                                                                id = R.Id.win_image;
                                                                                                                            } else {
                                                                                                                                TextView youPaidAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.you_paid_amount_tv, rootView);
                                                                                                                                if (youPaidAmountTv == null) {
                                                                                                                                    id = R.Id.you_paid_amount_tv;
                                                                                                                                } else {
                                                                                                                                    TextView youPaidTv = (TextView) ViewBindings.findChildViewById(R.Id.you_paid_tv, rootView);
                                                                                                                                    if (youPaidTv == null) {
                                                                                                                                        id = R.Id.you_paid_tv;
                                                                                                                                    } else {
                                                                                                                                        TextView youWinAmountTv = (TextView) ViewBindings.findChildViewById(R.Id.you_win_amount_tv, rootView);
                                                                                                                                        if (youWinAmountTv == null) {
                                                                                                                                            id = R.Id.you_win_amount_tv;
                                                                                                                                        } else {
                                                                                                                                            TextView youWinTv = (TextView) ViewBindings.findChildViewById(R.Id.you_win_tv, rootView);
                                                                                                                                            if (youWinTv == null) {
                                                                                                                                                id = R.Id.you_win_tv;
                                                                                                                                            } else {
                                                                                                                                                // rootView itself must be a LinearLayoutCompat; the
                                                                                                                                                // cast is only reached once all child lookups have
                                                                                                                                                // succeeded.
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
        // Turns the numeric id into its resource name for the error message; getResourceName
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that does not match this binding as a NullPointerException naming the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

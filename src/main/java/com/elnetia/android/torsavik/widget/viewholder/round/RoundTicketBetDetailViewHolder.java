/*
 * Binds one detail row of a round ticket, choosing its content by the runtime class of the item: a
 * bet, an outcome or a cash-out. Each branch sets the return-info panel's visibility and data,
 * hands the item to the bet-info layout, and sets the title's text, visibility and hit or miss
 * colours. An item of any other class leaves every view as the previous bind left it.
 */
package com.elnetia.android.torsavik.widget.viewholder.round;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnetia.android.torsavik.adapter.ticket.round.RoundBetItem;
import com.elnetia.android.torsavik.adapter.ticket.round.RoundCashOutItem;
import com.elnetia.android.torsavik.adapter.ticket.round.RoundOutcomeItem;
import com.elnetia.android.torsavik.widget.RoundTicketBetDetailReturnInfoLayout;
import com.elnetia.android.torsavik.widget.RoundTicketBetInfoLayout;

import java.math.BigDecimal;

import model.BetInfoItem;

import com.elnetia.android.R;

public class RoundTicketBetDetailViewHolder extends BaseViewHolder {
    private RoundTicketBetInfoLayout betInfoLayout;
    private RoundTicketBetDetailReturnInfoLayout returnInfoLayout;
    private TextView betTitleTv;

    public RoundTicketBetDetailViewHolder(View view) {
        super(view);
        betInfoLayout = view.findViewById(R.id.bet_info_layout);
        returnInfoLayout = view.findViewById(R.id.return_info_layout);
        betTitleTv = view.findViewById(R.id.bet_title);
    }

    public void setData(@NonNull MultiItemEntity item) {
        if(item instanceof RoundBetItem) {
            RoundBetItem roundBetItem = (RoundBetItem)item;

            // The return amount stays zero unless the result is a hit, in which case the potential
            // win is shown; getResult is called again for each field that needs it rather than
            // held in a local.
            BigDecimal returnAmount = BigDecimal.ZERO;
            if(roundBetItem.getResult(itemView.getContext()).hit) {
                returnAmount = roundBetItem.getPotentialWin();
            }
            returnInfoLayout.setVisibility(roundBetItem.showReturnInfo()?View.VISIBLE:View.GONE);
            // The first argument is true here and false in the cash-out branch; stake, total
            // return, result odds and the return amount above fill the rest.
            returnInfoLayout.setReturnInfo(true,roundBetItem.getStake(),roundBetItem.getTotalReturn(),
                    roundBetItem.getResult(itemView.getContext()).odds, returnAmount);
            betInfoLayout.setData(roundBetItem);
            betTitleTv.setText(R.string.round_bet_title);
            betTitleTv.setVisibility(roundBetItem.showTitle()?View.VISIBLE:View.GONE);
            betTitleTv.setTextColor(roundBetItem.getResult(itemView.getContext()).hit? itemView.getResources().getColor(R.color.hit_text):itemView.getResources().getColor(R.color.miss_text));
            betTitleTv.setBackgroundColor(roundBetItem.getResult(itemView.getContext()).hit? itemView.getResources().getColor(R.color.hit_color):itemView.getResources().getColor(R.color.miss_background));
        }else if(item instanceof RoundOutcomeItem) {
            // Held as a BetInfoItem, so only that type's members are used; the return panel and
            // title are hidden, though the title's text and colours are still set.
            BetInfoItem roundOutcomeItem = (RoundOutcomeItem)item;
            returnInfoLayout.setVisibility(View.GONE);
            betInfoLayout.setData(roundOutcomeItem);
            betTitleTv.setText(R.string.outcome_title);
            betTitleTv.setVisibility(View.GONE);
            betTitleTv.setTextColor(roundOutcomeItem.getResult(itemView.getContext()).hit? itemView.getResources().getColor(R.color.hit_text):itemView.getResources().getColor(R.color.miss_text));
            betTitleTv.setBackgroundColor(roundOutcomeItem.getResult(itemView.getContext()).hit? itemView.getResources().getColor(R.color.hit_color):itemView.getResources().getColor(R.color.miss_background));
        }else if(item instanceof RoundCashOutItem) {
            RoundCashOutItem roundCashOutItem = (RoundCashOutItem)item;
            // A cash-out amount of zero or less leaves the return amount at zero; a positive one
            // uses getReturnAmount.
            BigDecimal returnAmount = BigDecimal.ZERO;
            if(roundCashOutItem.getCashOutAmount().compareTo(BigDecimal.ZERO) > 0) {
                returnAmount = roundCashOutItem.getReturnAmount();
            }
            // Status 1 shows both the return panel and the title; any other status hides both.
            returnInfoLayout.setVisibility(roundCashOutItem.getStatus() == 1?View.VISIBLE:View.GONE);
            returnInfoLayout.setCashOutReturnInfo(false, roundCashOutItem.getCashOutAmount(),roundCashOutItem.getCashOutStake(),roundCashOutItem.getStake(),
                    roundCashOutItem.getResult(itemView.getContext()).odds, returnAmount);
            betInfoLayout.setData(roundCashOutItem);
            betTitleTv.setVisibility(roundCashOutItem.getStatus() == 1?View.VISIBLE:View.GONE);
            betTitleTv.setText(roundCashOutItem.getTitle());
            // Text colour follows the result's hit flag while the background follows isWon, so the
            // two can differ for the same item.
            betTitleTv.setTextColor(roundCashOutItem.getResult(itemView.getContext()).hit? itemView.getResources().getColor(R.color.hit_text):itemView.getResources().getColor(R.color.miss_text));
            betTitleTv.setBackgroundColor(roundCashOutItem.isWon()? itemView.getResources().getColor(R.color.hit_color):itemView.getResources().getColor(R.color.miss_background));
        }

    }
}

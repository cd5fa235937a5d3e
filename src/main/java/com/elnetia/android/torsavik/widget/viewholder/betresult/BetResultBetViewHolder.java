/*
 * Binds one bet selection row of a bet-result list from the BetDetailItem held by a BetResultItem.
 * The constructor looks up each child view once, and setData then writes every one of them on each
 * call, so a recycled holder keeps nothing from its previous item. statusHidden picks between a
 * full status display and a blank one, and hideDividers or the item type decides which divider
 * shows.
 */
package com.elnetia.android.torsavik.widget.viewholder.betresult;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;

import com.elnetia.android.R;

import model.BetDetailItem;
import model.BetResultItem;

public class BetResultBetViewHolder extends BaseViewHolder {

    private TextView tagInfo;
    private TextView marketInfo;
    private TextView outcomeInfo;
    private View statusContainer;
    private TextView status;
    private View innerDivider;
    private View outerDivider;

    public BetResultBetViewHolder(@NonNull View itemView) {
        super(itemView);
        tagInfo = itemView.findViewById(R.id.tag_info);
        marketInfo = itemView.findViewById(R.id.market_info);
        outcomeInfo = itemView.findViewById(R.id.outcome_info);
        statusContainer = itemView.findViewById(R.id.status_container);
        status = itemView.findViewById(R.id.status);
        innerDivider = itemView.findViewById(R.id.inner_divider);
        outerDivider = itemView.findViewById(R.id.outer_divider);
    }

    public void setData(BetResultItem betResultItem) {
        BetDetailItem betDetailItem = betResultItem.betDetail;

        // True when the market text is null or empty; it is used only to pick the outcome
        // background colour below.
        boolean isOutcomeEmpty = TextUtils.isEmpty(betDetailItem.market);

        marketInfo.setText(betDetailItem.market);

        // Odds are appended only when present, so outcome "Home" with odds "1.85" shows "Home
        // @1.85", and with no odds it shows just "Home".
        String outcome = betDetailItem.outcome;
        if (!TextUtils.isEmpty(betDetailItem.odds)) {
            outcome += " @" + betDetailItem.odds;
        }
        outcomeInfo.setText(outcome);

        if (!betDetailItem.statusHidden) {
            outcomeInfo.setBackgroundColor(itemView.getResources().getColor(
                    isOutcomeEmpty ? R.color.outcome_background_no_market : R.color.outcome_background));

            tagInfo.setText(betDetailItem.tag.getText(tagInfo.getContext()));

            // A hit shows no text and a tinted icon at the end; a miss shows the miss string and
            // clears the icon, which a recycled view could still carry.
            if (betDetailItem.hit) {
                status.setText("");
                Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.status_icon);
                androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, ContextCompat.getColor(itemView.getContext(), R.color.hit_color));
                status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                status.setText(itemView.getContext().getString(R.string.miss_status));
                status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // With the status hidden, tag and status are cleared and the default background is
            // used whatever the market holds.
            outcomeInfo.setBackgroundColor(itemView.getResources().getColor(R.color.outcome_background));
            tagInfo.setText("");

            status.setText("");
            status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (betDetailItem.hideDividers) {
            innerDivider.setVisibility(View.GONE);
            outerDivider.setVisibility(View.GONE);
        } else {
            // Item type 3 shows only the outer divider; every other type shows only the inner one.
            boolean hasMarket = betResultItem.getItemType() == 3;
            innerDivider.setVisibility(hasMarket ? View.GONE : View.VISIBLE);
            outerDivider.setVisibility(hasMarket ? View.VISIBLE : View.GONE);
        }
    }

}

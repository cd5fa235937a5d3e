/*
 * Fills one ticket row from a TicketItem. The ticket's creation time is split into day, month and
 * year texts, and a title is built from the ticket type and bet count. That title goes to the
 * ticket view along with the hit state, total return, total stake and ticket number. A click on
 * the row passes the ticket to the item's listener, and three flags on the item show or hide the
 * badge, divider and label.
 */
package com.elnetia.android.torsavik.widget.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elnetia.android.torsavik.api.data.Ticket;

import java.util.Calendar;
import java.util.Locale;

import com.elnetia.android.R;

import tr.TicketItem;

import yr.DraveNorItemBinding;

public class DraveNorViewHolder extends BaseViewHolder {
    private final DraveNorItemBinding binding;

    public DraveNorViewHolder(View itemView) {
        super(itemView);
        this.binding = DraveNorItemBinding.bind(itemView);
    }

    /**
     * A "single" or "multiple" title gets an "x<count>" suffix only when count is above 1: 3 bets
     * give "x3", while 0 or 1 bets use the plain title. "system" ignores the count, and any other
     * or null type returns an empty string. Locale.ENGLISH keeps the digits ASCII whatever the
     * device locale.
     */
    private static String getTicketTitle(Context context, String type, int count) {
        if (TextUtils.equals(type, "single")) {
            if (count <= 1) {
                return context.getString(R.string.single_ticket_title);
            } else {
                return context.getString(R.string.single_ticket_title_with_count, String.format(Locale.ENGLISH, "x%d", count));
            }
        } else if (TextUtils.equals(type, "multiple")) {
            if (count <= 1) {
                return context.getString(R.string.multiple_ticket_title);
            } else {
                return context.getString(R.string.multiple_ticket_title_with_count, String.format(Locale.ENGLISH, "x%d", count));
            }
        } else if (TextUtils.equals(type, "system")) {
            return context.getString(R.string.system_ticket_title);
        }

        return "";
    }

    public void setData(@NonNull TicketItem item) {
        Ticket t = item.getTicket();
        Calendar c = Calendar.getInstance();
        // createTime is read as epoch milliseconds, and Calendar applies the device's default time
        // zone, so the day shown can differ between zones.
        c.setTimeInMillis(t.createTime);

        this.binding.dayText.setText(c.get(Calendar.DAY_OF_MONTH) + "");
        this.binding.monthText.setText(c.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault()));
        this.binding.yearText.setText(c.get(Calendar.YEAR) + "");


        this.binding.ticketView.bind(
            getTicketTitle(this.itemView.getContext(), t.type, t.bets.size()), t.isHit(),
            t.getTotalReturn(), t.getTotalStake(), t.ticketNumber
        );

        // The listener is read when the click happens, not at bind time, so a listener set on the
        // item after binding still gets the click.
        this.itemView.setOnClickListener(v -> {
            if (item.getListener() != null) {
                item.getListener().onTicketClick(t);
            }
        });

        // The badge uses INVISIBLE so it keeps its space when hidden, while the divider and label
        // use GONE and collapse out of the layout.
        this.binding.badgeView.setVisibility(
            item.isBadgeVisible() ? View.VISIBLE : View.INVISIBLE);
        this.binding.dividerView.setVisibility(
            item.isDividerVisible() ? View.VISIBLE : View.GONE);
        this.binding.labelView.setVisibility(
            item.isLabelVisible() ? View.VISIBLE : View.GONE);
    }
}

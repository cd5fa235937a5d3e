package com.elnetia.android.torsavik.widget.viewholder.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import res.ColorRes;
import res.DrawableRes;
import res.StringRes;
import res.ViewIds;

import model.TicketTitleItem;

/**
 * Header row of a ticket, showing won or missed, its title and the expand arrow.
 */
public class TicketTitleViewHolder extends BaseViewHolder {
    private TextView status;
    private TextView title;
    private ImageView statusIcon;
    private ImageView arrow;
    private View line;

    public TicketTitleViewHolder(View view) {
        super(view);
        status = view.findViewById(ViewIds.ticket_status);
        title = view.findViewById(ViewIds.ticket_title);
        statusIcon = view.findViewById(ViewIds.ticket_status_icon);
        arrow = view.findViewById(ViewIds.ticket_arrow);
        line = view.findViewById(ViewIds.line);
    }

    public void setData(@NonNull MultiItemEntity multiItem) {
        // Items other than TicketTitleItem leave the row unchanged.
        if(multiItem instanceof TicketTitleItem) {
            TicketTitleItem titleItem = (TicketTitleItem) multiItem;
            // The status text, status icon and text colour all come from isWon, so they always
            // agree with each other.
            status.setText(titleItem.isWon() ? StringRes.hit_status : StringRes.miss_status);
            statusIcon.setVisibility(titleItem.isWon() ? View.VISIBLE : View.GONE);
            status.setTextColor(itemView.getResources().getColor(titleItem.isWon() ?
                    ColorRes.hit_color : ColorRes.status_text));
            title.setText(titleItem.getTitle());
            arrow.setImageResource(titleItem.isExpanded() ?
                    DrawableRes.arrow_expanded : DrawableRes.arrow_collapsed);
            // The line is shown only while the ticket is collapsed. Expanding it hides the line,
            // and the arrow image switches with the same flag.
            line.setVisibility(titleItem.isExpanded() ? View.GONE : View.VISIBLE);
        }
    }
}

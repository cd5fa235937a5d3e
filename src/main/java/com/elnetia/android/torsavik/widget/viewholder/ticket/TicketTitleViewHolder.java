/*
 * Binds a ticket's header row from a TicketTitleItem, showing hit or miss status, the title and an
 * expand arrow; any other MultiItemEntity leaves the views untouched.
 */
package com.elnetia.android.torsavik.widget.viewholder.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.elnetia.android.R;

import model.TicketTitleItem;

public class TicketTitleViewHolder extends BaseViewHolder {
    private TextView status;
    private TextView title;
    private ImageView statusIcon;
    private ImageView arrow;
    private View line;

    public TicketTitleViewHolder(View view) {
        super(view);
        status = view.findViewById(R.id.ticket_status);
        title = view.findViewById(R.id.ticket_title);
        statusIcon = view.findViewById(R.id.ticket_status_icon);
        arrow = view.findViewById(R.id.ticket_arrow);
        line = view.findViewById(R.id.line);
    }

    public void setData(@NonNull MultiItemEntity multiItem) {
        if(multiItem instanceof TicketTitleItem) {
            TicketTitleItem titleItem = (TicketTitleItem) multiItem;
            // isWon drives three things together: the status text, whether the status icon shows,
            // and the status colour.
            status.setText(titleItem.isWon() ? R.string.hit_status : R.string.miss_status);
            statusIcon.setVisibility(titleItem.isWon() ? View.VISIBLE : View.GONE);
            status.setTextColor(itemView.getResources().getColor(titleItem.isWon() ?
                    R.color.hit_color : R.color.status_text));
            title.setText(titleItem.getTitle());
            // An expanded ticket shows the expanded arrow and hides the bottom line; a collapsed
            // one shows the collapsed arrow and the line.
            arrow.setImageResource(titleItem.isExpanded() ?
                    R.drawable.arrow_expanded : R.drawable.arrow_collapsed);
            line.setVisibility(titleItem.isExpanded() ? View.GONE : View.VISIBLE);
        }
    }
}

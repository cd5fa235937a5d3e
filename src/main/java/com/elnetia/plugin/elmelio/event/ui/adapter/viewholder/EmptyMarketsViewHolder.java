/*
 * Shows or hides the event detail's no-markets footer by switching its view between visible and
 * gone.
 */
package com.elnetia.plugin.elmelio.event.ui.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bn.FooterItem;

import com.renvato.app.android.R;

/** The list's footer when the event has no market to show: the footer's message. */
public class EmptyMarketsViewHolder extends ViewHolder {

    public EmptyMarketsViewHolder(@NonNull View view) {
        super(view);
    }

    public void show(@NonNull FooterItem footerItem) {
        itemView.setVisibility(View.VISIBLE);
        TextView text = itemView.findViewById(R.id.empty_text);
        // A footer without a message keeps the layout's own text, or whatever text the recycled
        // view showed last.
        if (footerItem.message != null) {
            text.setText(footerItem.message);
        }
    }

    public void hide() {
        itemView.setVisibility(View.GONE);
    }
}

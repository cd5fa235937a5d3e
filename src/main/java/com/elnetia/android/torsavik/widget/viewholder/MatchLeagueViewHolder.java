/*
 * Fills a league header row from a LeagueItem: it sets the league name, passes the title to the
 * market subtitle view's setUpTitle, and asks the image service to load the icon URL into the icon
 * view. Any other entity type leaves the row unchanged.
 */
package com.elnetia.android.torsavik.widget.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnetia.android.torsavik.widget.MarketSubTitle;
import com.elnetia.android.service.ImageService;

import com.elnetia.android.R;

import tr.LeagueItem;

public class MatchLeagueViewHolder extends BaseViewHolder {
    private final MarketSubTitle itemTitle;
    private final ImageView leagueIcon;
    private final TextView leagueName;

    /**
     * Kept from construction and used on every bind to load the league icon.
     */
    private final ImageService imageService;

    public MatchLeagueViewHolder(View itemView, ImageService imageService) {
        super(itemView);
        this.imageService = imageService;
        this.leagueIcon = itemView.findViewById(R.id.league_icon);
        this.leagueName = itemView.findViewById(R.id.league_name);
        this.itemTitle = itemView.findViewById(R.id.market_sub_title);
    }

    public void setData(@NonNull MultiItemEntity entity) {
        // Only a LeagueItem is bound, and for any other entity the previous name, title and icon
        // stay on the view.
        if (entity instanceof LeagueItem) {
            LeagueItem item = (LeagueItem) entity;

            // bind league name
            this.leagueName.setText(item.getName());

            // bind market title
            this.itemTitle.setUpTitle(item.getTitle());

            // bind league icon
            this.imageService.loadImageInto(item.getIconUrl(), leagueIcon);
        }
    }
}

/*
 * Fills a match card from a MatchEventItem and a PellaDexConfig. It shows the home and away team
 * names and loads each logo, with its own placeholder drawable per side. The count text is taken
 * from the config's supported markets, not from the item. A click on the root view passes the
 * match id to the item's listener.
 */
package com.elnetia.android.torsavik.widget.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elnetia.android.torsavik.api.data.PellaDexConfig;
import com.elnetia.android.service.ImageService;

import com.elnetia.android.R;

import tr.MatchEventItem;

public class PellaDexEventViewHolder extends BaseViewHolder {
    private final ImageService imageService;

    private View root;

    private ImageView homeTeamLogo;
    private TextView homeTeamName;

    private ImageView awayTeamLogo;
    private TextView awayTeamName;

    private TextView marketCount;

    public PellaDexEventViewHolder(View itemView, ImageService imageService) {
        super(itemView);
        this.root = itemView.findViewById(R.id.bet_builder_event_root);
        this.homeTeamLogo = itemView.findViewById(R.id.home_team_logo);
        this.homeTeamName = itemView.findViewById(R.id.home_team_name);
        this.awayTeamLogo = itemView.findViewById(R.id.away_team_logo);
        this.awayTeamName = itemView.findViewById(R.id.away_team_name);
        this.marketCount = itemView.findViewById(R.id.market_count);
        this.imageService = imageService;
    }

    /**
     * The same drawable is passed as both resource arguments of loadImageInto.
     */
    private void loadLogo(ImageView imageView, String logoStr, int placeholder) {
        this.imageService.loadImageInto(logoStr, imageView, placeholder, placeholder);
    }

    /**
     * config must not be null, because supportMarkets is read from it during binding. Any entity
     * that is not a MatchEventItem is ignored.
     */
    public void setData(@NonNull MultiItemEntity entity, PellaDexConfig config) {
        if (entity instanceof MatchEventItem) {
            final MatchEventItem item = (MatchEventItem) entity;
            // load home team name and logo
            this.homeTeamName.setText(item.homeTeamName);
            this.loadLogo(homeTeamLogo, item.homeLogoUrl, R.drawable.home_team_logo_placeholder);

            // load away team name and logo
            this.awayTeamName.setText(item.awayTeamName);
            this.loadLogo(awayTeamLogo, item.awayLogoUrl, R.drawable.away_team_logo_placeholder);

            // The number is the size of config.supportMarkets, so with 5 supported markets every
            // row shows "Building Now +5" whatever the match.
            this.marketCount.setText(
                "Building Now +" + config.supportMarkets.size());

            // The click is set on the root view found by id, not on itemView. The listener is
            // checked for null at click time, so clicks do nothing while the item has none.
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.listener != null) {
                        // call listener
                        item.listener.onMatchClick(item.matchId);
                    }
                }
            });
        }
    }
}

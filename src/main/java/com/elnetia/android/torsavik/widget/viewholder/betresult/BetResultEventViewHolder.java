/*
 * Binds a match header row with both team names and logos, the full-time score, and a half-time
 * score formatted from a parsed string. Logos load through the ImageService given at construction,
 * which the holder keeps for every later bind.
 */
package com.elnetia.android.torsavik.widget.viewholder.betresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.elnetia.android.service.ImageService;

import com.elnetia.android.R;
import res.ScoreParser;

import model.BetResultItem;

public class BetResultEventViewHolder extends BaseViewHolder {
    private final ImageView homeTeamLogo;
    private final ImageView awayTeamLogo;
    private final TextView homeTeamName;
    private final TextView awayTeamName;
    private final TextView score;
    private final TextView halfTimeScore;
    private final View divider;
    private final ImageService imageService;

    public BetResultEventViewHolder(@NonNull View itemView, ImageService imageService) {
        super(itemView);
        homeTeamLogo = itemView.findViewById(R.id.home_team_logo);
        awayTeamLogo = itemView.findViewById(R.id.away_team_logo);
        homeTeamName = itemView.findViewById(R.id.home_team_name);
        awayTeamName = itemView.findViewById(R.id.away_team_name);
        score = itemView.findViewById(R.id.score);
        halfTimeScore = itemView.findViewById(R.id.half_time_score);
        divider = itemView.findViewById(R.id.divider);
        this.imageService = imageService;
    }

    public void setData(BetResultItem betResultItem) {
        // Set on each bind so the divider shows whatever state a recycled view was left in.
        divider.setVisibility(View.VISIBLE);
        homeTeamName.setText(betResultItem.homeTeamName);
        // The same placeholder drawable is passed for both drawable arguments of loadImageInto;
        // the away logo below follows the same pattern.
        imageService.loadImageInto(betResultItem.homeTeamLogo, homeTeamLogo,
                R.drawable.home_team_placeholder, R.drawable.home_team_placeholder);

        awayTeamName.setText(betResultItem.awayTeamName);
        imageService.loadImageInto(betResultItem.awayTeamLogo, awayTeamLogo,
                R.drawable.away_team_placeholder, R.drawable.away_team_placeholder);

        // Plain string join, so scores 2 and 1 read "2-1".
        score.setText(betResultItem.homeScore + "-" + betResultItem.awayScore);
        // The parsed array must hold at least two entries; index 0 fills the first and index 1 the
        // second argument of the half_time_score_format string.
        int[] halfTimeScores = ScoreParser.parseScores(betResultItem.halfTimeScore);
        halfTimeScore.setText(itemView.getContext().getString(R.string.half_time_score_format,
                String.valueOf(halfTimeScores[0]), String.valueOf(halfTimeScores[1])));
    }
}

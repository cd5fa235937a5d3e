/*
 * Compound circular vote widget: the three-argument constructor inflates a layout into this view
 * and looks up a progress indicator and two text views, which updateVote and setTeamText then
 * change. Both setters rely on that constructor having run and on the layout holding those three
 * ids.
 */
package com.elnetia.plugin.elmelio.event.comment.prematch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvato.app.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class VoteCircleView extends RelativeLayout {

    private CircularProgressIndicator progressIndicator;
    private TextView percentText;
    private TextView voteTeamText;

    public VoteCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * With showPercent false only the percent label is hidden; progress, colour and team text size
     * keep earlier values. Otherwise one percent drives label and progress, e.g. 45 gives "45%"
     * and progress 45. colorId is a colour resource id resolved here, unlike the ready colour int
     * of setTeamText.
     */
    public void updateVote(boolean showPercent, int percent, int colorId) {
        if (!showPercent) {
            percentText.setVisibility(GONE);
        } else {
            voteTeamText.setTextSize(10);
            percentText.setVisibility(VISIBLE);
            percentText.setText(percent + "%");
            progressIndicator.setProgress(percent);
            progressIndicator.setIndicatorColor(
                    ContextCompat.getColor(getContext(), colorId));
        }
    }

    public void setTeamText(String teamText, int color) {
        voteTeamText.setText(teamText);
        voteTeamText.setTextColor(color);
    }


    public VoteCircleView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.spr_vote_circle_layout, this);

        progressIndicator = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.percent);
        voteTeamText = findViewById(R.id.vote_team);
    }
}

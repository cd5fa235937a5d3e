package com.elnetia.plugin.elmelio.jalvedor.widget;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnetia.plugin.elmelio.data.sim.SimScoreData;
import com.renvato.app.android.R;

/** The simulated match of a running simulated bet, in the bet slip's header: its score once it has played. */
public class SimController {

    private final TextView scoreText;
    @Nullable private SimScoreData scoreData;
    private boolean running;

    public SimController(@NonNull TextView scoreText) {
        this.scoreText = scoreText;
    }

    public void setScoreData(@Nullable SimScoreData scoreData) {
        this.scoreData = scoreData;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void start() {
        if (running && scoreData != null) {
            scoreText.setText(scoreText.getContext().getString(R.string.sim_score, scoreData.getHomeScore(), scoreData.getAwayScore()));
        }
    }
}

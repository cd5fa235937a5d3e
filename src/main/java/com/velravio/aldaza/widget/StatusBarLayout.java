package com.velravio.aldaza.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravio.aggregator.R;
import com.velravio.commons.utils.AmountFormat;

/**
 * The bar over the game surface: the streak and its multiplier, the next win amount (or the practice high score)
 * and the leaderboard icon. ObjectStatusBar draws it into the surface.
 */
public class StatusBarLayout extends RelativeLayout {
    private TextView streakView;
    private TextView infoView;
    private ImageView leaderBoardIcon;

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        streakView = findViewById(R.id.streak);
        infoView = findViewById(R.id.info);
        leaderBoardIcon = findViewById(R.id.leader_board_icon);
    }

    public void showStreak(int streak, int multiIndex) {
        streakView.setText(getContext().getString(R.string.sg_sporty_soccer_streak, streak, multiIndex));
    }

    public void showNextWinAmount(float maxWinAmount) {
        infoView.setText(getContext().getString(R.string.sg_sporty_soccer_next_win, AmountFormat.INSTANCE.addCommas(maxWinAmount)));
    }

    public void showHighScore(int topRank) {
        infoView.setText(getContext().getString(R.string.sg_sporty_soccer_high_score, topRank));
    }

    /** The leaderboard icon's bounds in this layout. */
    public RectF getLeaderBoardIconRect() {
        return new RectF(leaderBoardIcon.getLeft(), leaderBoardIcon.getTop(), leaderBoardIcon.getRight(), leaderBoardIcon.getBottom());
    }

    public void setLeaderBoardIconPressed() {
        leaderBoardIcon.setPressed(true);
    }

    public void setLeaderBoardIconNormal() {
        leaderBoardIcon.setPressed(false);
    }
}

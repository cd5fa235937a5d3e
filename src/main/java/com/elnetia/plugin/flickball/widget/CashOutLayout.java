/*
 * A cash-out panel shows which shot round comes next and the amount that round can win, with two
 * ButtonLayout buttons: continue and cash out. onFinishInflate looks up the children, styles both
 * buttons and routes their clicks to the CashOutListener set with setListener. Clicks made before
 * a listener is set do nothing. setRoundInfo fills in the texts and remembers the round, which
 * getCashoutRound returns later.
 */
package com.elnetia.plugin.flickball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvato.app.android.R;

import com.velravio.commons.tw_commons.service.CommonService;
import com.velravio.commons.utils.AmountFormat;

public class CashOutLayout extends RelativeLayout {

    public interface CashOutListener {
        void onButtonContinueClick();
        void onButtonCashOutClick();
    }

    private TextView shotRoundText;
    private TextView nextWinAmountText;
    private ButtonLayout continueButton;
    private ButtonLayout cashOutButton;

    /**
     * This holds the last round passed to setRoundInfo and stays 0 until that method is first
     * called.
     */
    private int cashoutRound = 0;

    private CashOutListener listener;

    public CashOutLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CashOutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(CashOutListener listener) {
        this.listener = listener;
    }

    /**
     * Call this only after inflation, since it writes to the TextViews found in onFinishInflate.
     */
    public void setRoundInfo(int round, float winAmount) {
        // Rounds 1, 2 and 3 get the first, second and third shot strings, while e.g. 4, 11 or 21
        // get the numbered string.
        int lastNumber = round;
        cashoutRound = round;
        if (lastNumber == 1) {
            shotRoundText.setText(getContext().getString(R.string.sporty_soccer__first_shot));
        } else if (lastNumber == 2) {
            shotRoundText.setText(getContext().getString(R.string.sporty_soccer__second_shot));
        } else if (lastNumber == 3) {
            shotRoundText.setText(getContext().getString(R.string.sporty_soccer__third_shot));
        } else {
            shotRoundText.setText(getContext().getString(R.string.sporty_soccer__n_shot, String.valueOf(round)));
        }

        // The float becomes text through String.valueOf before commas are added, so 1500.0f
        // reaches addCommas as the string "1500.0".
        nextWinAmountText.setText(AmountFormat.INSTANCE.addCommas(String.valueOf(winAmount)));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        shotRoundText = findViewById(R.id.shot_round);
        nextWinAmountText = findViewById(R.id.ss_cash_out_next_win_amount);

        continueButton = findViewById(R.id.btn_continue);
        // In ButtonLayout.applyStyle, code 1 is the small text size and 100 the green background.
        // The cash-out button below uses 101, the dark background.
        continueButton.applyStyle(1, 100, getContext().getString(R.string.common_functions__game_challenge), R.drawable.icon_practice);
        // ButtonLayout wraps this listener, so the button sound plays after this onClick runs.
        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonContinueClick();
                }
            }
        });

        cashOutButton = findViewById(R.id.btn_cash_out);
        cashOutButton.applyStyle(1, 101, getContext().getString(R.string.common_functions__cash_out), R.drawable.icon_cashout);
        cashOutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonCashOutClick();
                }
            }
        });

        ImageView winningImage = findViewById(R.id.winning_image);
        CommonService.getImageService().loadImageInto("", winningImage);
    }

    /**
     * This replaces the label that applyStyle set during inflation.
     */
    public void setBtnCashOutText(CharSequence sequence) {
        cashOutButton.setText(sequence);
    }

    public int getCashoutRound() {
        return cashoutRound;
    }
}

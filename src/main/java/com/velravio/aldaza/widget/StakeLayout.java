/*
 * Stake panel in which the EditText holds the only copy of the stake. Chips, keypad keys, delete
 * and clear all go through setStake, which clears the error and refreshes the first-shot payout
 * line. setGameConfig, setBalance and setBaseline store the limits, funds and multipliers that
 * checkStake and showNextWin read later, so placeBet checks against the values last set. The
 * system soft keyboard is suppressed, and the KeyboardView in the layout edits the stake instead.
 */
package com.velravio.aldaza.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.flickball.widget.FullButtonLayout;
import com.elnetia.plugin.yyg.virtualkeyboard.KeyboardView;
import com.velravio.aggregator.R;
import com.velravio.aldaza.model.GameConfig;
import com.velravio.aldaza.model.GameSessionBaseline;
import com.velravio.aldaza.utill.GameConfigs;
import com.velravio.aldaza.virtualkeyboard.KeyboardAdapter;
import com.velravio.commons.utils.AmountFormat;

import java.math.BigDecimal;
import java.util.List;

/**
 * The stake panel: the balance, three stake chips, the stake input with its keypad, what the first shot pays, and
 * Place bet, which takes the stake only when it is within the game's limits and the balance.
 */
public class StakeLayout extends RelativeLayout implements KeyboardAdapter.OnKeyboardClickListener {

    public interface StakeListener {
        void onPlaceBet(String stake);

        void onBackClick();
    }

    /**
     * Chips are filled in this order from the config's choices, and chips with no choice left are
     * hidden.
     */
    private static final int[] CHIP_IDS = {R.id.bet_coin_1, R.id.bet_coin_2, R.id.bet_coin_3};

    private EditText stakeInput;
    private TextView errorText;
    private TextView balanceText;
    private TextView nextWinText;
    private KeyboardView keyboard;
    private StakeListener listener;
    private GameConfig gameConfig;
    /**
     * The raw balance string; checkStake parses it, commas removed, on each bet attempt.
     */
    private String balance;
    private GameSessionBaseline baseline;

    public StakeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        stakeInput = findViewById(R.id.ed_stakes_input);
        errorText = findViewById(R.id.tv_error_msg);
        balanceText = findViewById(R.id.balance);
        nextWinText = findViewById(R.id.ss_stake_next_win_amount);
        keyboard = findViewById(R.id.custom_number_keyboard);
        keyboard.setOnKeyBoardClickListener(this);
        keyboard.hide();
        // Keeps the system keyboard from opening on focus, so only the custom keypad, shown on
        // tap, edits the stake.
        stakeInput.setShowSoftInputOnFocus(false);
        stakeInput.setOnClickListener(v -> keyboard.show());
        findViewById(R.id.btn_clear).setOnClickListener(v -> setStake(""));
        findViewById(R.id.back_button).setOnClickListener(v -> {
            if (listener != null) listener.onBackClick();
        });
        FullButtonLayout placeBet = findViewById(R.id.btn_place_bet);
        placeBet.setLabel(getContext().getString(R.string.sg_sporty_soccer_place_bet));
        placeBet.setOnClickListener(v -> placeBet());
    }

    public void setListener(StakeListener listener) {
        this.listener = listener;
    }

    /** Shows the game's stake chips and currency; the first chip is the stake at first. */
    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
        ((TextView) findViewById(R.id.tv_currency)).setText(gameConfig.getCurrency());
        List<String> choices = gameConfig.getChoices();
        for (int i = 0; i < CHIP_IDS.length; i++) {
            TextView chip = findViewById(CHIP_IDS[i]);
            // Each iteration captures its own final choice, so every chip's listener sets that
            // chip's value.
            final String choice = choices != null && i < choices.size() ? choices.get(i) : null;
            chip.setVisibility(choice == null ? GONE : VISIBLE);
            chip.setText(choice);
            chip.setOnClickListener(v -> {
                if (GameConfigs.getInstance().getSoundEffect() != null) {
                    GameConfigs.getInstance().getSoundEffect().playBetChipSelected();
                }
                setStake(choice);
            });
        }
        // Seeds the first chip only while the input is empty, so a stake already typed survives a
        // later config update.
        if (TextUtils.isEmpty(getStake()) && choices != null && !choices.isEmpty()) setStake(choices.get(0));
    }

    public void setBalance(String balance) {
        this.balance = balance;
        balanceText.setText(AmountFormat.INSTANCE.addCommas(balance));
    }

    /** The payout multipliers by shot; the panel shows what the first shot pays for the stake. */
    public void setBaseline(GameSessionBaseline baseline) {
        this.baseline = baseline;
        showNextWin();
    }

    public String getStake() {
        return stakeInput.getText().toString().trim();
    }

    public void setStake(String stake) {
        stakeInput.setText(stake);
        errorText.setText(null);
        showNextWin();
    }

    private void showNextWin() {
        View hitToWin = findViewById(R.id.layout_hit_to_win);
        BigDecimal stake = parse(getStake());
        // Hides the payout line unless there is a valid baseline with at least one multiplier and
        // the stake parses; a stake of 0 still parses and shows.
        if (baseline == null || !baseline.isValid || baseline.getMultipliers() == null || baseline.getMultipliers().isEmpty() || stake == null) {
            hitToWin.setVisibility(GONE);
            return;
        }
        hitToWin.setVisibility(VISIBLE);
        // The multiplier goes through String.valueOf into BigDecimal; e.g. stake 10 with
        // multiplier 1.5 gives 15.0.
        BigDecimal win = stake.multiply(new BigDecimal(String.valueOf(baseline.getMultipliers().get(0))));
        nextWinText.setText(AmountFormat.INSTANCE.addCommas(win.doubleValue()));
    }

    private void placeBet() {
        keyboard.hide();
        int error = checkStake(getStake(), gameConfig, balance);
        if (error != 0) {
            // The message argument is the minimum for the min error and the maximum for every
            // other code; format strings that take no argument ignore it, and with no config the
            // argument is an empty string.
            errorText.setText(getContext().getString(error, gameConfig == null ? "" : error == R.string.sg_sporty_soccer_stake_min
                    ? gameConfig.getMinBetAmount() : gameConfig.getMaxBetAmount()));
            return;
        }
        errorText.setText(null);
        // Passes the trimmed text as typed, commas included; only checkStake's parse removes them.
        if (listener != null) listener.onPlaceBet(getStake());
    }

    /**
     * The message that refuses [stake] (0 when it may be placed): empty, under the game's minimum, over its maximum,
     * or over the balance.
     */
    public static int checkStake(String stake, GameConfig config, String balance) {
        BigDecimal amount = parse(stake);
        // Blank, unparseable, zero and negative stakes are refused first, so "abc" and "0" both
        // get the empty message.
        if (amount == null || amount.signum() <= 0) return R.string.sg_sporty_soccer_stake_empty;
        // A missing config or an unparseable limit skips that bound rather than refusing the
        // stake.
        BigDecimal min = config == null ? null : parse(config.getMinBetAmount());
        BigDecimal max = config == null ? null : parse(config.getMaxBetAmount());
        if (min != null && amount.compareTo(min) < 0) return R.string.sg_sporty_soccer_stake_min;
        if (max != null && amount.compareTo(max) > 0) return R.string.sg_sporty_soccer_stake_max;
        BigDecimal funds = parse(balance);
        // A null or unparseable balance refuses every stake; e.g. stake 50 against balance "1,000"
        // passes, since the balance parses as 1000.
        if (funds == null || amount.compareTo(funds) > 0) return R.string.sg_sporty_soccer_insufficient_balance;
        return 0;
    }

    private static BigDecimal parse(String amount) {
        if (TextUtils.isEmpty(amount)) return null;
        try {
            // Removes thousands separators so "1,250.50" parses as 1250.50; any other bad text
            // throws and yields null.
            return new BigDecimal(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onKeyClick(View view, RecyclerView.ViewHolder holder, int position) {
        String key = keyboard.getDatas().get(position);
        // "clear" and "Done" are commands, and any other non-empty label is appended, e.g. "12"
        // then "5" gives "125"; an empty label does nothing.
        if ("clear".equals(key)) {
            setStake("");
        } else if ("Done".equals(key)) {
            keyboard.hide();
        } else if (!key.isEmpty()) {
            setStake(getStake() + key);
        }
    }

    @Override
    public void onDeleteClick(View view, RecyclerView.ViewHolder holder, int position) {
        String stake = getStake();
        // Drops the last character, and does nothing when the stake is empty.
        if (!stake.isEmpty()) setStake(stake.substring(0, stake.length() - 1));
    }

    @Override
    public void onDeleteLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        setStake("");
    }
}

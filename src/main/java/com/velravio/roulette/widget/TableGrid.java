package com.velravio.roulette.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velravio.roulette.data.BetType;
import com.velravio.sglibrary.databinding.SgRutGridBinding;

import java.math.BigDecimal;

/** A place of the table: the bet it stands for, its label and the stake the player put on it. */
public class TableGrid extends FrameLayout {

    private final SgRutGridBinding binding;
    private BetType type;
    private int selection;
    private BigDecimal stake = BigDecimal.ZERO;

    public TableGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SgRutGridBinding.inflate(LayoutInflater.from(context), this);
    }

    public void setBet(BetType type, int selection, String label) {
        this.type = type;
        this.selection = selection;
        binding.bet.setText(label);
    }

    public BetType getType() {
        return type;
    }

    public int getSelection() {
        return selection;
    }

    public BigDecimal getStake() {
        return stake;
    }

    /** Puts [amount] more on this place (a chip), or takes all off with zero. */
    public void setStake(BigDecimal amount) {
        stake = amount;
        boolean placed = stake.signum() > 0;
        binding.stake.setText(placed ? stake.stripTrailingZeros().toPlainString() : "");
        binding.c1.setVisibility(placed ? View.VISIBLE : View.GONE);
    }

    public void addStake(BigDecimal amount) {
        setStake(stake.add(amount));
    }
}

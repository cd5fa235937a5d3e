package com.elnetia.plugin.jackpot.data;

/**
 * The title above the period's events (top) or above its prize table (bottom).
 */
public class RJackpotPWinTitleItem extends RBetDataBase {
    public boolean isBottom;
    public String periodNumber;
    public String maxWinnings;
    public String betType;
    public boolean hasPeriodWinnings;

    @Override
    public int getType() {
        return TYPE_PERIOD_TITLE;
    }
}

package com.elnetia.plugin.jackpot.data;

/**
 * A row of the period's prize table (index 0: its header).
 */
public class RJackpotPeriodWinningsItem extends RBetDataBase {
    public Winnings winnings;
    public String betType;
    public int index;

    @Override
    public int getType() {
        return TYPE_PERIOD_WINNINGS;
    }
}

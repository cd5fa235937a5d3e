/*
 * A won-prize row of the ticket details; TYPE_ORDER_WINNINGS picks its layout.
 */
package com.elnetia.plugin.jackpot.data;

/**
 * A prize the ticket won.
 */
public class RJackpotOrderWinningsItem extends RBetDataBase {
    public Winnings winnings;
    public String betType;

    @Override
    public int getType() {
        return TYPE_ORDER_WINNINGS;
    }
}

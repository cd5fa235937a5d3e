package com.elnetia.plugin.jackpot.data;

/**
 * An event of the ticket.
 */
public class RJackpotElementItem extends RBetDataBase {
    public JackpotElement element;

    @Override
    public int getType() {
        return TYPE_ELEMENT;
    }
}

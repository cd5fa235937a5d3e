package com.elnetia.plugin.jackpot.data;

/**
 * The row that deletes a settled ticket.
 */
public class RJackpotDeleteTicItem extends RBetDataBase {
    public String id;

    @Override
    public int getType() {
        return TYPE_DELETE;
    }
}

package com.elnetia.plugin.jackpot.data;

/**
 * A row of the ticket details list; its type picks the row's look.
 */
public abstract class RBetDataBase {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ORDER_WINNINGS = 1;
    public static final int TYPE_PERIOD_TITLE = 2;
    public static final int TYPE_ELEMENT = 3;
    public static final int TYPE_PERIOD_WINNINGS = 4;
    public static final int TYPE_DELETE = 5;

    public abstract int getType();
}

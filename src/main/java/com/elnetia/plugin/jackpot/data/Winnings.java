package com.elnetia.plugin.jackpot.data;

/**
 * A prize level of a jackpot period: the hits it needs, how many tickets won it and what each gets.
 */
public class Winnings {
    public int hits;
    public int count;
    public String amount;
}

package com.elnetia.plugin.yyg.data;

/**
 * The gifts the user can use on a purchase: how many there are.
 */
public class SportBet {
    public int totalNum;
}

package com.elnetia.plugin.elmelio.data;

import java.util.List;

/**
 * A placed sports ticket as its share code gives it (orders/share/{shareCode}): stake in minor units (10000 = 1),
 * total odds, bonus in units, winningStatus 0 running, 5 partly won, 20 won, 30 lost, 40 void, and its selections.
 */
public class RTicket {
    public String orderId;
    public String shareCode;
    public long totalStake;
    public String totalOdds;
    public double totalBonus;
    public int winningStatus;
    public List<Object> selections;
}

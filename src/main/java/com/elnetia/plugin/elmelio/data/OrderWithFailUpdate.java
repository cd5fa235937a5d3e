package com.elnetia.plugin.elmelio.data;

import java.util.List;

/**
 * The answer to placing a bet: the order, or (bizCode 4510) the events whose odds moved, to update the slip with, or
 * the ids of the selections the server refused.
 * The totals are filled in by the bet slip for its bet-placed page.
 */
public class OrderWithFailUpdate {
    public String orderId;
    public String shareCode;
    public long balance;
    public List<Event> fcOutcomes;
    public List<String> invalidSelections;
    public String totalStake;
    public String exciseTax;
    public String maxWHTax;
    public String maxPTWin;
}

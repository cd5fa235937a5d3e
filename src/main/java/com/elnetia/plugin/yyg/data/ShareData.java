package com.elnetia.plugin.yyg.data;

/**
 * One purchase of a participant in a round: the shares bought, their stake (minor units) and the order status
 * (1: placed).
 */
public class ShareData {
    public String orderId;
    public int boughtAmount;
    public long stake;
    public int orderStatus;
    public long createTime;
    /** The share numbers the purchase holds, first to last. */
    public String numbers;
}

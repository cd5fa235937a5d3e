package com.elnetia.plugin.yyg.data;

/**
 * A placed purchase of round shares.
 */
public class Order {
    public String orderId;
}

package com.elnetia.plugin.elmelio.data;

/** One statement of the account: a deposit, withdrawal, bet, win or refund. */
public class Transaction {
    public String tradeId;
    public int type;
    public String title;
    /** The amount, scaled by 10000 as the back end sends amounts. */
    public long amount;
    public long balance;
    public int status;
    public long createTime;
}

package com.elnetia.android.data;

/**
 * A quick-pick deposit amount and the bounty paid on top of it, both in minor units (10000 = 1).
 */
public class QuickInputItem {
    public long amount;
    public long bounty;

    public QuickInputItem() {
    }

    public QuickInputItem(long amount, long bounty) {
        this.amount = amount;
        this.bounty = bounty;
    }
}

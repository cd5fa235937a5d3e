package com.elnetia.android.data;

/**
 * An amount range (bounds inclusive, minor units) and what it costs or pays: a fixed amount when
 * feeType is FeeType.FIXED_AMOUNT, the amount times ratio when it is FeeType.RATIO.
 */
public class Range {
    public long lower;
    public long upper;
    public int feeType;
    public long amount;
    public double ratio;

    public Range() {
    }

    public Range(long lower, long upper, int feeType, long amount, double ratio) {
        this.lower = lower;
        this.upper = upper;
        this.feeType = feeType;
        this.amount = amount;
        this.ratio = ratio;
    }
}

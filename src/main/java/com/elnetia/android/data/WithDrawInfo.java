package com.elnetia.android.data;

/**
 * What the user may withdraw now: whether a limit applies, the largest amount (minor units) and the
 * back office's explanation of it.
 */
public class WithDrawInfo {
    public boolean hasInfo;
    public long maxWithdrawAmount;
    public String message;
}

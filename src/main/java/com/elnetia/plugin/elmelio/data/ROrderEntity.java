package com.elnetia.plugin.elmelio.data;

/**
 * One sports order of the bet history. Amounts are in minor units (10000 = 1); winningStatus 0 running, 5 partly
 * won, 20 won, 30 lost, 40 void.
 */
public class ROrderEntity {
    public String orderId;
    public String shareCode;
    public long createTime;
    public long totalStake;
    public long totalWinnings;
    public int winningStatus;
}

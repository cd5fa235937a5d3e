/*
 * Holds one order as delivered: creation time, money amounts kept as strings, a separate long
 * winnings value, status and type codes, identifiers and currency.
 */
package com.elnetia.android.data;

public class SOrderEntity {

    public long createTime;

    /**
     * 投注金额
     */
    public String totalStake;

    public String totalWinnings;

    /**
     * 实付金额
     */
    public String paymentAmount;

    public long longTotalWinnings;

    public int winningStatus;

    public String orderId;

    public int bizType;

    /**
     * 子业务类型
     */
    public int subBizType;

    /**
     * 短码
     */
    public String shortId;

    public int status;

    public String currency;
}

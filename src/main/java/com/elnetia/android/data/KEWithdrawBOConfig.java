/*
 * Groups BigDecimal fee amounts, an integer fee type, Range list, threshold string and payment
 * hint.
 */
package com.elnetia.android.data;

import java.math.BigDecimal;
import java.util.List;

public class KEWithdrawBOConfig {
    public BigDecimal feeAmount;
    public BigDecimal feeFree;
    public int feeType;
    public List<Range> drawRanges;
    public String freeDrawThreshold;
    public PayHintData.PayHintEntity hintEntity;
}

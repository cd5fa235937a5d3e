/*
 * Holds a payment hint entity and a threshold kept as a string.
 */
package com.elnetia.android.data;

public class KEDepositBOConfig {
    public PayHintData.PayHintEntity hintEntity;
    public String freeDepositThreshold;
}

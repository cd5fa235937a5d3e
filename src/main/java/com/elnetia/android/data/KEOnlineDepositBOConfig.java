/*
 * Pairs an input item description with a list of Range values.
 */
package com.elnetia.android.data;

import java.util.List;

public class KEOnlineDepositBOConfig {
    public InputItem inputItem;
    public List<Range> dataRange;
}

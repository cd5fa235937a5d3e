package com.elnetia.android.data;

import java.util.List;

/**
 * The hint lines and the alert shown on the page of one payment method.
 */
public class PayHintData {
    public String methodId;
    public List<String> descriptionLines;
    public String alert;

    /** The back office's hints, one per payment method. */
    public static class PayHintEntity {
        public List<PayHintData> entityList;
    }
}

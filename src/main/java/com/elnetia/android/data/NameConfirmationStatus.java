/*
 * Gson fills these fields from the matching JSON keys; the review status is boxed, so it stays
 * null when that key is absent.
 */
package com.elnetia.android.data;

import com.google.gson.annotations.SerializedName;

public class NameConfirmationStatus {
    @SerializedName(value = "status")
    public int status;

    @SerializedName(value = "kycDocumentReviewStatus")
    public Integer kycDocumentReviewStatus;

    @SerializedName(value = "kycDocumentRejectReason")
    public String kycDocumentRejectReason;
}

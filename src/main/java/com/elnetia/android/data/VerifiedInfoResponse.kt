package com.elnetia.android.data

/** One identity detail the user submitted, with its review status (30: approved). */
data class VerifiedInfoResponse(
    val requirementId: String = "",
    var requirementName: String = "",
    val value: String? = null,
    val status: Int = 0,
    val isDisplay: Boolean = true,
    var hasApproved: Boolean = false,
)

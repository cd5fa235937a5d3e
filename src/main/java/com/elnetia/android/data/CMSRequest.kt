package com.elnetia.android.data

/** One content key asked of the back office's CMS, in a scope and for a region. */
data class CMSRequest(
    val key: String,
    val scope: String,
    val region: String?,
)

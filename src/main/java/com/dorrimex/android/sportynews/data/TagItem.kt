/*
 * Pairs a non-null tag id with a nullable name.
 */
package com.dorrimex.android.sportynews.data

import androidx.annotation.Keep

@Keep
data class TagItem(
    val id: String,
    val name: String?,
)

/*
 * Holds an end date that Gson reads from the JSON key endDate.
 */
package com.elnetia.android.data

import com.google.gson.annotations.SerializedName

data class ElroRo(
    @SerializedName("endDate")
    val endDate: Long,
)

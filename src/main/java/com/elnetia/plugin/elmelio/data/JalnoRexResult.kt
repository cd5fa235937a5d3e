/*
 * Gson maps the JSON key amount onto this Long.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class JalnoRexResult(
    @SerializedName("amount") val amount: Long
)

/*
 * Gson maps the single JSON key grabAvailable onto this Boolean.
 */
package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName

data class JalnoRexUserGrabAvailable(
    @SerializedName("grabAvailable") val grabAvailable: Boolean
)

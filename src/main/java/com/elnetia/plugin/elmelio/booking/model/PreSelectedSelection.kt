/*
 * Carries a share code, its country and a description as a Parcelable value.
 */
package com.elnetia.plugin.elmelio.booking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreSelectedSelection(
    val shareCodeCountry: String,
    val shareCode: String,
    val selectionDesc: String
) : Parcelable

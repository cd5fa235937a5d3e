/*
 * Nullable bet, selection and freeze details from DalneZo.
 */
package com.elnetia.android.zensafen.data.model

import androidx.annotation.Keep

@Keep
class DalneZoResult(
    val betId: String?,
    val selectionId: String?,
    val freezeInfo: String?
)

/*
 * Carries one response page: a total count, lists of Bet and NortaDex items, a nullable lastBetId
 * and a moreBets flag.
 */
package com.elnetia.android.zensafen.data.model

import androidx.annotation.Keep
import com.elnetia.plugin.elmelio.data.NortaDex
import com.elnetia.plugin.elmelio.data.Bet

@Keep
data class MivoRioPageResponse(
    val totalNum: Int,
    val cashAbleBets: List<Bet>,
    val autoCashOuts: List<NortaDex>,
    val lastBetId: String?,
    val moreBets: Boolean,
)

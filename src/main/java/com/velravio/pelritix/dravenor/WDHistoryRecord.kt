package com.velravio.pelritix.dravenor

import com.velravio.pelritix.ui.WDRisk
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.graphics.Color
import kotlin.math.abs

/**
 * One round in the bet history, with the data needed to redraw its wheel and result.
 */
internal data class WDHistoryRecord(
    val id: Int,
    /**
     * Time of the round.
     */
    val time: String,
    /**
     * Date of the round.
     */
    val date: String,
    val stake: Double,
    val isWin: Boolean,
    val amount: Double,
    val risk: WDRisk,
    val ticketId: String,
    val arrangement: ImmutableList<Color?>,
    val angle: Float,
    val isExpend: Boolean,
    val multiplier: String,
    /** Gift amount applied to this record; [hasGift] is true when it is non-zero. */
    val giftAmount: Double,
) {

    /**
     * The 1e-7 tolerance treats tiny floating-point residue as no gift, so a computed 0.00000001
     * does not show a gift; a negative amount beyond the tolerance still counts.
     */
    val hasGift = abs(giftAmount) > 1e-7
}

/*
 * Picks the current cave's bet amounts by index, or a default TGBetAmount when the list has no
 * entry at that index.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGBetAmount
import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.usecase.GoldmineInitData

suspend fun currentConfigCombine(success: GoldmineInitData.Success, cave: TGCave): TGBetAmount {
    return success.config.betAmount.getOrNull(cave.index) ?: TGBetAmount()
}

/*
 * Builds the cave selector label and whether the left and right arrows are available.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.presentation.TGLeftRightState
import com.velravio.goldmine.usecase.GoldmineInitData

suspend fun caveSelectorStateCombine(success: GoldmineInitData.Success, cave: TGCave): TGLeftRightState {
    // With 3 caves, index 0 allows right only and index 2 allows left only.
    return TGLeftRightState(cave.name, cave.index > 0, cave.index + 1 < success.caveData.size)
}

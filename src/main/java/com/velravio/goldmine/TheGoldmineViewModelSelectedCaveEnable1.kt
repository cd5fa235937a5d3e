/*
 * Enabled only if the user's availability entry at the cave's index is true; null or false
 * disables it.
 */
package com.velravio.goldmine

import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.domain.TGUserData

class TheGoldmineViewModelSelectedCaveEnable1 {
    suspend operator fun invoke(cave: TGCave, userData: TGUserData): Boolean =
        userData.caveAvailabilities[cave.index] == true
}

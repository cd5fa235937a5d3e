/*
 * Models the start-up load as a sealed interface with three states, so a when over it can cover
 * Loading, Error and Success without an else branch.
 */
package com.velravio.goldmine.usecase

import com.velravio.goldmine.data.domain.TGBetAmountConfig
import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.domain.TGUser
import com.velravio.goldmine.data.domain.TGUserData
import com.velravio.seldaria.CMSResource
import kotlinx.collections.immutable.ImmutableList

/** The game's start: the load's progress, its failure, or all it loaded. */
sealed interface GoldmineInitData {
    data class Loading(val progress: Float) : GoldmineInitData
    data class Error(val throwable: Throwable) : GoldmineInitData
    /**
     * Holds what later code reads once loading succeeds; for example, config.autoSpin sets the
     * bet-count limits in toSpinModeData.
     */
    data class Success(
        val cmsResource: CMSResource,
        val user: TGUser,
        val config: TGBetAmountConfig,
        val caveData: ImmutableList<TGCave>,
        val lastModifiedTimestamp: Long,
        val userData: TGUserData,
    ) : GoldmineInitData
}

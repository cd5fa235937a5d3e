/*
 * Models the game's start as one of three states the loader emits: loading progress, the error
 * that stopped it, or everything the playground needs.
 */
package com.velravio.talrivik.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource
import kotlinx.collections.immutable.ImmutableList

/** The game's start: the loading progress, the error that stopped it, or all it loaded. */
sealed interface SBInitDataResult {
    data class Loading(val progress: Float = 0f) : SBInitDataResult

    data class Error(val throwable: Throwable) : SBInitDataResult

    /**
     * Carries the bet config, the pay table and its change time (sent with each bet), the wallet
     * and the side panel's user.
     */
    data class Success(
        val cmsResource: CMSResource,
        val defaultBetAmount: SBBetAmountData,
        val defaultAutoSpin: SBAutoSpinData,
        val multipliers: ImmutableList<StableBigDecimal>,
        val payTableLastUpdate: Long,
        val balance: SBWalletGift,
        val userInfo: UserInfo,
    ) : SBInitDataResult
}

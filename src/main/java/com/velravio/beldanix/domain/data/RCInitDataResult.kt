package com.velravio.beldanix.domain.data

import com.velravio.common.framework.StableBigDecimal
import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource
import kotlinx.collections.immutable.PersistentList

/**
 * Loading the game: its progress, then the CMS texts and media, the player, the stake limits, the
 * default stake, the chips and the wallet with the gifts; or the error that stopped it.
 */
sealed interface RCInitDataResult {
    data class Loading(val progress: Float = 0f) : RCInitDataResult

    data class Success(
        val cmsResource: CMSResource,
        val userInfo: UserInfo,
        val minAmount: StableBigDecimal,
        val maxAmount: StableBigDecimal,
        val defaultAmount: StableBigDecimal,
        val betChipList: PersistentList<StableBigDecimal>,
        val userWalletGift: RCUserWalletGift,
    ) : RCInitDataResult

    data class Failure(val throwable: Throwable) : RCInitDataResult
}

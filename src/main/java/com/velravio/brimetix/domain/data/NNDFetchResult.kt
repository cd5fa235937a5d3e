package com.velravio.brimetix.domain.data

import com.velravio.component.sidepanel.UserInfo
import com.velravio.seldaria.CMSResource

/**
 * What loading the game gives: its progress while loading, then the CMS texts and media, the player,
 * the stake limits, default stake and chips, and what a winning pick pays per stake; or the error
 * that stopped it.
 */
sealed interface NNDFetchResult {
    data class Loading(val progress: Float = 0f) : NNDFetchResult

    data class Success(
        val cmsResource: CMSResource,
        val userInfo: UserInfo,
        val minAmount: Double,
        val maxAmount: Double,
        val defaultAmount: Double,
        val betChipList: List<Double>,
        val payout: Double,
        val userWalletGift: NNDUserWalletGift = NNDUserWalletGift(),
    ) : NNDFetchResult

    data class Failure(val throwable: Throwable) : NNDFetchResult
}

package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.domain.data.SBWalletGift

import kotlinx.coroutines.CompletableDeferred

/**
 * Only the first completion of the deferred takes effect.
 */
internal suspend fun completeWalletGift(walletGift: CompletableDeferred<SBWalletGift>, gift: SBWalletGift) {
    walletGift.complete(gift)
}

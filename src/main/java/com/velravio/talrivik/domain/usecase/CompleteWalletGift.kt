package com.velravio.talrivik.domain.usecase

import com.velravio.talrivik.domain.data.SBWalletGift

import kotlinx.coroutines.CompletableDeferred

/**
 * A null gift still completes the deferred, so waiters resume with null instead of suspending.
 */
internal suspend fun completeWalletGift(walletGift: CompletableDeferred<SBWalletGift?>, gift: SBWalletGift?) {
    walletGift.complete(gift)
}

package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCUserWalletGift
import kotlinx.coroutines.flow.FlowCollector

/**
 * Swallows the error and emits nothing, so the collector gets no fallback value.
 */
internal suspend fun handleWalletGiftError(collector: FlowCollector<RCUserWalletGift>, e: Throwable) {
    // Errors from the wallet gift flow are ignored.
}

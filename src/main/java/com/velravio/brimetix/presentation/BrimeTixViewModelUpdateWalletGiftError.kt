/*
 * Takes the wallet gift flow error and its collector, but emits no value and rethrows nothing.
 */
package com.velravio.brimetix.presentation

import com.velravio.brimetix.domain.data.NNDUserWalletGift
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun updateWalletGiftError(
    collector: FlowCollector<NNDUserWalletGift>,
    error: Throwable,
) {
    // Errors are ignored.
}

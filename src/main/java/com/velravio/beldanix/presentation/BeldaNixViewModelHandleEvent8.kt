/*
 * Suspend handler taking a flow collector and a throwable; its empty body emits nothing and lets
 * the failure go unreported.
 */
package com.velravio.beldanix.presentation

import com.velravio.beldanix.domain.data.RCUserWalletGift
import kotlinx.coroutines.flow.FlowCollector

internal class BeldaNixViewModelHandleEvent8 : suspend (FlowCollector<RCUserWalletGift>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<RCUserWalletGift>, cause: Throwable) {
        // the error is ignored
    }
}

package com.velravio.talrivik.presentation

import com.velravio.talrivik.domain.data.SBWalletGift
import kotlin.Unit
import kotlinx.coroutines.flow.FlowCollector

@Suppress("RedundantSuspendModifier")
/**
 * Error handler for the wallet gift flow. The error is ignored and nothing is emitted.
 */
internal class HandleEvent18 {
    /**
     * Returning without emitting ends the flow normally, so collectors see completion instead of
     * the exception, and no fallback gift value follows.
     */
    suspend fun invoke(collector: FlowCollector<SBWalletGift>, cause: Throwable): Unit = Unit
}

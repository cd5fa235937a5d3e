package com.velravio.pelritix

import kotlinx.collections.immutable.ImmutableList
import com.velravio.pelritix.ui.WDPayout

/**
 * Suspends until payTable accepts payouts, so callers wait on slow collectors.
 */
internal suspend fun WDViewModel.fetchPayTable(payouts: ImmutableList<WDPayout>) {
        payTable.emit(payouts)
    }

package com.velravio.pelritix

import kotlinx.collections.immutable.ImmutableList
import com.velravio.pelritix.ui.WDPayout

/**
 * Suspends until payTable accepts d, so callers wait on slow collectors.
 */
internal suspend fun WDViewModel.fetchPayTable(d: ImmutableList<WDPayout>) {
        payTable.emit(d)
    }

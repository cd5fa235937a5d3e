package com.velravio.pelritix

import com.velravio.pelritix.ui.WDPayout

/**
 * Suspends until payTable accepts d, so callers wait on slow collectors.
 */
internal suspend fun WDViewModel.fetchPayTable(d: ml0.d_2<WDPayout>) {
        payTable.emit(d)
    }

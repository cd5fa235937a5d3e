/*
 * Resets the bet count text to the configured default number of auto spins.
 */
package com.velravio.pelritix

import com.velravio.pelritix.ui.WDConfig
import kotlinx.coroutines.flow.update

internal suspend fun WDViewModel.syncBetCount(config: WDConfig) {
    betCount.update {
        it.copy(text = config.autoSpin.defaultSpin.toString())
    }
}

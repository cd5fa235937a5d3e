/*
 * Holds a config of three values whose defaults come from companion constants, so a no-argument
 * instance has the feature off and zero limits.
 */
package com.elnetia.android.zensafen.domain.model

import androidx.annotation.Keep

@Keep
data class DalneZoConfig(
    val featureEnable: Boolean = DEFAULT_FEATURE_ENABLE,
    val maxStake: Long = DEFAULT_MAX_STAKE,
    val minFolds: Int = DEFAULT_MIN_FOLDS,
) {
    /**
     * These constants are public, so other code can compare values against the same defaults.
     */
    companion object {
        const val DEFAULT_FEATURE_ENABLE = false
        const val DEFAULT_MAX_STAKE = 0L
        const val DEFAULT_MIN_FOLDS = 0
    }
}

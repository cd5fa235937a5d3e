package com.velravio.pelritix.ui

/**
 * Mode tag carried by each WDSpinModeData variant.
 */
internal enum class WDSpinMode(
) {
    Manual,
    Auto,
}

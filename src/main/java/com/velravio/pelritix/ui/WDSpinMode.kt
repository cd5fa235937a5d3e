/*
 * Two spin modes, Manual and Auto, used to tag spin settings.
 */
package com.velravio.pelritix.ui

enum class WDSpinMode(
) {
    Manual,
    Auto,
}

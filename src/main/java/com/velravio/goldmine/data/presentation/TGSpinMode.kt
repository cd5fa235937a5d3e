/*
 * The two ways bets are placed: one at a time, or automatically.
 */
package com.velravio.goldmine.data.presentation

enum class TGSpinMode {
    Manual,
    Auto,
}

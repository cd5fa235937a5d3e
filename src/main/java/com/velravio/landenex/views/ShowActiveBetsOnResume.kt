/*
 * Callable object that shows the fragment's active-bets toast when invoked.
 */
package com.velravio.landenex.views

class ShowActiveBetsOnResume(
    private val fragment: LandeNexFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showActiveBetsToast()
    }
}

/*
 * Zero-argument callback that shows the fragment's active-bets toast each time it is invoked.
 */
package com.velravio.sportyherov1.views

internal class LorriTecFragmentObserveGameSocketConnection3(private  val fragment:LorriTecFragment):Function0<Unit> {
    override fun invoke() {
        fragment.showActiveBetsToast()
    }
}

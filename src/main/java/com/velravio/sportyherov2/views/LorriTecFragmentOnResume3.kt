/*
 * Wraps a fragment so that calling it as a no-argument function shows its active-bets toast.
 */
package com.velravio.sportyherov2.views

class LorriTecFragmentOnResume3(val fragment: LorriTecFragment) : Function0<kotlin.Unit> {
   override fun invoke() {
      fragment.showActiveBetsToast();
   }
}

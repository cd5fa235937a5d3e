/*
 * Runs the supplied callback once per show call, with no delay and no context switch.
 */
package com.velravio.sportyherov2.views

class OnboardingCoroutine(val performTx: () -> Unit) {

    suspend fun show() {
        performTx.invoke()
    }
}

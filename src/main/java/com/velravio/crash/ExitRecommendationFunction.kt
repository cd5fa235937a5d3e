/*
 * Wraps CrashFragment.showExitRecommendation as a no-argument function for use as a callback.
 */
package com.velravio.crash

internal class ExitRecommendationFunction(val receiver: CrashFragment) : Function0<Unit> {
    override fun invoke() {
        receiver.showExitRecommendation()
    }
}

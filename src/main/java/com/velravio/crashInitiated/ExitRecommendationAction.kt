package com.velravio.crashInitiated

/**
 * Lambda delegating to showExitRecommendation
 */
fun CrashInitiatedFragment.exitRecommendationAction(): () -> Unit = {
            showExitRecommendation()
}

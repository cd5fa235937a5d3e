package com.velravio.onboarding.pingPong

/** Ping-pong's onboarding hands the cash-out of a bet slot (the first or the second) to the game. */
interface PPOnboardingInteractionListener {
    fun cashOutClicked()
    fun cashOut1Clicked()
}

package com.velravio.onboarding.lorritec

/** The hero's onboarding hands the cash-out of a bet slot (the first or the second) to the game. */
interface SHOnboardingInteractionListener {
    fun cashOutClicked()
    fun cashOut1Clicked()
}

package com.velravio.commons.models

/** One page of a game's onboarding and whether the player has seen it. */
data class OnboardingItem(val position: Int, var isView: Boolean?)

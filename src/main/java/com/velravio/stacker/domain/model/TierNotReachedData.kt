package com.velravio.stacker.domain.model

/** Why the player's campaign tier does not open the stacker yet: what is still to bet, and where. */
sealed class TierNotReachedData

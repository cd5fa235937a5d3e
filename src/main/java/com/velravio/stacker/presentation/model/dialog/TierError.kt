/*
 * Stateless tier payload for the error case, the alternative to StakeCountTier.
 */
package com.velravio.stacker.presentation.model.dialog

data object TierError : StackerTierNotReachedData()

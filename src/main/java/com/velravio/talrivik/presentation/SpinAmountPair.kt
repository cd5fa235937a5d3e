/*
 * Pairs a UserAutoSpin with a bet amount, spin first.
 */
package com.velravio.talrivik.presentation

private suspend inline fun spinAmountPair(spin: UserAutoSpin, amount: SBBetAmount) = spin to amount

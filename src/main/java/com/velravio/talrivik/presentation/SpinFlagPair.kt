/*
 * Pairs a UserAutoSpin with a boolean flag, spin first.
 */
package com.velravio.talrivik.presentation

private suspend inline fun spinFlagPair(spin: UserAutoSpin, flag: Boolean) = spin to flag

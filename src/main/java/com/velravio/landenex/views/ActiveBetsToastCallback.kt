/*
 * Wraps the fragment's active-bets toast display in a no-argument lambda for callers.
 */
package com.velravio.landenex.views

internal fun LandeNexFragment.activeBetsToastCallback(): () -> Unit = { showActiveBetsToast() }

/*
 * Returns a bound reference to showActiveBetsToast, which runs only when the caller invokes it.
 */
package com.velravio.sportyherov1.views

internal fun LorriTecFragment.onResume3(): () -> Unit = this::showActiveBetsToast

/*
 * Invokes performTx directly and returns once it has finished.
 */
package com.velravio.sportyherov1.views

suspend fun showOnboardingSafely(performTx: () -> Unit) {
    performTx()
}

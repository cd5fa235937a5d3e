/*
 * Suspends the caller for millis milliseconds; a null or non-positive value returns at once.
 */
package com.velravio.pelritix

import kotlinx.coroutines.delay

internal suspend fun WDViewModel.betDelay(millis: Long?, flag: Boolean) {
    millis?.let { delay(it) }
}

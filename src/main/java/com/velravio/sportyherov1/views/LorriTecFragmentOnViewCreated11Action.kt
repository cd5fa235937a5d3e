/*
 * Suspends until every job received from the channel has completed, one at a time.
 */
package com.velravio.sportyherov1.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

private suspend fun ReceiveChannel<Job>.joinEach() {
    // Finishes only once the channel closes; a throwing join cancels it.
    consumeEach { it.join() }
}

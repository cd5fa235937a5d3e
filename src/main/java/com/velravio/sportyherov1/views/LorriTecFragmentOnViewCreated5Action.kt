/*
 * Suspends the caller until every job received from the channel completes.
 */
package com.velravio.sportyherov1.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

private suspend fun ReceiveChannel<Job>.joinEach() {
    // Jobs are joined one by one; closing the channel ends the loop.
    consumeEach { it.join() }
}

/*
 * Waits in arrival order for each job sent through the channel.
 */
package com.velravio.sportyherov1.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

private suspend fun ReceiveChannel<Job>.joinEach() {
    // Each join suspends until that job finishes, before the next is taken.
    consumeEach { it.join() }
}

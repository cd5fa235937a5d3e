/*
 * Joins each Job from the channel in arrival order until the channel closes.
 */
package com.velravio.chat.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

suspend fun collectJobs(flow: ReceiveChannel<Job>) {
    flow.consumeEach { job ->
        job.join()
    }
}

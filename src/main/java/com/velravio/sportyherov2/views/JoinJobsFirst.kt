/*
 * Suspends until the channel closes, joining each received job in turn.
 */
package com.velravio.sportyherov2.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

suspend fun joinJobsFirst(jobs: Channel<Job>) {
    jobs.consumeEach { it.join() }
}

package com.velravio.pingpong.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

// Joins every queued job in order; the channel is cancelled once consumed
suspend fun Channel<Job>.onViewCreated48AwaitJobs() {
    // Suspends until the channel is closed, and each job completes before the next is received.
    consumeEach { job ->
        job.join()
    }
}

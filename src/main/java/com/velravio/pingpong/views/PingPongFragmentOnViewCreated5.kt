package com.velravio.pingpong.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

// Joins every queued job in order; the channel is cancelled once consumed
internal suspend fun Channel<Job>.onViewCreated5AwaitJobs() {
    // Never returns while the channel stays open; a failing join cancels the channel.
    consumeEach { j ->
        j.join()
    }
}

package com.velravio.sportyherov2.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

/**
 * Consumes the channel, waiting for each received job to complete in turn.
 */
suspend fun LorriTecFragment.observeActiveJobs13(jobs: Channel<Job>) {
    // Jobs run one at a time in arrival order; consumeEach cancels the channel when the loop ends
    // or fails.
    jobs.consumeEach {
        it.join()
    }
}

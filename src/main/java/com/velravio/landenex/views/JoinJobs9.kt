/*
 * Joins each job received from the channel in turn until it closes.
 */
package com.velravio.landenex.views

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

suspend fun joinJobs9(jobs: ReceiveChannel<Job>) {
    jobs.consumeEach{ job ->
        job.join()
    }
}

package com.velravio.stacker.domain.manager.loading

/**
 * Manages the loading progress.
 */
internal interface ILoadingProgressManager {
    /**
     * Increase the loading progress.
     */
    suspend fun increaseLoadingProgress()

    /**
     * Set the loading progress to complete.
     */
    suspend fun onLoadingDone()
}

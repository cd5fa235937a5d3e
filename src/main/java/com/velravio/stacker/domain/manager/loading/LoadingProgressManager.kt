/*
 * Tracks loading progress as a fraction in a state flow: invoke exposes it, each
 * increaseLoadingProgress adds a fixed step, and onLoadingDone sets it to 1.
 */
package com.velravio.stacker.domain.manager.loading

import com.velravio.stacker.domain.usecase.loading.IGetLoadingProgressUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LoadingProgressManager : IGetLoadingProgressUseCase, ILoadingProgressManager {
    private val _loadingProgress = MutableStateFlow(0f)

    override operator fun invoke(): StateFlow<Float> {
        return _loadingProgress
    }

    override suspend fun increaseLoadingProgress() {
        // Update the relative percentage
        _loadingProgress.emit(_loadingProgress.value + DEFAULT_PROGRESS_INCREMENT)
    }

    override suspend fun onLoadingDone() {
        _loadingProgress.emit(1f)
    }

    companion object {
        /**
         * Five calls starting from 0 bring the progress to about 1.
         */
        private const val DEFAULT_PROGRESS_INCREMENT = 0.2f
    }
}

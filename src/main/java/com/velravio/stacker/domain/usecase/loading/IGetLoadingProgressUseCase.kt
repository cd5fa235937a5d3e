/*
 * Declares a non-suspending call that exposes loading progress as a float state flow.
 */
package com.velravio.stacker.domain.usecase.loading

import kotlinx.coroutines.flow.StateFlow

internal interface IGetLoadingProgressUseCase {
    operator fun invoke(): StateFlow<Float>
}

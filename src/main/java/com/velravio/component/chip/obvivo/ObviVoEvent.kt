/*
 * Public events that either replace the whole ObviVoState or carry amount progress as a Float.
 */
package com.velravio.component.chip.obvivo

sealed interface ObviVoEvent {
    data class UpdateState(val state: ObviVoState) : ObviVoEvent
    data class UpdateAmountProgress(val progress: Float) : ObviVoEvent
}

package com.velravio.component.chip.obvivo

import com.velravio.common.framework.StableBigDecimal
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards view-model actions to the composable's onValueChange callback.
 */
internal class ObviVoActionCollector(
    private val onValueChange: (StableBigDecimal) -> Unit
) : FlowCollector<ObviVoAction> {
    override suspend fun emit(value: ObviVoAction) {
        // The when is exhaustive over ObviVoAction, so adding a new action type makes this fail
        // to compile until it is handled.
        when (value) {
            is ObviVoAction.UpdateValue -> onValueChange.invoke(value.value)
        }
    }
}

/*
 * Sealed action type; its one action carries a new StableBigDecimal value.
 */
package com.velravio.component.chip.obvivo

import com.velravio.common.framework.StableBigDecimal

internal sealed interface ObviVoAction {
    data class UpdateValue(val value: StableBigDecimal) : ObviVoAction
}

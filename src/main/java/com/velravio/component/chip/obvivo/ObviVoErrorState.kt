/*
 * Closed error state: either Normal, or Error carrying a CMSRes message.
 */
package com.velravio.component.chip.obvivo

import com.velravio.seldaria.CMSRes

internal sealed interface ObviVoErrorState {
    data object Normal : ObviVoErrorState
    data class Error(val message: CMSRes) : ObviVoErrorState
}

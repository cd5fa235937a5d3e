/*
 * Lists the two content shapes the button can show: one text, or a label over a subtext.
 */
package com.velravio.common.ui.component.button.bottomfixed

import com.velravio.common.ui.component.data.SGButtonTextData

sealed interface BottomFixedButtonType {
  data class TextOnly(
    val text: SGButtonTextData,
  ) : BottomFixedButtonType

  data class LabelAndSubtext(
    val label: SGButtonTextData,
    val subtext: SGButtonTextData,
  ) : BottomFixedButtonType
}

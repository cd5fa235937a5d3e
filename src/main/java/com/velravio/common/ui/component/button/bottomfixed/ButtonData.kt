/*
 * Groups the content type, container colours and click handler for one button.
 */
package com.velravio.common.ui.component.button.bottomfixed

import com.velravio.common.ui.component.data.SGStatefulColor

data class ButtonData(
val type: BottomFixedButtonType,
  val color: SGStatefulColor,
  val onClick: () -> Unit,
)

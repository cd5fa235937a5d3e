/*
 * Renders a square-cornered Material 3 button of fixed height whose content depends on the sealed
 * BottomFixedButtonType variant passed in. The variant is either one centred text or a label
 * stacked over a subtext. A single enabled flag picks the default or disabled colour for the
 * container and for every text, so callers pass one state and the whole palette follows. Two
 * private composables build each variant with a colour resource.
 */
package com.velravio.common.ui.component.button.bottomfixed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.velravio.aggregator.R
import com.velravio.common.ui.component.button.data.SGButtonDefaults
import com.velravio.common.ui.component.data.SGButtonTextData
import com.velravio.common.ui.component.data.SGStatefulColor
import com.velravio.common.ui.theme.LocalVelraVioTypography

/**
 * The modifier has no default, so every call site must pass one, and the 54dp height is appended
 * after it.
 */
@Composable
fun BottomFixedButton(
modifier: Modifier,
  type: BottomFixedButtonType,
  color: SGStatefulColor = SGButtonDefaults.buttonColor(),
  enabled: Boolean = true,
  onClick: (() -> Unit) = {},
) {
  // The button itself stays clickable; enabled only switches the colours.
  Button(
    onClick = onClick,
    modifier = modifier
      .height(54.dp),
    shape = RectangleShape,
    colors = ButtonDefaults.buttonColors(
      containerColor = if (enabled) color.defaultColor else color.disabledColor,
    ),
  ) {
    // Content gets the same enabled flag, so text colours switch together with the container
    // colour.
    Content(type, enabled)
  }
}

@Composable
private fun Content(type: BottomFixedButtonType, enabled: Boolean) {
    // Each variant of the sealed interface has its own branch, and each text reads its own
    // stateful colour.
    when (type) {
      is BottomFixedButtonType.LabelAndSubtext -> {
        // Label and subtext are stacked 2dp apart and centred horizontally inside the button.
        Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
      horizontalAlignment = Alignment.CenterHorizontally) {
          // Both lines are limited to one line with an ellipsis, so long text is shortened rather
          // than wrapped.
          Text(
            text = type.label.text,
          color = if (enabled) type.label.color.defaultColor else type.label.color.disabledColor,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = LocalVelraVioTypography.current.gMainButton
          )

          Text(
            text = type.subtext.text,
          color = if (enabled) type.subtext.color.defaultColor else type.subtext.color.disabledColor,
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = LocalVelraVioTypography.current.gSubtextButton
          )
        }
      }
      is BottomFixedButtonType.TextOnly -> {
        // Up to two centred lines are allowed, and no overflow is set, so any text past the second
        // line is clipped.
        Text(
          text = type.text.text,
        color = if (enabled) type.text.color.defaultColor else type.text.color.disabledColor,
          style = LocalVelraVioTypography.current.gMainButton,
          textAlign = TextAlign.Center,
          maxLines = 2,
        )
      }
    }
}

/**
 * Builds the text-only variant with the default container colours and a text colour from a colour
 * resource.
 */
@Composable
private fun TextOnlyPreview() {
  BottomFixedButton(
    modifier = Modifier,
    type = BottomFixedButtonType.TextOnly(
      SGButtonTextData("123123", SGStatefulColor(colorResource(R.color.button_text_active)))
    ),
    enabled = true,
    onClick = {},
  )
}

/**
 * Builds the label-and-subtext variant, with both texts using the same colour resource.
 */
@Composable
private fun LabelAndSubtextPreview() {
  BottomFixedButton(
    modifier = Modifier,
    type = BottomFixedButtonType.LabelAndSubtext(
      SGButtonTextData("title", SGStatefulColor(colorResource(R.color.button_text_active))),
    SGButtonTextData("subtitle", SGStatefulColor(colorResource(R.color.button_text_active)))
  ),
    enabled = true,
    onClick = {},
)
}

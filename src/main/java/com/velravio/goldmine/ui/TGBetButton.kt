/*
 * Draws the bet button as a Material3 button that keeps the same colours when disabled. A 0.6
 * alpha is the only sign that it is disabled. Clicks go straight to the caller.
 */
package com.velravio.goldmine.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.goldmine.data.presentation.TGBetButtonState
import com.velravio.seldaria.cmsString

/** The dig button: its label, enabled flag and spinner all come from the state. */
@Composable
fun TGBetButton(
    modifier: Modifier,
    buttonState: TGBetButtonState,
    onClick: () -> Unit,
) {
    // The disabled colours match the enabled ones, so the alpha change is the only visible
    // difference. Zero content padding lets the label and the spinner fit inside the 48dp height.
    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp).alpha(if (buttonState.enable) 1f else 0.6f).resourceId("bet_button"),
        enabled = buttonState.enable,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF2FDC32),
            disabledContainerColor = Color(0xFF2FDC32),
            contentColor = Color(0xFF1B1E25),
            disabledContentColor = Color(0xFF1B1E25),
        ),
        contentPadding = PaddingValues(0.dp),
    ) {
        // buttonState.text goes through cmsString, so the state holds a lookup key that is
        // resolved to the shown text here.
        Text(text = cmsString(buttonState.text), fontSize = 16.dp.toSp(), fontWeight = FontWeight(700))
        if (buttonState.isLoading) {
            // The spinner follows the label inside the button's row, drawn in the content colour,
            // while isLoading is set.
            CircularProgressIndicator(Modifier.padding(start = 8.dp).size(20.dp), color = Color(0xFF1B1E25), strokeWidth = 2.dp)
        }
    }
}

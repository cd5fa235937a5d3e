/*
 * Draws a column with the multiplier text above a row of up to two cash-out buttons. The column
 * reads the bet slots from the cashOut state, so a change to that state redraws only this layout.
 * Both buttons use the private CashOutButton, which differs only in its label and callback.
 */
package com.velravio.commons.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.commons.models.ComposeCashOutModel
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont

/**
 * The running round over a sheet that covers the game: its multiplier (in [coefficientTextSize], a dimension resource,
 * at [coefficientAlpha]: 0 hides it) and each bet slot's cash-out button while that slot can cash out, in the top
 * [heightFraction] of the screen that the sheet leaves free. Nothing shows unless [visible]; [screen] names the sheet.
 */
@Composable
fun CoefficientAndCashOutLayout(
    coefficient: String,
    coefficientColor: Color?,
    cashOut: State<ComposeCashOutModel?>?,
    onCashOut: () -> Unit,
    onSecondCashOut: () -> Unit,
    visible: Boolean,
    coefficientAlpha: Float,
    coefficientTextSize: Int,
    heightFraction: Float,
    screen: String = "join_confirmation_screen",
) {
    // Because this returns before the state is read, a hidden layout does not subscribe to cashOut
    // and is not redrawn when the cash-outs change.
    if (!visible) return
    // A null state or a null value leaves slots null, and then neither button shows.
    val slots = cashOut?.value
    // The height fraction is of the parent's maximum height, so 0.4 fills the top 40%. The test
    // tag lets UI tests find the layout by its screen name.
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(heightFraction).testTag(screen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Alpha 0 still keeps the text's space, so the buttons below do not jump when the
        // multiplier fades. A null colour falls back to white.
        Text(
            text = coefficient,
            modifier = Modifier.alpha(coefficientAlpha),
            color = coefficientColor ?: Color.White,
            style = SportyTheme.typography.bold.withDimenFont(coefficientTextSize),
        )
        // The 8dp gap applies only between the buttons, so a single button sits centred with no
        // gap.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
            // Comparing with true treats null slots as not shown, and it also smart-casts slots so
            // its label can be read. The first slot calls onCashOut and the second calls
            // onSecondCashOut.
            if (slots?.showCashout1 == true) CashOutButton(slots.cashOutText1, onCashOut)
            if (slots?.showCashout2 == true) CashOutButton(slots.cashOutText2, onSecondCashOut)
        }
    }
}

/**
 * Both slots share this one style, so a change here affects both buttons.
 */
@Composable
private fun CashOutButton(text: String, onClick: () -> Unit) {
    // The container colour is fixed and does not follow the theme, which is why the label below is
    // set to black.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFB800)),
    ) {
        // The label's size comes from a dimension resource through the theme's bold style.
        Text(text = text, color = Color.Black, style = SportyTheme.typography.bold.withDimenFont(R.dimen._11ssp))
    }
}

/*
 * Draws one card number as a 20 dp circle whose fill and text style follow the number's selection
 * state; the three states map to a transparent, a gold and a green fill, with bold text for both
 * marked states.
 */
package com.velravio.talrivik.presentation.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.talrivik.presentation.CardItemState
import com.velravio.talrivik.presentation.NumberSelectionState
import com.velravio.talrivik.presentation.NumberState

/** A number of a card: plain until drawn, then marked (gold by the draw, green by the extra balls). */
@Composable
fun SBCardNumber(item: CardItemState) {
    // Used as an expression without else, this when must cover every NumberSelectionState, so a
    // new state will not compile until it is given a fill and a style here.
    val (background, style) = when (item.state) {
        NumberSelectionState.Unselected -> Color.Transparent to NumberTextStyle(Color(0xFF3447A9), 400)
        NumberSelectionState.Selected -> Color(0xFFFFBA42) to NumberTextStyle(Color(0xFF4E3619), 700)
        NumberSelectionState.ExtraSelected -> Color(0xFF0DD498) to NumberTextStyle(Color.White, 700)
    }
    Box(Modifier.size(20.dp).background(background, CircleShape), contentAlignment = Alignment.Center) {
        // Text appears only for a NumberState.Number.
        when (val number = item.number) {
            is NumberState.Number -> Text(
                text = number.number.toString(),
                color = style.color,
                fontSize = 11.sp,
                fontWeight = FontWeight(style.weight),
            )
        }
    }
}

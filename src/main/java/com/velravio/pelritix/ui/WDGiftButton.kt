/*
 * Draws a fixed 48 dp square button labelled "GIFT". A transparent Card supplies the rounded 8 dp
 * outline, and a transparent Material3 Button inside it handles clicks and the enabled state. The
 * default onClick does nothing, so a button with no handler is inert.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.common.ui.toSp

@Composable
fun WDGiftButton(modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit = {  })  {
    // The caller's modifier is chained before the fixed 48 dp size.
    Card(
        modifier = modifier.size(48.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, color = Color(0xFF50545F)),
    ) {
        // A transparent container lets the Card's border show through. The Card's surface clips
        // the rectangular button to its rounded corners.
        Button(
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent,
                contentColor = Color.White,
            ),
            onClick = onClick,
            shape = RectangleShape,
        ) {
            // When enabled is false, the Button ignores clicks. The label keeps its explicit white
            // colour rather than the disabled content colour.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label is a fixed string with 5 dp of horizontal padding.
                Text(modifier = Modifier.padding(horizontal = 5.dp),
                    textAlign = TextAlign.Center,
                    text = "GIFT",
                    fontSize = 18.dp.toSp(),
                    letterSpacing = 18.dp.toSp(),
                    color = Color.White,
                    fontWeight = FontWeight(700),
                    lineHeight = 18.sp)
            }
        }
    }
}

/*
 * Draws a clickable dark card for a multiplier hint: a colored stripe on the left, then two
 * equal-width panels, each with a title and a value. MultiplierHint reads a ShowHint state, paints
 * its color into the stripe and passes its amount and chance strings into Content. The two titles
 * are looked up with cmsString. A tap calls the supplied lambda and shows no ripple.
 */
package com.velravio.pelritix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey

/**
 * Fixed 42dp panel with 4dp vertical padding, leaving 34dp. The title's 16dp line, the 4dp gap and
 * the value's 12dp line need 32dp, so both lines fit.
 */
@Composable
fun Content(modifier: Modifier, title: String, value: String){
    Column(modifier.height(42.dp).background(Color(0xFF202531), RoundedCornerShape(4.dp))
        .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            color = Color(0xFF9CA0AB),
            fontSize = 12.dp.toSp(),
            lineHeight = 16.dp.toSp(),
            fontWeight = FontWeight(500)
        )
        Text(
            text = value,
            color = Color.White,
            fontSize = 12.dp.toSp(),
            lineHeight = 12.dp.toSp(),
            fontWeight = FontWeight(700)
        )
    }
}

@Composable
fun MultiplierHint(
    modifier: Modifier = Modifier,
    state: WDMultiplierHint.ShowHint,
    function: ()->Unit = {}
) {
    // remember keeps one interaction source across recompositions, so clickable sees the same
    // source every time.
    val interactionSource = remember { MutableInteractionSource() }
    // The card is 58dp tall and its row centers the 42dp panels, leaving 8dp above and below each
    // one.
    Card(
        modifier.height(58.dp).fillMaxWidth().clickable(
            interactionSource,
            indication = null,
            enabled = true,
            onClick = function
        ),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color(0xFF2A2F3C))
    ) {
        Row(Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Spacer of fixed 8dp width stretched to full card height, used only as the colored
            // indicator bar.
            Spacer(Modifier
                .width(8.dp)
                .fillMaxHeight()
                .background(state.color)
            )
            // Both panels take weight 1f, so they split the width that remains after the stripe
            // and paddings evenly.
            Content(Modifier.padding(start = 12.dp).weight(1f), cmsString(WdCMSKey.potentialWin),state.amount)
            Content(Modifier.padding(start = 8.dp, end = 12.dp).weight(1f), cmsString(WdCMSKey.chance),state.chance)

        }
    }
}

@Preview
@Composable
private fun Preview(){
    // Built with the ShowHint constructor's defaults.
    val hint = WDMultiplierHint.ShowHint()
    MultiplierHint(Modifier, hint)
}

/*
 * Renders a compact clickable pill: a campaign progress row stacked over a reset-countdown line,
 * with a game icon to the right. Taps go through a guard, so the showActiveBetsToast callback runs
 * instead of onClick whenever isBetInProgress returns true. The countdown line is built by putting
 * a formatted time value into a localised template at each placeholder occurrence, styling only
 * the inserted value. A preview calls the component with sample values and no-op callbacks.
 */
package com.velravio.component.vault.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velravio.aggregator.R
import com.velravio.component.vault.progress.CampaignProgress

@Composable
fun VaultPlayGameButtonComponent(
    progress: Float,
    timeValue: Int,
    timeUnit: String,
    untilResetLocalisedText: String,
    timePlaceholder: String,
    progressValue: Int,
    showActiveBetsToast: () -> Unit,
    isBetInProgress: () -> Boolean,
    onClick: () -> Unit,
) {
    val color = Color.White.copy(alpha = 0.1f)
    val borderColor = Color.White.copy(alpha = 0.4f)
    val cornerRadius = 5.dp

    // The bet check is evaluated on each tap rather than once during composition, so a change in
    // bet state is picked up on the next tap without recomposing.
    val onComponentClick = {
        if (isBetInProgress()) {
            showActiveBetsToast()
        } else {
            onClick()
        }
    }

    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(36.dp)
            .background(color = color, shape = RoundedCornerShape(cornerRadius))
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(cornerRadius))
            .clickable(interactionSource = null, indication = null, onClick = onComponentClick)
    ) {
        Row(
            modifier = Modifier.padding(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // fillMaxHeight takes the height the padded row allows inside the fixed 36dp box,
            // which the two stacked rows then share with a 4dp gap.
            Column(
                modifier = Modifier.fillMaxHeight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                CampaignProgress(progress, progressValue)
                CampaignResetTime(timeValue, timeUnit, untilResetLocalisedText, timePlaceholder)
            }
            GameIcon()
        }
    }
}

@Composable
private fun CampaignResetTime(
    timeValue: Int,
    timeUnit: String,
    untilResetLocalisedText: String,
    timePlaceholder: String,
) {

    Row(
        modifier = Modifier
            .wrapContentWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .padding(end = 2.dp)
                .size(11.dp),
            painter = painterResource(R.drawable.ic_vault_game_time),
            contentDescription = "Clock",
            tint = Color(0xFF8F8F8F)
        )

        // Every placeholder occurrence is replaced by the time value in a larger, heavier style
        val text = buildAnnotatedString {
            // The loop consumes the template from left to right. Text before a match is appended
            // plainly, then the value and unit under a pushed style, and the text after the
            // placeholder becomes the next input. For example, template "%1 until reset" with
            // placeholder "%1", 22 and "h" matches at index 0, so it yields a styled "22h"
            // followed by a plain " until reset".
            var processedText = untilResetLocalisedText
            while (true) {
                val placeholderIndex = processedText.indexOf(timePlaceholder)
                // When no placeholder remains, including a template that never had one, the rest
                // is appended unchanged and the loop ends.
                if (placeholderIndex == -1) {
                    append(processedText)
                    break
                }
                append(processedText.take(placeholderIndex))
                pushStyle(SpanStyle(fontSize = 12.sp, fontWeight = FontWeight.Black))
                val timeText = "${timeValue}${timeUnit}"
                append(timeText)
                // Each push is paired with a pop so the larger style covers only the inserted
                // value, not the template text that follows.
                pop()
                // Cutting past the whole placeholder stops the same match from being found again
                // on the next pass.
                processedText = processedText.substring(placeholderIndex + timePlaceholder.length)
            }
        }

        // 9sp ExtraBold is the base style, and the spans pushed above override it to 12sp Black
        // for the time value only.
        Text(
            text = text,
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

}


@Composable
private fun GameIcon() {
    // The fixed 20dp width and full height make the icon tile as tall as the text column beside
    // it.
    Box(
        modifier = Modifier
            .width(20.dp)
            .fillMaxHeight(1f)
            .background(color = Color(0xFF404040), shape = RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            modifier = Modifier
                .padding(horizontal = 2.dp),
            painter = painterResource(R.drawable.ic_vault_game),
            contentDescription = "Vault Game icon",
            tint = Color.Unspecified,
        )
    }
}

@Preview
@Composable
fun VaultPlayGameButtonPreview() {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(40.dp)
            .background(color = Color.Black, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The template's placeholder matches timePlaceholder, so the reset line shows the
        // substituted value. Because the bet check returns false, a tap here goes to onClick.
        VaultPlayGameButtonComponent(
            progress = 96f,
            timeValue = 22,
            timeUnit = "h",
            untilResetLocalisedText = "%1 until reset",
            timePlaceholder = "%1",
            progressValue = 1500,
            showActiveBetsToast = {},
            isBetInProgress = { false },
            onClick = {},
        )
    }
}

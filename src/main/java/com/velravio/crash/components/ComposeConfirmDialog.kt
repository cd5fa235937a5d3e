/*
 * Shows a modal confirmation dialog: a message panel sits above a row of two equal-width buttons,
 * with cancel on the left and confirm on the right. The caller supplies the texts, both click
 * callbacks and the button colors. The dialog keeps no state and never hides itself. It stays on
 * screen until the caller stops composing it, usually in response to one of the two callbacks.
 */
package com.velravio.crash.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BuildVariantColors

/**
 * Each button click only calls its callback. No other input closes the dialog or reports back, so
 * callers must rely on onConfirmClick and onCancelClick to learn the user's choice.
 */
@Composable
fun ComposeConfirmDialog(
    message: String,
    confirmButton: String,
    cancelButton: String,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
    buildVariantColors: BuildVariantColors
) {
    // Back press is enabled, but it only reaches the empty onDismissRequest, so it does nothing.
    // Clicks outside are turned off as well. Turning off usePlatformDefaultWidth lets the explicit
    // width below take effect instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // The width is 90% of the current screen width in dp, read again on each recomposition.
        // For example, a 400dp-wide screen gives a 360dp dialog.
        val screenWidth = LocalConfiguration.current.screenWidthDp * 0.9f
        // The tap detector is keyed on Unit, so it is installed once and not restarted when the
        // dialog recomposes.
        Box(
            modifier = Modifier
                .width(screenWidth.dp)
                // Swallows taps on the dialog area
                .pointerInput(Unit) {
                    detectTapGestures(onTap = {})
                },
            contentAlignment = Alignment.Center
        ) {
            // The card's rounded shape also clips the white message panel and the button
            // backgrounds, so their rectangles show rounded outer corners. The translucent
            // container color shows only where the children leave it uncovered.
            Card(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.Center),
                shape = RoundedCornerShape(dimensionResource(R.dimen._8sdp)),
                colors = CardDefaults.cardColors(
                    containerColor = colorResource(R.color.trans_black_60)
                )
            ) {
                Column(
                    modifier = Modifier.wrapContentHeight()
                ) {
                    // The panel is at least 80dp tall and grows beyond that to fit the message
                    // plus its padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 80.dp)
                            .background(colorResource(R.color.white), RectangleShape)
                            .padding(
                                horizontal = dimensionResource(R.dimen._12sdp),
                                vertical = dimensionResource(R.dimen._16sdp)
                            )
                            .exposeToAccessibility("message_text"),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text is given at most three lines with a 25sp line height.
                        AutoSizeText(
                            text = message,
                            style = SportyTheme.typography.medium.withDimenFont(
                                R.dimen._12ssp
                            ).copy(lineHeight = 25.sp),
                            maxLines = 3,
                            textAlign = TextAlign.Center,
                            color = colorResource(R.color.sg_button_text_color)
                        )
                    }
                    // The button row has a fixed height of 48dp. Both buttons use weight 1f, so
                    // each takes half the width: 180dp each in a 360dp dialog.
                    Row(
                        modifier = Modifier
                            .height(48.dp)
                            .fillMaxWidth()
                    ) {
                        // The cancel button is filled with the secondary color. Its label gets a
                        // smaller font size and line height than the message.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .background(buildVariantColors.secondaryButtonColor, RectangleShape)
                                .clickable {
                                    // Only this callback runs on a cancel tap. Nothing here
                                    // dismisses the dialog.
                                    onCancelClick()
                                }
                                .exposeToAccessibility(
                                    "cancel_button"
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            AutoSizeText(
                                text = cancelButton,
                                style = SportyTheme.typography.medium.withDimenFont(
                                    R.dimen._10ssp
                                ).copy(lineHeight = 20.sp)
                            )
                        }
                        // The confirm button is filled with the primary color and mirrors the
                        // cancel button's layout and text style.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 48.dp)
                                .fillMaxHeight()
                                .background(buildVariantColors.primaryButtonColor, RectangleShape)
                                .clickable {
                                    // Only this callback runs on a confirm tap. Nothing here
                                    // dismisses the dialog or disables further taps, so a repeated
                                    // tap calls the callback again.
                                    onConfirmClick()
                                }
                                .exposeToAccessibility(
                                    "confirm_button"
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            AutoSizeText(
                                text = confirmButton,
                                style = SportyTheme.typography.medium.withDimenFont(
                                    R.dimen._10ssp
                                ).copy(lineHeight = 20.sp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a game limits dialog. ComposeGameLimitInitiated opens a full-screen-width-capable Dialog,
 * DialogContent lays out a dimmed column with the limits Board near the top and a round
 * CloseButton near the bottom, and Board renders a title plus five label-value lines. Coefficients
 * are shown as passed, while the three money values go through AmountFormat.addCommas and are
 * prefixed with the currency. Every close path calls onDismiss, and the caller must stop composing
 * the dialog for it to disappear. getDialogWindow reads the hosting dialog window so its gravity
 * can be set to the top after composition.
 */
package com.velravio.crashInitiated.components

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors

/**
 * Draws the rounded limits card: a CMS-driven title, then coefficient, bet and payout lines in
 * three groups split by 40sdp gaps, with a 60sdp gap under the last line.
 */
@Composable
private fun Board(
    currency: String,
    minCoeff: String,
    maxCoeff: String,
    minBet: String,
    maxBet: String,
    maxPayoutAmount: String,
    gameColors: BaseColors
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val sysDensity = LocalDensity.current.density
    // Multiplies the screen width in dp by the display density, takes 90 percent and uses the
    // number as a dp width, so a 400dp screen at density 2.0 gives 720.
    val calWidth: Float = (configuration.screenWidthDp * sysDensity) * 90 / 100
    val boardWidth = calWidth.dp

    val clip = RoundedCornerShape(16.dp)
    // One 16dp rounded shape both clips the Surface and is its shape, so background and content
    // share the same corners.
    Surface(
        modifier = Modifier.clip(clip),
        shape = clip,
        color = gameColors.hamDialogsBGColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Column(
            Modifier
                .width(boardWidth)
                .wrapContentHeight()
                .background(gameColors.hamDialogsBGColor, RectangleShape)
                .padding(top = 14.dp)
                // Consume clicks on the board so they don't dismiss the dialog
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is whatever CMSUpdate.findValue returns for the CMS key string and the
            // game_limits string.
            Text(
                CMSUpdate.findValue(
                    context.getString(R.string.game_limit_title_cms),
                    context.getString(R.string.game_limits)
                ),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .exposeToAccessibility("game_limits_title"),
                color = Color.White,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp)
            )

            // Each line is the CMS label, " : " and the value; the coefficient lines append
            // minCoeff and maxCoeff unchanged.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.min_coefficient_text_cms), "") + " : " + minCoeff,
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen._40sdp)),
                color = Color.White,
                style = SportyTheme.typography.medium.withDimenFont(R.dimen._12ssp),
                textAlign = TextAlign.Center
            )
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.max_coefficient_text_cms), "") + " : " + maxCoeff,
                modifier = Modifier.padding(top = 4.dp),
                color = Color.White,
                style = SportyTheme.typography.medium.withDimenFont(R.dimen._12ssp),
                textAlign = TextAlign.Center
            )
            // AmountFormat.addCommas may return null, and then the amount part is empty so the
            // line ends with the currency and a space.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.min_bet_text_cms_rush), "") + " : " + currency + " " + (AmountFormat.addCommas(minBet) ?: ""),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen._40sdp)),
                color = Color.White,
                style = SportyTheme.typography.medium.withDimenFont(R.dimen._12ssp),
                textAlign = TextAlign.Center
            )
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.max_bet_text_cms_rush), "") + " : " + currency + " " + (AmountFormat.addCommas(maxBet) ?: ""),
                modifier = Modifier.padding(top = 4.dp),
                color = Color.White,
                style = SportyTheme.typography.medium.withDimenFont(R.dimen._12ssp),
                textAlign = TextAlign.Center
            )
            // The bottom padding keeps a 60sdp gap between the last line and the card edge.
            Text(
                text = CMSUpdate.findValue(stringResource(R.string.max_payout_text_cms), "") + " : " + currency + " " + (AmountFormat.addCommas(maxPayoutAmount) ?: ""),
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen._40sdp), bottom = dimensionResource(id = R.dimen._60sdp)),
                color = Color.White,
                style = SportyTheme.typography.medium.withDimenFont(R.dimen._12ssp),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Fixed 52dp white circle; clip comes before clickable so the touch area and ripple stay inside
 * the circle, with a 24.8dp icon centred.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier.size(52.dp).clip(CircleShape).clickable(onClick = onClick).background(Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier.size(24.8.dp)
        )
    }
}

/**
 * Public entry point: back press dismisses, outside taps do not, and usePlatformDefaultWidth is
 * off so DialogContent sets its own width.
 */
@Composable
fun ComposeGameLimitInitiated(
    currency: String,
    minCoeff: String,
    maxCoeff: String,
    minBet: String,
    maxBet: String,
    maxPayoutAmount: String,
    onDismiss: () -> Unit,
    gameColors: BaseColors
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Null when the view parent is not a DialogWindowProvider, in which case the gravity step
        // below does nothing.
        val dialogWindow = getDialogWindow()

        // Set gravity setting
        SideEffect {
            // SideEffect runs after every successful composition, so the top gravity is applied
            // again on each recomposition.
            dialogWindow?.setGravity(Gravity.TOP)
        }

        DialogContent(
            currency,
            minCoeff,
            maxCoeff,
            minBet,
            maxBet,
            maxPayoutAmount,
            onDismiss,
            gameColors
        )
    }
}

/**
 * Lays out the dialog body: a dimmed full-height box that holds the Board at the top and the
 * CloseButton at the bottom.
 */
@Composable
private fun DialogContent(
    currency: String,
    minCoeff: String,
    maxCoeff: String,
    minBet: String,
    maxBet: String,
    maxPayoutAmount: String,
    onDismiss: () -> Unit,
    gameColors: BaseColors
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp

    // 90% of the screen width
    val dialogWidth = (configuration.screenWidthDp * 0.90).toFloat()
    Box(
        Modifier.width(dialogWidth.dp).fillMaxHeight().background(Color.Black.copy(alpha = 0.2f), RectangleShape)
            // Swallow taps on the dialog area
            .pointerInput(Unit) {
                detectTapGestures { }
            }.exposeToAccessibility("game_limit_dialog")
    ) {
        val sysDensity = LocalDensity.current.density

        // The top padding is a fiftieth of the screen height, for example 16dp on an 800dp screen.
        // The column also calls onDismiss when tapped, but the Board's own empty clickable takes
        // taps that land inside the card.
        Column(
            Modifier
                .align(Alignment.TopCenter)
                .padding(
                    top = (screenHeight / 50f).dp
                ).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Board(
                currency,
                minCoeff,
                maxCoeff,
                minBet,
                maxBet,
                maxPayoutAmount,
                gameColors
            )
        }

        // The bottom padding is screenHeight times density divided by ten, taken as pixels and
        // converted back, so it equals a tenth of the height in dp: 800dp at density 3 gives 2400
        // over 10, 240px, which is 80dp.
        CloseButton(
            Modifier.align(Alignment.BottomCenter)
                .padding(bottom = with(LocalDensity.current) { ((screenHeight * sysDensity) / 10).toDp() })
                .exposeToAccessibility(
                    "game_limits_cross_btn"
                ),
            onDismiss
        )
    }
}

/**
 * Inside a Compose Dialog the current view's parent provides the dialog window; any other parent
 * yields null.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

@Suppress("unused")
fun formatNumberWithCommas(input: String): String {
    try {
        val number = input.toDouble()
        String.format("%,.2f", number) // Format with 2 decimal places
    } catch (e: NumberFormatException) {
    }
    return "123"
}

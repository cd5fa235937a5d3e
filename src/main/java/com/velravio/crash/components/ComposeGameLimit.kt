/*
 * Shows a game-limit dialog that sits at the top of the window. ComposeGameLimit opens a Compose
 * Dialog, moves the dialog's platform window to top gravity, and passes the amount, the dismiss
 * callback and the colors to DialogContent. DialogContent draws a dimmed backdrop with the Board
 * card near the top and a round CloseButton near the bottom. Board fills its labels through
 * CMSUpdate lookups, each with a fallback, and shows the amount string exactly as given.
 */
package com.velravio.crash.components

import android.view.Gravity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFontGameLimit
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors

@Composable
fun ComposeGameLimit(maxPayoutAmount: String, onDismiss:()->Unit,
                     gameColors: BaseColors
)
{
    // Back press dismisses the dialog but outside taps do not, and turning off the platform
    // default width lets DialogContent set its own width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // This must be called inside the Dialog content so that LocalView is the dialog's view; if
        // no window is found the result is null and the gravity stays unchanged.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition, so the top gravity is applied again
        // on each recomposition.
        SideEffect {
            dialogWindow?.setGravity(Gravity.TOP)
        }
        DialogContent(maxPayoutAmount,onDismiss,gameColors)
    }
}

//Box for CloseButton Layout
@Composable
private fun DialogContent(maxPayoutAmount: String,onDismiss: () -> Unit,gameColors: BaseColors) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val screenWidth = configuration.screenWidthDp
    // This is 90% of the screen width in dp, so a 400dp screen gives 360.0; width comes before
    // fillMaxSize, so fillMaxSize fills the height inside that width.
    val width = 0.9*screenWidth

    Box(modifier = Modifier
        .width(width.dp)
        .fillMaxSize()
        .background(Color.Black.copy(alpha = 0.2f))
        .pointerInput(Unit) {
            // The empty tap handler consumes taps on the backdrop, so they do nothing and do not
            // pass through.
            detectTapGestures { }
        }
        .exposeToAccessibility("game_limit_dialog")) {
        val scale = LocalDensity.current.density
        // The top offset is a fiftieth of the screen height, so 800dp gives 16dp; a tap on this
        // column that the board does not consume calls onDismiss, and no ripple is shown.
        Column(modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = (screenHeight / 50f).dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
            horizontalAlignment = Alignment.CenterHorizontally) {
          Board(maxPayoutAmount,gameColors)
        }
        // Height times density gives pixels and toDp divides by density again, so the bottom gap
        // is screenHeightDp / 10 dp, which is 80dp on an 800dp screen.
        CloseButton(Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = with(LocalDensity.current) { (configuration.screenHeightDp * scale / 10).toDp() })
            .exposeToAccessibility("game_limits_cross_btn"), onDismiss)
    }

}
@Composable
private fun Board(maxPayoutAmount: String,gameColors: BaseColors) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val scale = LocalDensity.current.density
    val screenWidth = configuration.screenWidthDp
    // Unlike DialogContent, this multiplies by density and then uses the result as dp, so a 400dp
    // screen at density 2.5 gives 900f.
    val width = screenWidth * scale * 90 / 100

    Surface(
        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        color = gameColors.hamDialogsBGColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .width(width = width.dp)
                .wrapContentHeight()
                .background(gameColors.hamDialogsBGColor)
                .padding(top = 14.dp)
                // Consumes clicks so that taps on the board do not dismiss the dialog
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title text comes from a CMS key, with the game_limits string resource as the
            // fallback.
            Text(
                text =CMSUpdate.findValue( context.getString(R.string.game_limits_cms),context.getString(R.string.game_limits)),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .exposeToAccessibility("game_limits_title"),
                style = MaterialTheme.typography.titleLarge.copy(color = Color.White)
            )
            Text(
                text =CMSUpdate.findValue(context.getString(R.string.max_payout_per_bet_cms),"Max Payout per Bet"),
                modifier = Modifier
                    .padding(top = 30.dp) ,
                style = MaterialTheme.typography.titleMedium.copy(color = gameColors.maxPayoutTextColor)
            )
            // The explicit color argument takes precedence over the color in style, so
            // gameColors.white is used.
            Text(
                text = maxPayoutAmount,
                modifier = Modifier
                    .padding(top = 22.dp) ,
                color = gameColors.white,
                style = MaterialTheme.typography.titleMedium.copy(color = Color.White)
            )
            // This cashout note is centered and inset on both sides, and its font size comes from
            // the two dimen resources.
            Text(
                text = CMSUpdate.findValue(context.getString(R.string.game_limit_cashout_note_cms),""),
                modifier = Modifier
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 34.dp) ,
                color = gameColors.gameLimitColor,
                textAlign = TextAlign.Center,
                style = SportyTheme.typography.medium.withDimenFontGameLimit(R.dimen._10ssp, R.dimen._15ssp)
            )
        }
    }
}
@Composable
private fun CloseButton(modifier: Modifier,onDismiss: () -> Unit) {
    // The clip comes before clickable, so touches and the ripple are limited to the circle.
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(onClick = onDismiss)
            .background(Color.White, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier.size(24.8.dp)
        )
    }
}

/**
 * The safe cast gives null when the view's parent is not a DialogWindowProvider.
 */
@Composable
private fun getDialogWindow() = (LocalView.current.parent as? DialogWindowProvider)?.window

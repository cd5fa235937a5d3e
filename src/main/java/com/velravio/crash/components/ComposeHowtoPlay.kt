package com.velravio.crash.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.SgDataBindingUtil
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors

@Composable
fun ComposeHowtoPlay(
    gameName: String,
    gameColors: BaseColors,
    webView: Boolean = false,
    dialogHeight: Int,
    onDismiss : () -> Unit) {
    // Stored before the Dialog opens because Board reads mGameName for its fallback title; reading
    // that lateinit before any ComposeHowtoPlay call throws UninitializedPropertyAccessException.
    mGameName = gameName
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
    ) {
        // Window of the hosting dialog, or null when this content is not inside one.
        val window = getDialogWindow()
        // SideEffect runs after every successful composition, so the window is pinned to the top
        // each time; a null window makes this a no-op.
        SideEffect {
            window?.setGravity(Gravity.TOP)
        }
        DialogContent(dialogHeight, gameColors, webView, onDismiss)
    }
}

/**
 * Set on each ComposeHowtoPlay call and shared by every open instance, so the latest game name
 * wins.
 */
lateinit var mGameName: String

@SuppressLint("SuspiciousIndentation")
@Composable
private fun DialogContent(
    dialogHeight: Int,
    gameColors: BaseColors,
    webView : Boolean,
    onClose: () -> Unit
) {
    // 90% of the screen width in dp, for example 400 dp gives 360 dp.
    val screenWidth = (LocalConfiguration.current.screenWidthDp) * 0.9
    // Screen height in dp times density, divided by 75, then used as dp: 800 dp at density 2.5
    // gives 26.67 dp of top padding.
    val paddingBetweenViewAndTop = LocalConfiguration.current.screenHeightDp *
            LocalDensity.current.density / 75
// dialogHeight is divided by density to get dp, then scaled to 70%: 2000 at density 2.5 gives 800,
// then 560 dp for the board.
val heightWeight = (dialogHeight / LocalDensity.current.density) * 0.7f
    // Full-window dimmed backdrop; with dismissOnClickOutside off, tapping this area is what
    // closes the dialog, and indication null hides the ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                onClose()
            }
            .exposeToAccessibility("how_to_play_dialog"),
        contentAlignment = Alignment.TopCenter
    ) {

        // Fills the height so the two weighted spacers can split the leftover space equally,
        // placing the close button midway between the board and the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(screenWidth.dp)
                // swallows taps so they don't reach the dismissing backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
                .padding(top = paddingBetweenViewAndTop.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Board(heightWeight.dp,gameColors, webView)
            Spacer(modifier = Modifier.weight(1f, true))
            CloseButton(Modifier,onClose)
            Spacer(modifier = Modifier.weight(1f, true))
        }
    }


}

@Composable
private fun Board(heightWeight: Dp,
                  gameColors: BaseColors,
                  webView: Boolean) {
    // Screen width in dp times density times 0.9, for example 400 dp at density 2.5 gives 900,
    // which the Column below passes to size as dp.
    val screenWidth = (LocalConfiguration.current.screenWidthDp * LocalDensity.current.density * 0.9).toFloat()
    // Clip and shape both use 16 dp corners so the content and the surface outline round together.
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        color = gameColors.hamDialogsBGColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .size(screenWidth.dp, heightWeight)
                .background(gameColors.hamDialogsBGColor)
                .padding(top = 16.dp)
                // swallows taps so they don't reach the dismissing backdrop
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Title comes from the CMS entry keyed by the resource string, falling back to "About"
            // plus the stored game name.
            Text(
                "${CMSUpdate.findValue(
                    LocalContext.current.getString(R.string.how_to_play_title_cms),
                    "About $mGameName"
                )}",
                modifier = Modifier
                    .exposeToAccessibility("how_to_play_title"),
                color = Color.White,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp)
            )
            // Margins of 11 dp left and right and 10 dp above and below around the HTML area.
            val modifier =
                Modifier
                    .padding(horizontal = 11.dp)
                    .padding(bottom = 10.dp)
                    .padding(top = 10.dp)
                    .fillMaxWidth()
            // Weight 1 with fill makes the page take all column height left after the title.
            WebViewContent(modifier.weight(1f, true), webView)
        }
    }

}

@Composable
private fun CloseButton(modifier: Modifier, onClose: () -> Unit) {
    // Clipping before clickable keeps the tap area circular; the white background is drawn after.
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable { onClose() }
            .background(Color.White, CircleShape)
            .exposeToAccessibility("how_to_play_cross_btn"),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painterResource(R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier.size(24.8.dp)
        )
    }
}

/**
 * The HTML is read again on every composition, but AndroidView has no update block here, so only
 * the text present when the view is first created is loaded.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(modifier: Modifier, webView: Boolean) {
    val context = LocalContext.current
    val htmlContent = getHtpHtmlTextDefaultToNonBrText(context, webView)
    runCatching {
        AndroidView(
            factory = { context ->
                runCatching { WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Transparent so the board's background color shows behind the page.
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    // Enabled before the content is loaded so any scripts in the HTML can run.
                    settings.javaScriptEnabled = true
                    // Runs with SgDataBindingUtil as receiver so its loadHtmlContentHTP can be
                    // called on this WebView after the settings above are in place.
                    SgDataBindingUtil.run { loadHtmlContentHTP(htmlContent) }
                } }.getOrElse { View(context) }
            },
            modifier = modifier
        )
    }
}

/**
 * Inside a Dialog the composition view's parent provides the window; anywhere else the cast fails
 * and null is returned.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window


/**
 * Looks up the CMS value for the how-to-play key with an empty default; any exception from the
 * resource or CMS lookup also yields an empty string.
 */
private fun getHtpHtmlTextDefaultToNonBrText(
    context: Context,
    webView: Boolean
)
        : String {
    return try {
        return CMSUpdate.findValueIgnoreHTML(
            context.getString(R.string.how_to_play_html_text),
            ""
        )
    } catch (e: Exception) {
        ""
    }
}

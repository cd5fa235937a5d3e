/*
 * Shows a dialog that renders caller-supplied HTML in a WebView on top of a background image and
 * logo looked up through cmsString, with a round close button below. NNDHowToPlay opens the Dialog
 * and sets its window's gravity and animation, then passes the HTML and the dismiss callback down
 * through DialogContent, BoardWithBackground and Board to WebViewContent. The dialog closes on a
 * tap on the outer column or on the close button. Taps on the board itself are absorbed so that
 * they never reach the column's dismiss handler.
 */
package com.velravio.brimetix.presentation.ui

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.seldaria.cmsString
import com.velravio.brimetix.GameCMSKey

@Composable
fun NNDHowToPlay(html: String, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val window = getDialogWindow()

        // SideEffect runs after every successful composition, so gravity and animation are set
        // again on each recomposition. When the view's parent is not a DialogWindowProvider,
        // window is null and the safe calls skip both settings.
        SideEffect {
            window?.setGravity(Gravity.CENTER)
            window?.setWindowAnimations(R.style.AnimBottom)
        }
        DialogContent(html, onDismiss)
    }
}

@Composable
private fun DialogContent(html: String, onDismiss: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // The click has no indication, so dismissing by a tap on the column's area shows no ripple.
    // Taps that the board or the close button consume never reach this handler.
    Column(
        modifier = Modifier
            .clickable(
                indication = null,
                interactionSource = interactionSource,
                onClick = onDismiss
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the board the height left over once the close button, with its 96dp of
        // vertical padding, has been measured.
        BoardWithBackground(
            Modifier.weight(1f),
            html
        )
        CloseButton(
            Modifier
                .padding(top = 64.dp, bottom = 32.dp), onDismiss
        )
    }
}

@Composable
private fun BoardWithBackground(modifier: Modifier, html: String) {
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min)
            .padding(horizontal = 24.dp)
            .padding(top = 52.dp)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                onClick = { /* consume clicks */ }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The background is declared first, so it draws underneath Board. It fills the box and is
        // cropped to the box's size.
        AsyncImage(
            model = cmsString(GameCMSKey.howToPlayBg),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Board(html)
    }
}

@Composable
private fun Board(html: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = cmsString(GameCMSKey.gameLogo),
            contentDescription = "title",
            modifier = Modifier
                .padding(vertical = 7.dp)
                .size(width = 90.dp, height = 30.dp),
        )
        // weight(1f) lets the web content take the column's remaining height below the 30dp logo
        // and its 14dp of vertical padding.
        WebViewContent(
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .weight(1f),
            html = html
        )
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(modifier: Modifier, html: String) {
    // Any exception thrown from the block, including one from the AndroidView call, is caught and
    // dropped.
    Result.runCatching {
        // update runs after factory and again on recomposition, reloading the HTML each time with
        // no base URL and no history URL. If factory fell back to a plain View, the safe cast
        // fails and nothing is loaded.
        AndroidView(
            modifier = modifier,
            update = { webView ->
                (webView as? WebView)?.loadDataWithBaseURL(
                    null,
                    html,
                    "text/html",
                    "UTF-8",
                    null
                )
            },
            factory = { context ->
                runCatching { WebView(context).apply {
                    // MATCH_PARENT makes the WebView fill whatever bounds the Compose modifier
                    // gives the host view.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A transparent background lets the background image behind the board show
                    // through the page.
                    setBackgroundColor(Color.Transparent.toArgb())
                    setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
                    // Scripts in the supplied HTML can run. Setting a WebViewClient keeps link
                    // navigation inside this WebView rather than handing it to another app.
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                } }.getOrElse { View(context) }
            }
        )
    }
}

@Composable
private fun CloseButton(
    modifier: Modifier,
    onDismiss: () -> Unit
) {
    // clip runs before clickable, so the white ripple is drawn inside the 52dp circle.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(
                indication = ripple(color = Color.White),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onDismiss
            )
            .background(
                color = Color.Transparent,
                shape = CircleShape
            )
            .resourceId("close_button")
    ) {
        Image(
            painter = painterResource(R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier
                .size(13.8.dp),
            colorFilter = ColorFilter.tint(Color.White),
        )
    }
}

// The dialog content is hosted in its own window; reach it through the dialog's view parent.
@Composable
private fun getDialogWindow(): Window? {
    // The result is null when the current view's parent is not a DialogWindowProvider, for example
    // when this is called outside a Dialog's content.
    return (LocalView.current.parent as? DialogWindowProvider)?.window
}

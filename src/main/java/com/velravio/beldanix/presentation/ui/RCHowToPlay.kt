/*
 * Shows a how-to-play dialog. RCHowToPlay opens a centered Compose dialog and sets gravity and an
 * animation style on its window, then DialogContent stacks a board above a circular close button.
 * The board shows a logo loaded from a CMS key over a WebView that renders the given HTML string
 * with JavaScript enabled. A tap on the close button or on the area around the board calls
 * onDismiss, while taps on the board itself are consumed.
 */
package com.velravio.beldanix.presentation.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import android.view.Window
import android.view.View
import androidx.compose.ui.res.painterResource
import androidx.compose.material.ripple
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey

@Composable
private fun Board(modifier: Modifier, html: String) {
    // The click handler below has no indication and an empty onClick, so taps on the board are
    // consumed here and never reach the dismissing click on the parent Column in DialogContent.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.padding(horizontal = 24.dp)
            .padding(top = 52.dp)
            .background(Color(0xFF136213), RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { /* stop from click through */ }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads the logo from whatever cmsString returns for RCCMSKey.logo, in a fixed 100 by
        // 33 dp box.
        AsyncImage(
            model = cmsString(RCCMSKey.logo),
            contentDescription = "title",
            modifier = Modifier
                .padding(vertical = 9.5.dp)
                .size(width = 100.dp, height = 33.dp),
        )

        // weight(1f, true) gives the WebView all the column height left after the logo, so the
        // HTML area grows or shrinks with the board.
        WebViewContent(
            html = html,
            modifier = Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 10.dp)
                .fillMaxWidth()
                .weight(1f, true)
        )
    }
}

@Composable
private fun CloseButton(modifier: Modifier, onClose: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // The clip comes before clickable, so the black ripple stays inside the circle instead of
    // filling the square 52 dp bounds.
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = Color.Black),
                onClick = { onClose() },
                enabled = true,
            )
            .background(Color.White, CircleShape)
            .resourceId("close_button"),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier.size(13.8.dp),
            colorFilter = ColorFilter.tint(Color.Black)
        )
    }
}

@Composable
private fun DialogContent(html: String, onDismiss: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Any tap that no child consumes dismisses the dialog, with no ripple, so the empty area
    // around the board acts like an outside tap.
    Column(
        modifier = Modifier
            .clickable(
                onClick = onDismiss,
                indication = null,
                interactionSource = interactionSource
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The board takes the remaining height, so the close button below always keeps its size
        // and padding.
        Board(
            Modifier.weight(1f, true),
            html
        )
        CloseButton(
            Modifier.padding(top = 64.dp, bottom = 32.dp),
            onDismiss
        )
    }
}

@Composable
fun RCHowToPlay(
    html: String,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties()
    ) {
        // Read during composition because it depends on LocalView. It is null when the hosting
        // view's parent is not a DialogWindowProvider, and then the window setup below is skipped.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition, so the gravity and animation style
        // are set again on each recomposition.
        SideEffect {
            dialogWindow?.apply {
                setGravity(Gravity.CENTER)
                setWindowAnimations(R.style.AnimBottom)
            }
        }
        DialogContent(html, onDismiss)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(
    html: String,
    modifier: Modifier,
) {
    runCatching {
        // If createWebView throws, the factory falls back to a plain View. The safe cast in update
        // then skips loading, leaving an empty area.
        AndroidView(
            modifier = modifier,
            factory = { context -> runCatching { createWebView(context) }.getOrElse { View(context) } },
            update = { (it as? WebView)?.let { webView -> loadHtml(html, webView) } }
        )
    }
}

@Composable
private fun getDialogWindow(): Window? {
    val view = LocalView.current
    // Inside a Compose Dialog, the content view's parent provides the dialog's platform Window.
    return (view.parent as? DialogWindowProvider)?.window
}

/**
 * The transparent background lets the board's green show behind the page. A plain WebViewClient
 * keeps link navigation inside this WebView.
 */
private fun createWebView(context: Context): WebView {
    return WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
    }
}

private fun loadHtml(html: String, webView: WebView) {
    // With a null base URL, the page has no origin of its own. The update block calls this, so the
    // HTML is loaded again whenever update runs.
    webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
}

/*
 * Shows a modal how-to-play dialog: the game name from a CMS string above a WebView that renders
 * CMS-provided HTML, with a round close button below. HowToPlay opens a Compose Dialog, re-centers
 * its window after each composition and passes onDismiss down to DialogContent. Tapping the
 * backdrop column or the close button dismisses, while the board swallows its own taps. The
 * WebView is built once in an AndroidView factory, and a failed build falls back to an empty View.
 */
package com.velravio.pelritix.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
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
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey

@Composable
private fun DialogContent(onDismiss: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Any tap inside this column but outside the board dismisses the dialog, and null indication
    // means no ripple shows.
    Column(modifier = Modifier.clickable(interactionSource, indication = null, onClick = onDismiss), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The weight gives the board all the height left after the close button's 52dp size plus
        // its 96dp of vertical padding.
        Board(Modifier.weight(1f))
        CloseButton(Modifier.padding(top = 64.dp, bottom = 32.dp), onDismiss)
    }
}

@Composable
private fun Board(modifier: Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        // The no-op click keeps taps on the board from reaching the dismissing parent.
        modifier.padding(horizontal = 24.dp).padding(top = 52.dp).background(Color(0xFF1B1E25), RectangleShape)
            .clickable(interactionSource, indication = null, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = cmsString(WdCMSKey.gameName), modifier = Modifier.padding(vertical = 8.5.dp), color = Color.White, fontWeight = FontWeight(700), fontSize = 16.dp.toSp(), lineHeight = 16.dp.toSp())
        // The weight lets the WebView fill whatever board height remains below the title row.
        WebViewContent(Modifier.padding(horizontal = 11.dp).padding(bottom = 10.dp).fillMaxWidth(1f).weight(1f))
    }
}

@Composable
fun HowToPlay(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition, so the gravity is reapplied on each
        // recomposition. A null window, when the view's parent is not a DialogWindowProvider,
        // makes this a no-op.
        SideEffect { centerDialogWindow(dialogWindow) }
        DialogContent(onDismiss)
    }
}

@Composable
private fun CloseButton(modifier: Modifier, onClose: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Clipping before clickable keeps the white ripple inside the circle, and the background is
    // drawn in the same circular shape.
    Box(
        modifier = modifier.size(52.dp).clip(CircleShape).clickable(interactionSource, indication = ripple(color = Color.White), onClick = onClose).background(Color(0xFF353A45), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Image(painter = painterResource(R.drawable.wd_close_icon), contentDescription = "close", modifier = Modifier.size(13.8.dp))
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(modifier: Modifier) {
    val html = cmsString(WdCMSKey.howToPlayHtml)
    // runCatching only guards composing the AndroidView call; the factory runs later during
    // layout, so it catches its own failure and shows an empty view instead.
    runCatching {
        // The factory runs only when the view is first created and no update block is given, so a
        // later change to html does not reload the page.
        AndroidView(factory = { context -> runCatching { createWebView(context, html) }.getOrElse { View(context) } }, modifier = modifier)
    }
}

@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window

private fun centerDialogWindow(window: Window?) {
    window?.setGravity(Gravity.CENTER)
}

private fun createWebView(context: Context, html: String): WebView =
    WebView(context).apply {
        layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
        // A transparent background lets the board's dark color show through HTML that sets no
        // background of its own.
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        settings.javaScriptEnabled = true

        // Setting a WebViewClient makes link navigation load inside this WebView instead of being
        // handed to another app.
        webViewClient = WebViewClient()

        // With a null base URL, the page loads as about:blank, so relative links and resources in
        // the HTML have no site to resolve against.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

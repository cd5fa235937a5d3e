/*
 * Shows a how-to-play dialog that renders caller-supplied HTML in a WebView below a CMS logo, with
 * a round close button underneath. SBHowToPlay opens a Dialog that is not limited to the platform
 * default width. DialogContent then stacks Board, which holds the logo and WebViewContent, above
 * CloseButton. The system dismiss request, taps outside the board and taps on the close button all
 * call onDismiss, while taps on the board itself are swallowed.
 */
package com.velravio.talrivik.presentation.sidepanel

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import com.velravio.talrivik.SBCMSKey

/**
 * Equals ViewGroup.LayoutParams.MATCH_PARENT, so the WebView fills the AndroidView container in
 * both directions.
 */
private const val MATCH_PARENT = -1

@Composable
fun SBHowToPlay(html: String, onDismiss: () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This is null when the current view's parent is not a DialogWindowProvider, and in that
        // case the safe calls below do nothing.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition of the dialog content, so gravity and
        // the animation style are re-applied on each recomposition.
        SideEffect {
            dialogWindow?.setGravity(Gravity.CENTER)
            dialogWindow?.setWindowAnimations(R.style.AnimBottom)
        }
        DialogContent(html, onDismiss)
    }
}

@Composable
private fun Board(modifier: Modifier, html: String) {
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = 52.dp)
            .background(Color(0xFF263A99))
            // Consumes clicks so they do not reach the dismissing parent.
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {},
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = cmsString(SBCMSKey.logo),
            contentDescription = "title",
            modifier = Modifier
                .padding(top = 15.dp, bottom = 12.dp)
                .size(115.dp, 23.dp)
        )
        // With weight(1f), the WebView takes all of the Column height left after the logo and its
        // padding.
        WebViewContent(
            Modifier
                .padding(horizontal = 11.dp)
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .weight(1f),
            html
        )
    }
}

@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // The clip comes before clickable, so the white ripple stays inside the 52dp circle.
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .background(Color(0xFF353A45), CircleShape)
            .resourceId("close_button"),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.wd_close_icon),
            contentDescription = "close",
            modifier = Modifier.size(13.8.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

@Composable
private fun DialogContent(html: String, onDismiss: () -> Unit) {
    // This clickable covers the whole column. A tap that neither Board nor CloseButton consumes
    // therefore dismisses the dialog.
    Column(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismiss
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Board takes weight 1f, so it fills whatever height the close button and its 96dp of
        // vertical padding leave free.
        Board(Modifier.weight(1f), html)
        CloseButton(Modifier.padding(top = 64.dp, bottom = 32.dp), onDismiss)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(modifier: Modifier, html: String) {
    // Failures while setting up the WebView are ignored.
    runCatching {
        AndroidView(
            factory = { context ->
                runCatching {
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                        setBackgroundColor(android.graphics.Color.TRANSPARENT)
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        settings.javaScriptEnabled = true
                        webViewClient = WebViewClient()
                    }
                }.getOrElse { View(context) }
            },
            modifier = modifier,
            update = {
                (it as? WebView)?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
        )
    }
}

/**
 * Finds the Window of the enclosing Dialog by checking whether the parent of the current view
 * implements DialogWindowProvider.
 */
@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window

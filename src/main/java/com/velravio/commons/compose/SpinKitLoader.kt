/*
 * Embeds a SpinKit progress view in Compose through AndroidView, giving a grey double-bounce
 * loader that callers size and place with the passed modifier. No update block is given, so the
 * style and tint set in the factory stay fixed for the view's lifetime.
 */
package com.velravio.commons.compose

import android.graphics.PorterDuff
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.style.DoubleBounce

@Composable
fun SpinKitSmallDoubleBounce(modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            SpinKitView(context).apply {
                // Wrap-content params let the view take the drawable's own size unless the
                // modifier constrains it.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                indeterminateDrawable = DoubleBounce()
                // Tint the drawable only after the view has taken it
                indeterminateDrawable.setColorFilter(context.getColor(android.R.color.darker_gray), PorterDuff.Mode.SRC_IN)
            }
        },
        modifier = modifier,
    )
}

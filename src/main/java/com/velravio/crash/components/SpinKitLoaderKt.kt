package com.velravio.crash.components

import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.style.DoubleBounce
import com.velravio.aggregator.R

/**
 * Shows a white, indeterminate SpinKit spinner inside Compose.
 */
@Composable
fun SpinKitLoader(modifier: Modifier = Modifier) {
    // The factory runs once when the view is first created, so later changes to the
    // context-derived resources are not picked up on recomposition.
    AndroidView(
        factory = { context: Context ->
            val spinKitView = SpinKitView(context).apply {
                // Configure the SpinKit view
                isIndeterminate = true

                // The indeterminate drawable is swapped for a SpinKit DoubleBounce sprite before
                // the color is set, so the white tint below applies to that drawable.
                val drawable = DoubleBounce()
                setIndeterminateDrawable(drawable)

                setColor(context.getColor(R.color.white))

                // Size and position inside a RelativeLayout parent
                layoutParams = RelativeLayout.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen._20sdp),
                    context.resources.getDimensionPixelSize(R.dimen._20sdp)
                ).apply {
                    // These params take effect only when the view sits in a RelativeLayout; under
                    // Compose's AndroidView host, sizing comes from the modifier instead.
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                    setMargins(
                        context.resources.getDimensionPixelSize(R.dimen._10sdp),
                        context.resources.getDimensionPixelSize(R.dimen._35sdp),
                        0, 0
                    )
                }
            }
            spinKitView
        },
        modifier = modifier
    )
}

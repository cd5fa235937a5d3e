/*
 * Reports whether a composable section lies wholly within the vertical bounds of the hosting
 * Android view. The returned modifier must be applied to the section. Each time the section is
 * placed, its callback compares the section's top and bottom in window coordinates with the view's
 * and writes the result into the returned state, which starts as false.
 */
package com.velravio.compose.lobbyv2.utils

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalView

import kotlin.Pair

import androidx.compose.ui.layout.onPlaced

@Composable
fun rememberSectionVisibilityInViewport(): Pair<Modifier, State<Boolean>> {
    val isVisible = remember { mutableStateOf(false) }
    val view: View = LocalView.current
    // Keyed on the view, so the callback is rebuilt only when the host view changes, while
    // isVisible keeps its value.
    val onPlaced = remember(view) {
        { coordinates: LayoutCoordinates ->
            val screenWidth = IntArray(2)
            // Index 1 holds the view's top y in the window, in pixels.
            view.getLocationInWindow(screenWidth)
            // Bottom edge of the host view in window coordinates.
            val viewportHeight = view.height + screenWidth[1]

            // Section is visible only when it lies fully inside the host view's vertical bounds
            val top = coordinates.localToWindow(Offset.Zero).y
            val physicalHeight = coordinates.size.height
            val bottom = physicalHeight + top

            // With the view at top 100 and height 800, the bottom limit is 900. A section at 850
            // with height 100 ends at 950, so it counts as not visible.
            isVisible.value = top >= screenWidth[1] && bottom <= viewportHeight
        }
    }

    val modifier = Modifier.onPlaced(onPlaced)

    return modifier to isVisible
}

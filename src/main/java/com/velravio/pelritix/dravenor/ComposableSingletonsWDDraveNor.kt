package com.velravio.pelritix.dravenor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsWDDraveNor {
    // List item showing the "more" button in its idle, half-transparent form
    val moreButtonItem: @Composable LazyItemScope.() -> Unit = {
        MoreButton(false, 0.5f)
    }
}

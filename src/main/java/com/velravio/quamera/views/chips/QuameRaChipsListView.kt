package com.velravio.quamera.views.chips

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Adds a small spacer item to the chips list
internal fun LazyListScope.chipsListSpacer() {
    // A 6dp tall item, so it takes space along a vertical list.
    item {
        Spacer(Modifier.size(1.dp, 6.dp))
    }
}

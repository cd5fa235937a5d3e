/*
 * Holds two composable lambdas as top-level values so each is created once and reused: one is a
 * lazy-list item showing MoreButton, the other is a reload button's row content.
 */
package com.velravio.goldmine.dravenor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.cmsString

val moreButtonItem: @Composable LazyItemScope.() -> Unit = {
    MoreButton(false, 0.5f)
}

/**
 * Font size and line height both use the same 12.dp value converted with toSp.
 */
val reloadButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = cmsString(TGCMSKey.draveNorReload),
        color = Color(0xFF0D9737),
        fontSize = 12.dp.toSp(),
        fontWeight = FontWeight(700),
        lineHeight = 12.dp.toSp()
    )
}

/*
 * Supplies the content lambda for a retry button. It draws a rounded box filled with a
 * top-to-bottom gradient from the theme's sgColorPalette, padded by dimension resources through
 * Utils.dp, with the localized retry label centred inside. Its RowScope receiver lets it be passed
 * as a row-scoped content body.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

/**
 * Modifier order matters in the retry box. clip comes before background so the gradient stays
 * inside the 8sdp rounded corners, and padding comes after background so the 16sdp by 8sdp inset
 * is also filled with the gradient.
 */
internal object ComposableSingletonsLobbyV2InfoComponent {
    // Gradient "retry" label shown inside the retry button
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(Utils.dp(R.dimen._8sdp)))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            MaterialTheme.sgColorPalette.retryButtonBgTop,
                            MaterialTheme.sgColorPalette.retryButtonBgBottom,
                        ),
                    ),
                )
                .padding(
                    horizontal = Utils.dp(R.dimen._16sdp),
                    vertical = Utils.dp(R.dimen._8sdp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The Box wraps this text plus its padding, and contentAlignment centres it.
            Text(text = CMS.RETRY.getLocalized())
        }
    }
}

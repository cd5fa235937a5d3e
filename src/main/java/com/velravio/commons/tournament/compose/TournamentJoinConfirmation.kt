package com.velravio.commons.tournament.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont

/**
 * Draws the shared close_tournament drawable; the tint replaces the drawable's own colours, so
 * changing the tint changes the icon colour.
 */
@Composable
fun joinConfirmationCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.close_tournament),
        contentDescription = "Close",
        tint = Color.f
    )
}

@Composable
fun notificationsPausedIcon() {
    Icon(
        painter = painterResource(id = R.drawable.notifications_paused),
        contentDescription = "Notification",
        tint = Color(0xFFB2B2B2)
    )
}

/**
 * Declared on RowScope, so it can only be called from inside a Row, typically as the join button's
 * content.
 */
@Composable
fun RowScope.joinButtonLabel() {
    // The localized text is upper-cased at render time, so the CMS value can be stored in any
    // case.
    Text(
        text = CMS.JOIN.localized.uppercase(),
        color = Color.b,
        textAlign = TextAlign.Center,
        style = withDimenFont(SportyTheme.typography.bold, R.dimen._13ssp),
    )
}

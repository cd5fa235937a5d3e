/*
 * Draws a centred column with an icon, a localized message and a transparent retry button that
 * appears only when a retry callback is given. Three wrappers supply the text and icon for the
 * error, no-favourites and no-games states, and only the error wrapper can pass a retry callback.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.velravio.aggregator.R
import com.velravio.compose.CMS
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils

/**
 * A 10sdp-based spacer separates the icon from the text, and the text is centred and inset 16sdp
 * on each side; its colour is set both directly and through the copied style.
 */
@Composable
fun LobbyV2InfoComponent(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int,
    retry: (() -> Unit)? = null
) {
    // Children are centred both ways within whatever size the caller's modifier gives, so the look
    // depends on that modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon
        Image(
            painter = painterResource(id = icon),
            contentDescription = stringResource(R.string.image_info_description),
        )

        // Spacer
        Spacer(
            modifier = Modifier.height(Utils.dp(R.dimen._10sdp)),
        )

        // Text
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = Utils.dp(R.dimen._16sdp)),
            color = MaterialTheme.sgColorPalette.infoDescriptionText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.sgColorPalette.infoDescriptionText),
        )

        // Button
        if (retry != null) {
            // Spacer
            Spacer(
                modifier = Modifier.height(Utils.dp(R.dimen._10sdp)),
            )

            // Button
            Button(
                onClick = { retry() },
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
            ) {
                // The button's label comes from retryButtonContent, which is called with the
                // button's RowScope receiver.
                ComposableSingletonsLobbyV2InfoComponent.retryButtonContent(this)
            }
        }
    }
}

/**
 * The title and description are joined with a newline into one centred text. The retry callback
 * passes straight through, so the button shows only if the caller supplies one.
 */
@Composable
fun LobbyV2ErrorComponent(
    modifier: Modifier,
    retry: (() -> Unit)? = null
) {
    LobbyV2InfoComponent(
        modifier = modifier,
        text = "${CMS.ERROR_TITLE.getLocalized()}\n${CMS.ERROR_DESCRIPTION.getLocalized()}",
        icon = R.drawable.broken_chip,
        retry = retry,
    )
}

/**
 * No retry is passed, so this state never shows a button; the icon switches to a dark variant when
 * the system is in dark theme.
 */
@Composable
fun LobbyV2NoFavouriteComponent() {
    LobbyV2InfoComponent(
        modifier = Modifier.fillMaxSize(),
        text = CMS.NO_FAVOURITES.getLocalized(),
        icon = if (isSystemInDarkTheme()) R.drawable.lobby_v2_no_favourites_dark else R.drawable.lobby_v2_no_favourites,
    )
}

/**
 * Uses the same full-size layout as the no-favourites state, with its own text and its own light
 * and dark icon pair.
 */
@Composable
fun LobbyV2NoGamesComponent() {
    LobbyV2InfoComponent(
        modifier = Modifier.fillMaxSize(),
        text = CMS.NO_GAMES.getLocalized(),
        icon = if (isSystemInDarkTheme()) R.drawable.lobby_v2_no_games_dark else R.drawable.lobby_v2_no_games,
    )
}

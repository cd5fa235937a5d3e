/*
 * Draws one provider tile: a clickable card holding the provider's logo. The caller's modifier
 * sets the card's size. The logo URL is chosen by whether the system is in dark theme, then loaded
 * through SgAsyncImage. A tap passes the provider and its section id to the optional callback.
 */
package com.velravio.compose.lobbyv2.components

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.compose.lobbyv2.models.LobbyV2ProviderDetailsModel
import com.velravio.compose.lobbyv2.theme.sgColorPalette
import com.velravio.compose.lobbyv2.utils.Utils

@Composable
fun LobbyV2ProviderItemComponent(
    modifier: Modifier,
    providerUIState: LobbyV2ProviderDetailsModel,
    sectionId: Int,
    onProviderClick: ((LobbyV2ProviderDetailsModel, Int) -> Unit)? = null
) {
    // When onProviderClick is null the card still takes taps, but nothing happens.
    Card(
        onClick = {
            onProviderClick?.invoke(providerUIState, sectionId)
        },
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.sgColorPalette.lobbyV2GameProviderBackgroundColor,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = Utils.dp(id = R.dimen._8sdp))
    ) {
        // The two-value padding sets 9sdp left and right and 3sdp top and bottom, so the logo
        // fills the card inside that margin.
        val imageModifier = Modifier
            .padding(Utils.dp(R.dimen._9sdp), Utils.dp(R.dimen._3sdp))
            .fillMaxWidth(1f)
            .fillMaxHeight(1f)

        // The dark or light URL is picked on each composition, so a change of system theme shows
        // the other logo.
        val model = ImageRequest.Builder(LocalContext.current).data(
            if (isSystemInDarkTheme()) {
                providerUIState.darkImageUrl
            } else {
                providerUIState.lightImageUrl
            }
        ).build()
        // Crop fills the padded area and trims any overflow evenly around the centre. The provider
        // name serves as the accessibility description.
        SgAsyncImage(
            model = model,
            contentDescription = providerUIState.name,
            modifier = imageModifier,
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )
    }
}

/*
 * Renders the exit dialog from an ExitDialogState: a spinner while the recommendations load, then
 * a row of tiles once they arrive. Dismissing the dialog and pressing the stay button both call
 * onPlayAgain, and the exit button calls onExit. A tile calls onExit first, then starts the chosen
 * game through the launcher injected from Koin.
 */
package com.velravio.component.recommendation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.velravio.common.business.AbstractGameLauncher
import com.velravio.common.business.CommonGameDetails
import com.velravio.seldaria.cmsString
import org.koin.compose.koinInject

/**
 * The dialog a game shows when the player leaves it: the title (why, when given), the games the
 * lobby recommends (a tile opens that game), and the exit and stay buttons.
 */
@Composable
internal fun ExitDialog(
    exitState: ExitDialogState,
    title: String?,
    cms: RecommendationCMS = DefaultRecommendationCMSKey,
    onExit: () -> Unit,
    onPlayAgain: () -> Unit,
) {
    val context = LocalContext.current
    val gameLauncher = koinInject<AbstractGameLauncher>()
    // Back or a tap outside counts as staying in the game.
    Dialog(onDismissRequest = onPlayAgain) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // A null title falls back to the CMS exit message.
            Text(text = title ?: cmsString(cms.recommendationExitMessage), color = Color.White)
            // A ShowWithData with a null or empty list shows neither the header nor the row,
            // leaving only the title and the buttons.
            when (exitState) {
                ExitDialogState.Loading -> CircularProgressIndicator(color = Color(0xFF0F9737))
                is ExitDialogState.ShowWithData -> exitState.data?.takeIf { it.isNotEmpty() }?.let { games ->
                    Text(text = cmsString(cms.youMayLikeTheGame), color = Color.White)
                    LazyRow(
                        modifier = Modifier.nestedScroll(DisabledNestedScrollConnection),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // No key is given, so tiles are tracked by their position in the list.
                        items(games) { game ->
                            RecommendedGame(game) {
                                // The current game's exit runs first; then the chosen game is
                                // launched with the context captured above and this dialog's
                                // source tag.
                                onExit()
                                gameLauncher.launchGame(game, context, null, 0, SOURCE_EXIT_RECOMMENDATION)
                            }
                        }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onExit, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2C2C2C))) {
                    Text(text = cmsString(cms.recommendationExit))
                }
                Button(onClick = onPlayAgain, colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F9737))) {
                    Text(text = cmsString(cms.recommendationStay))
                }
            }
        }
    }
}

@Composable
private fun RecommendedGame(game: CommonGameDetails, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.size(122.dp), shape = RoundedCornerShape(8.dp)) {
        // Shows the display name, else the name, else an empty string.
        Text(text = game.displayName ?: game.name.orEmpty())
    }
}

/**
 * Passed to the launcher as the launch source of games opened from this dialog.
 */
private const val SOURCE_EXIT_RECOMMENDATION = "exit_recommendation"

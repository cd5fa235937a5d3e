/*
 * Shows a full-screen-width bottom sheet with an optional looked-up message, then either a spinner
 * or a row of game cards depending on ExitDialogState, then Exit and Stay buttons. The sheet opens
 * fully expanded and refuses the hidden state, and dismiss requests are routed to stayAction.
 * Tapping a game card calls exitAction first and then launches that game.
 */
package com.velravio.commons.recommendation

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.utils.ErrorKeys
import com.velravio.commons.utils.GameLauncher
import com.velravio.lobby.remote.models.GameDetails

/**
 * GreenColor marks the spinner and the Stay button, and GrayColor marks the Exit button.
 */
private val GreenColor = Color(0xFF0F9737)
private val GrayColor = Color(0xFF2C2C2C)

// Consumes the scroll left over by the sheet content, so the sheet itself is not dragged.
private object ConsumeScrollConnection : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = available

    // Fling velocity left over by the content is claimed the same way, so a fling that reaches the
    // row's edge does not move the sheet.
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = available
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExitDialog(state: ExitDialogState, title: String?, exitAction: () -> Unit, stayAction: () -> Unit) {
    // The sheet cannot be hidden by swiping it away.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { newValue -> newValue != SheetValue.Hidden }
    )
    // The nested scroll modifier sits on the sheet itself, so scrolls that start inside its
    // content end at ConsumeScrollConnection. There is no drag handle.
    ModalBottomSheet(
        onDismissRequest = stayAction,
        modifier = Modifier.nestedScroll(ConsumeScrollConnection),
        sheetState = sheetState,
        shape = RectangleShape,
        containerColor = Color(0xBF000000),
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null
    ) {
        val context = LocalContext.current
        if (title != null) {
            // title is used as a lookup key rather than shown directly.
            Text(text = getErrorMessage(context, title), color = Color.White)
        }
        // The when has no else branch, so adding a new ExitDialogState subtype forces a branch
        // here.
        when (state) {
            is ExitDialogState.Loading -> CircularProgressIndicator(color = GreenColor)
            is ExitDialogState.ShowWithData -> LazyRow {
                // Each card gets the same exitAction, so picking a game also closes the dialog.
                items(state.data) { details ->
                    GameDetailsItem(details, exitAction)
                    // The spacer follows every card, including the last one, which leaves a
                    // trailing 8dp gap.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
        // The sheet content is a column, so the buttons stack below the message and the state
        // content.
        Button(onClick = exitAction, colors = ButtonDefaults.buttonColors(containerColor = GrayColor)) {
            Text(text = "Exit")
        }
        Button(onClick = stayAction, colors = ButtonDefaults.buttonColors(containerColor = GreenColor)) {
            Text(text = "Stay")
        }
    }
}

// Looks up the CMS text for the given key and falls back to the key itself.
private fun getErrorMessage(context: Context, key: String): String =
    ErrorKeys.errorMessageKey(context)[key]?.let { CMSUpdate.findValue(it, key, null) } ?: key

@Composable
internal fun GameDetailsItem(details: GameDetails, onGameSelected: () -> Unit) {
    // remember keeps one GameLauncher across recompositions of this item.
    val gameLauncher = remember { GameLauncher() }
    val context = LocalContext.current
    // onGameSelected runs before launchGame. The extra arguments null, 0 and "All" are always
    // passed unchanged.
    Card(
        onClick = {
            onGameSelected()
            gameLauncher.launchGame(details, context, null, 0, "All")
        },
        modifier = Modifier.size(122.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // A null name shows as empty text.
        Text(text = details.name.orEmpty())
    }
}

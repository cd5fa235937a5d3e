/*
 * Shows a horizontal strip of recent round multipliers as chips, newest first, with at most seven
 * shown. The container fills its list once from the previous-multiplier response. An effect keyed
 * on the incoming item then inserts each new item at the front and drops the oldest entry. Every
 * entry gets an id from System.nanoTime(), which serves as its composition key, so each chip's
 * animation state stays with its entry when the list shifts. A chip whose data is flagged new
 * starts off to the left, slides in, and then clears that flag on the shared response object.
 */
package com.velravio.crashInitiated.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.velravio.aggregator.R
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.crash.components.FadingEdgeBox
import com.velravio.crash.design.BaseColors
import com.velravio.crashInitiated.model.response.CrashInitiatedCoeffListResponse
import com.velravio.crashInitiated.remote.models.PreviousMultiplierResponse
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

private val largeSpacing = 12f
/**
 * Start padding in dp for the scrolling strip.
 */
private val smallSpacing = 8f


@Composable
fun ComposeRoundHistoryContainerInitiatedNew(
    previousMultiplierResponse: PreviousMultiplierResponse,
    newItem: CrashInitiatedCoeffListResponse,
    gameColors: BaseColors
) {
    // Remembered state list, so adds and removals survive recomposition and trigger it.
    val uiList = remember { mutableStateListOf<UiCoeffNew>() }

    // Add initial items only once
    var initialAdded by remember { mutableStateOf(false) }
    // This runs during composition, so the flag stops the history from being re-added on every
    // recomposition. If the first response is empty, seeding waits until a non-empty one arrives.
    // Only the first seven coefficients are used.
    if (previousMultiplierResponse.coefficients.isNotEmpty() && !initialAdded) {
        initialAdded = true
        uiList.addAll(
            previousMultiplierResponse.coefficients.take(7).map {
                UiCoeffNew(System.nanoTime(), it)
            }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .background(gameColors.gameBackRoundHistoryColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Insert the incoming item at the front unless it is already listed
        LaunchedEffect(newItem) {
            // The effect restarts whenever newItem changes by equality. Items not flagged new are
            // ignored here.
            if (newItem.isNew) {
                // Compares with the response type's equals, so an item already present is not
                // inserted twice.
                val exists = uiList.any { it.data == newItem }
                if (!exists) {
                    uiList.add(0, UiCoeffNew(System.nanoTime(), newItem))
                    // Keeps the cap at seven: a full list of seven grows to eight on insert, and
                    // the last entry is removed.
                    if (uiList.size > 7) uiList.removeAt(uiList.lastIndex)
                }
            }
        }

        val density = LocalDensity.current
        val boxWidthPx = remember { mutableFloatStateOf(0f) }
        // Recomputed only when boxWidthPx changes, using the density read at this composition.
        val boxWidthDp by remember {
            derivedStateOf { with(density) { boxWidthPx.floatValue.toDp() } }
        }

        Box(modifier = Modifier.fillMaxWidth()) {
            // The end padding and the fade length, which is a third of it, both follow boxWidthDp.
            FadingEdgeBox(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = smallSpacing.dp,
                        end = boxWidthDp
                    ),
                false,
                false,
                false,
                true,
                boxWidthDp / 3,
                gameColors
            ) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Keying by id ties each RoundItemUI's remembered state and effect to its
                    // entry rather than its position, so inserting at index 0 does not replay or
                    // reuse another chip's animation.
                    itemsIndexed(uiList) { _, item ->
                        key(item.id) {
                            RoundItemUI(
                                id = item.id,
                                roundItem = item.data,
                                gameColor = gameColors
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one multiplier chip, sliding it in from -300 px when its data is still flagged new.
 */
@Composable
fun RoundItemUI(
    id: Long,
    roundItem: CrashInitiatedCoeffListResponse,
    gameColor: BaseColors,
    modifier: Modifier = Modifier
) {
    // Track visibility
    var visible by remember { mutableStateOf(!roundItem.isNew) }

    // Slide-in animation: from left to normal position
    val offsetX by animateFloatAsState(
        targetValue = if (visible) 0f else -300f,  // allow full item to slide in
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "SlideInAnimation"
    )

    // Trigger animation for new items
    LaunchedEffect(id) {
        if (roundItem.isNew) {
            // The short delay lets the chip first lay out at its off-screen offset, so the
            // animation has a starting point. Clearing isNew on the shared object stops a later
            // recomposition from animating it again.
            delay(50)
            visible = true
            roundItem.isNew = false
        }
    }

    // The offset comes before clip and background, so the whole chip moves. The offset lambda
    // reads the animated value during placement.
    Box(
        modifier = Modifier
            .padding(end = Utils.dp(R.dimen._4sdp))
            .offset { IntOffset(offsetX.roundToInt(), 0) }
            .clip(RoundedCornerShape(24))
            .background(gameColor.roundChipBgColor)
            .padding(
                horizontal = Utils.dp(R.dimen._11sdp),
                vertical = Utils.dp(R.dimen._3sdp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // Two decimals in the default locale, so 1.5 becomes "1.50x"; the decimal separator
        // follows that locale.
        val text = "${String.format("%.2f", roundItem.houseCoefficient)}x"
        // Green for won rounds, red otherwise.
        val color =
            if (roundItem.isWon) colorResource(R.color.sg_rush_coeff_green) else colorResource(R.color.sg_rush_coeff_red)

        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
        )
    }

}

/*
 * Renders one card slot in a fixed 288x108dp box. SBCard chooses between a filled card (HaveCard)
 * and an empty slot (NoCard) from the sealed state, and turns taps on its rebuild, remove and add
 * buttons into SBEvent values that carry rebuildIndex. A filled card stacks a CardTitle header
 * above its rows. Each row spreads its numbers across the width and overlays a WinLine spine
 * animation. WinLine keeps its SpineController across recompositions and drives the animation only
 * after the controller's load callback has set a flag, so a change to isShow before loading takes
 * effect once that flag flips and the effect runs again.
 */
package com.velravio.talrivik.presentation.card

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.aggregator.R
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.seldaria.cmsString
import com.velravio.seldaria.loader.spine.getCMSSpineData
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.CardItemState
import com.velravio.talrivik.presentation.NumberSelectionState
import com.velravio.talrivik.presentation.NumberState
import com.velravio.talrivik.presentation.SBCardRowState
import com.velravio.talrivik.presentation.SBCardState
import com.velravio.talrivik.presentation.SBEvent
import java.io.File
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

private const val ITEMS_PER_ROW = 9

@Composable
fun CardTitle(bet: String, won: String) {
    // Font and line sizes are given in dp and converted with toSp, so the header text is sized in
    // the same units as the 24dp row around it.
    val textStyle = LocalVelraVioTypography.current.gMainButton.copy(
        color = Color(0xFF3447A9),
        fontSize = 12.dp.toSp(),
        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
        lineHeight = 16.dp.toSp()
    )
    // drawBehind comes before padding in the chain, so the dashed line is drawn across the full
    // 24dp row, padding area included, at its bottom edge.
    Row(
        Modifier
            .fillMaxWidth()
            .height(24.dp)
            .drawBehind {
                // dashed divider along the bottom edge
                drawLine(
                    color = Color.Gray,
                    start = Offset(0f, this.size.height),
                    end = Offset(this.size.width, this.size.height),
                    strokeWidth = 0.5.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(3.dp.toPx(), 3.dp.toPx()), 0f)
                )
            }
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each label is the CMS text for the key, then ": ", then the raw value. Both texts use
        // weight 1f, so they split the width left after the spacer equally.
        Text(
            text = cmsString(SBCMSKey.bet) + ": " + bet,
            modifier = Modifier.weight(1f),
            style = textStyle,
        )
        Text(
            text = cmsString(SBCMSKey.won) + ": " + won,
            modifier = Modifier.weight(1f),
            style = textStyle,
        )
        // This empty 18dp box keeps the texts clear of the 18dp rebuild button that SBCard places
        // at the top end, 8dp in, which matches this column's horizontal padding.
        Box(Modifier.size(18.dp)) {}
    }
}

@Composable
private fun HaveCard(
    card: SBCardState.HaveCard
) {
    // Fake extra ball mode dims the whole card, header included, to half opacity.
    val opacity = if (card.showFakeExtraBallMode) 0.5f else 1.0f

    // The width matches SBCard's 288dp box, but the height is not fixed and grows with the rows.
    // The background comes before the paddings, so it also covers the padded area.
    Column(
        Modifier
            .alpha(opacity)
            .width(288.dp)
            .background(color = Color(0xFFD2D9FB), shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp)
            .padding(bottom = 8.dp)
    ) {
        CardTitle(bet = card.bet, won = card.won)
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each SBCardRowState becomes one ItemRow, and rows are spaced 4dp apart.
            card.cardItems.forEach { item ->
                ItemRow(state = item)
            }
        }
    }
}

@Composable
private fun ItemRow(
    modifier: Modifier = Modifier,
    state: SBCardRowState
) {
    // The win line is composed after the numbers and also sets zIndex 3, so it draws over them
    // inside the same 20dp-high box.
    Box(modifier.height(20.dp), contentAlignment = Alignment.Center) {
        ItemRowContent(cardItems = state.cardItems)
        WinLine(isShow = state.isWinLine)
    }
}

@Composable
private fun ItemRowContent(
    modifier: Modifier = Modifier,
    cardItems: ImmutableList<CardItemState>
) {
    // SpaceBetween places the first and last numbers at the row edges and spreads the rest evenly
    // between them.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        cardItems.forEach { item ->
            SBCardNumber(item)
        }
    }
}

@Composable
private fun NoCard(
    card: SBCardState.NoCard,
    onAdd: () -> Unit = {}
) {
    // fillMaxSize fills the 288x108dp box from SBCard. The clip keeps the overlay and image inside
    // the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(6.dp))
            .background(color = Color(0xFFD2D9FB)),
        contentAlignment = Alignment.Center
    ) {
        Box(Modifier.fillMaxSize().background(color = Color(0x800033B1)))
        // The background image is loaded by Coil from the location returned for the editCardBg CMS
        // key and drawn at 70% opacity.
        coil.compose.AsyncImage(
            cmsString(SBCMSKey.editCardBg),
            "editCardBg",
            Modifier.alpha(0.7f).size(164.02.dp, 106.93.dp)
        )

        // When the slot is not editable, it shows only the dimmed background and has no tap
        // target.
        if (card.editable) {
            // clip comes before clickable, so the ripple stays inside the circle. The final 6dp
            // padding insets the tinted icon within the 56dp circle.
            Image(
                painter = painterResource(id = R.drawable.wd_plus),
                contentDescription = "plus",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(color = Color.White),
                        onClick = onAdd
                    )
                    .background(color = Color(0xCC13114E))
                    .resourceId("add_card_button")
                    .padding(6.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }
}

@Composable
private fun Preview() {
    // Sample filled card with three identical rows of numbers 1 to 9, all selected and none on a
    // win line. The other HaveCard fields keep their defaults.
    SBCard(
        state = SBCardState.HaveCard(
            cardItems = persistentListOf(
                SBCardRowState(
                    cardItems = (1..9).map {
                        CardItemState(
                            NumberState.Number(it),
                            NumberSelectionState.Selected
                        )
                    }.toPersistentList(),
                    isWinLine = false
                ),
                SBCardRowState(
                    cardItems = (1..9).map {
                        CardItemState(
                            NumberState.Number(it),
                            NumberSelectionState.Selected
                        )
                    }.toPersistentList(),
                    isWinLine = false
                ),
                SBCardRowState(
                    cardItems = (1..9).map {
                        CardItemState(
                            NumberState.Number(it),
                            NumberSelectionState.Selected
                        )
                    }.toPersistentList(),
                    isWinLine = false
                )
            )
        ),
    )
}

/**
 * rebuildIndex is sent unchanged in RebuildCard, RemoveCard and AddCard, so it identifies this
 * slot for all three actions. It defaults to 0.
 */
@Composable
fun SBCard(
    modifier: Modifier = Modifier,
    rebuildIndex: Int = 0,
    state: SBCardState,
    onEvent: (SBEvent) -> Unit = {}
) {
    Box(
        modifier.size(width = 288.dp, height = 108.dp),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            is SBCardState.HaveCard -> {
                HaveCard(
                    card = state
                )
                // CanRebuild and Editable are not exclusive
                if (state.canRebuild) {
                    // The rebuild button is aligned to the top end over the header, where
                    // CardTitle leaves its 18dp spacer.
                    Image(
                        painter = painterResource(id = R.drawable.sg_random_card),
                        contentDescription = "rebuild",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 3.dp, end = 8.dp)
                            .size(18.dp)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.White)
                            ) {
                                onEvent(SBEvent.RebuildCard(rebuildIndex))
                            }
                            .background(color = Color(0xFF575FAE))
                            .resourceId("rebuild_card_button")
                            .padding(2.25.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }

                // This button has no align modifier, so the box's center alignment places it over
                // the middle of the card. It is drawn after HaveCard, so it sits on top.
                if (state.editable) {
                    Image(
                        painter = painterResource(id = R.drawable.wd_minus),
                        contentDescription = "minus",
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = Color.White)
                            ) {
                                // Removal reuses rebuildIndex, the same index the rebuild event
                                // sends.
                                onEvent(SBEvent.RemoveCard(rebuildIndex))
                            }
                            .background(color = Color(0xCC13114E))
                            .resourceId("remove_card_button")
                            .padding(6.dp),
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
            }

            is SBCardState.NoCard -> {
                // The trailing lambda is NoCard's onAdd, which the plus button calls.
                NoCard(
                    card = state,
                ){
                    onEvent(SBEvent.AddCard(rebuildIndex))
                }
            }
        }
    }
}

/**
 * These are the animation's design size in pixels. They match the width and height passed to
 * RawBounds below and are used to compute the scale.
 */
private const val SPINE_WIDTH_PX = 1072.0
private const val SPINE_HEIGHT_PX = 260.0

@Composable
private fun WinLine(modifier: Modifier = Modifier, isShow: Boolean) {
    // Without spine data from the CMS, nothing is composed and the row shows only its numbers.
    val spine = getCMSSpineData(SBCMSKey.winLineSpine) ?: return

    // The flag starts false and flips when the controller's callback runs. That triggers
    // recomposition and restarts the effect below with the new key.
    var isInitialized by remember { mutableStateOf(false) }
    // remember keeps a single controller for this composable, so the view built in the factory and
    // the effect below always use the same one.
    val controller = remember {
        SpineController {
            isInitialized = true
        }
    }
    // The factory runs once, when the view is created, and loads the atlas and skeleton from local
    // files. Hiding uses alpha 0 instead of removing the view, so the loaded view and its
    // controller stay alive between shows.
    AndroidView(
        factory = { context ->
            val atlasFile = File(spine.atlasFilePath)
            val skeletonFile = File(spine.skeletonFilePath)
            SpineView.loadFromFile(
                atlasFile,
                skeletonFile,
                context,
                controller
            ).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // The bounds are centered on the origin. Each start value is minus half the size:
                // -536 = -1072/2 and -130 = -260/2.
                val boundsProvider = com.esotericsoftware.spine.android.RawBounds(
                    -536.0,
                    -130.0,
                    1072.0,
                    260.0,
                )

                this.setBoundsProvider(boundsProvider)
                clipToOutline = true
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (!isShow) 0f else 1f)
            .zIndex(3f)
            .offset(y = (-6).dp)
            .graphicsLayer {
                // width the spine would take at the current height, scaled to the row width plus 90dp
                val originalWidth = size.height / SPINE_HEIGHT_PX * SPINE_WIDTH_PX
                // Example: a row 60px high gives originalWidth = 60/260*1072 ≈ 247.4px. With a
                // width of 800px and 90dp = 270px at density 3, scale = (270+800)/247.4 ≈ 4.33.
                val currentWidth = size.width
                val scale = ((90.dp.toPx() + currentWidth) / originalWidth).toFloat()
                // With the origin at the center, the scaled animation stays centered on the row
                // and overflows it equally on both sides, 45dp past each edge.
                transformOrigin = TransformOrigin(0.5f, 0.5f)
                scaleX = scale
                scaleY = scale
            },
    )
    // The effect is keyed on both values, so it runs again when visibility changes and once more
    // when loading completes.
    LaunchedEffect(key1 = isShow, key2 = isInitialized) {
        if (isInitialized) {
            // Any exception thrown while setting or clearing the animation is caught and
            // discarded, so this effect does not rethrow it.
            runCatching {
                if (isShow) {
                    // Plays the track named "animation" once on track 0, without looping. Hiding
                    // clears all tracks.
                    controller.animationState.setAnimation(0, "animation", false)
                } else {
                    controller.animationState.clearTracks()
                }
            }
        }
    }
}

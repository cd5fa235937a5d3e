/*
 * Draws a 72×36 dp score board: three rows of nine square cells that fill in from the top as a
 * line count grows, with an amount strip below. When the state is a win, it adds a cyan glow, a
 * dark overlay showing a count, and a looping Spine ring animation over the board. SBWinBoard
 * stacks Content, the optional WinCover and RingSpineView in one centered Box. clipPadding insets
 * the drawing of several layers so they stay inside the borders drawn around them.
 */
package com.velravio.talrivik.presentation

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.esotericsoftware.spine.android.SpineController
import com.esotericsoftware.spine.android.SpineView
import com.velravio.common.ui.theme.LocalVelraVioTypography
import com.velravio.common.ui.toSp
import com.velravio.common.ui.extension.coloredShadow
import com.velravio.seldaria.loader.spine.SpineData
import com.velravio.seldaria.loader.spine.getCMSSpineData
import com.velravio.talrivik.SBCMSKey
import java.io.File

/**
 * Board size in dp; three 8 dp cell rows plus the 12 dp amount strip give 3 × 8 + 12 = 36.
 */
private const val HEIGHT = 36
private const val WIDTH = 72
/**
 * Cells per row; 9 cells of 8 dp give 72 dp, equal to WIDTH.
 */
private const val WIDTH_COUNT = 9

/**
 * Width and height, in skeleton units, of the bounds box passed to the Spine view in
 * createSpineView.
 */
private const val SPINE_WIDTH_PX = 300.0
private const val SPINE_HEIGHT_PX = 200.0

@Composable
fun SBWinBoard(state: ScoreBoardState) {
    Box(
        modifier = Modifier
            .width(WIDTH.dp)
            .height(HEIGHT.dp)
            .then(
                when(state) {
                    is ScoreBoardState.Default -> {
                        // Default state: a soft, translucent dark shadow offset down and to the
                        // right.
                        Modifier.coloredShadow(
                            Color(0x40000000),
                            DpOffset(2.dp, 2.dp),
                            shape = RoundedCornerShape(4.dp),
                            blurRadius = 4.dp
                        )
                    }
                    is ScoreBoardState.Win -> {
                        // Win state: a cyan glow with no offset.
                        Modifier.coloredShadow(
                            Color(0xFF00EAFF),
                            DpOffset(0.dp, 0.dp),
                            1.dp,
                            RoundedCornerShape(4.dp),
                            3.6.dp
                        )
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so the cover and ring paint over the cell panel.
        Content(state)
        when (state) {
            is ScoreBoardState.Win -> {
                WinCover(count = state.count)
            }

            else -> {}
        }
        // requiredWidth and requiredHeight ignore the parent's 72×36 constraint, so this 74×38
        // view is centered and overhangs the board by 1 dp on each side.
        RingSpineView(
            modifier = Modifier
                .requiredWidth((WIDTH + 2).dp)
                .requiredHeight((HEIGHT + 2).dp),
            isShow = state is ScoreBoardState.Win
        )
    }
}

@Composable
private fun WinCover(count: Int) {
    // The border comes before clipPadding in the chain, so the white border is drawn unclipped.
    // Only the children are clipped, 1 dp inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(1.dp, Color.White, RoundedCornerShape(4.dp))
            .clipPadding(1.dp, 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB2030303))
        )
        Text(
            text = count.toString(),
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 16.dp.toSp()
            )
        )
    }
}

@Composable
private fun Content(state: ScoreBoardState) {
    // IntrinsicSize.Min sizes the column to its children's minimum intrinsic width, the 72 dp cell
    // rows. The amount Text with fillMaxWidth then matches the panel instead of stretching to the
    // width of its text.
    Column(
        modifier = Modifier
            .requiredWidth(IntrinsicSize.Min)
            .then(
                when (state) {
                    is ScoreBoardState.Win -> {
                        // On a win, content is clipped 0.5 dp inside its bounds with 4 dp corners,
                        // so it stays inside the cover's white border.
                        Modifier.clipPadding(.5.dp, 4.dp)
                    }
                    else -> Modifier
                }
            )
    ) {
        // Rows fill from the top. For example, linesToWin = 2 fills the first two rows, 0 or less
        // fills none, and any value of 3 or more fills all three.
        ResultPanel(
            isFirstLineActivated = state.linesToWin >= 1,
            isSecondLineActivated = state.linesToWin >= 2,
            isThirdLineActivated = state.linesToWin >= 3
        )
        // Only the bottom corners are rounded here; ResultPanel rounds the top corners, so
        // together they form one rounded panel.
        Text(
            state.amount,
            Modifier
                .height(12.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(listOf(Color(0xFF332F87), Color(0xFF293988))),
                    RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp)
                ),
            style = LocalVelraVioTypography.current.gMainButton.copy(
                color = Color.White,
                fontSize = 10.dp.toSp(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 10.dp.toSp()
            )
        )
    }
}

@Composable
private fun ResultPanel(
    isFirstLineActivated: Boolean,
    isSecondLineActivated: Boolean,
    isThirdLineActivated: Boolean,
) {
    Column(
        modifier = Modifier
            .border(.5.dp, Color(0xFF2D3587), RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp))
            .clipPadding(.25.dp, topStart = 4.dp.minus(.25.dp), topEnd = 4.dp.minus(.25.dp))
    ) {
        CellRow(isFilled = isFirstLineActivated)
        CellRow(isFilled = isSecondLineActivated)
        CellRow(isFilled = isThirdLineActivated)
    }
}

@Composable
private fun CellRow(isFilled: Boolean) {
    Row {
        repeat(WIDTH_COUNT) {
            Cell(isFilled)
        }
    }
}

@Composable
private fun Cell(isFilled: Boolean) {
    val backgroundColor = if (isFilled) {
        Color(0xFFFFAC43)
    } else {
        Color(0xFF839EE6)
    }
    // Each cell is a fixed 8 dp square with a thin border one shade darker than its fill.
    Box(
        modifier = Modifier
            .size(8.dp)
            .background(backgroundColor)
            .border(
                width = .2.dp,
                color = if (isFilled) Color(0xFFE29025) else Color(0xFF6173D1),
                shape = RectangleShape
            )
    )
}

@Preview
@Composable
private fun Preview() {
    Box(
        modifier = Modifier
            .size(100.dp)
            .background(Color.White)
    ) {
        // Preview of the default state on a white background.
        SBWinBoard(ScoreBoardState.Default("123.00", 2))
    }
}

@Preview
@Composable
private fun Preview2() {
    Box(
        modifier = Modifier
            .size(100.dp)
            .background(Color(0xFF2E6AFF)),
        contentAlignment = Alignment.Center
    ) {
        // Preview of the win state on a blue background.
        SBWinBoard(ScoreBoardState.Win("123.00", 4, 2))
    }
}

@Composable
private fun RingSpineView(modifier: Modifier, isShow: Boolean) {
    // If no Spine data is available for the key, the function returns before composing anything,
    // so no ring appears.
    val scoreResultRingSpine: SpineData = getCMSSpineData(SBCMSKey.scoreResultRingSpine) ?: return

    // Becomes true through the controller callback once the Spine view has loaded; animation calls
    // are held back until then.
    var isInitialized by remember { mutableStateOf(false) }

    // Remembered so the same controller survives recomposition and stays tied to the single view
    // the factory creates.
    val controller = remember {
        SpineController {
            isInitialized = true
        }
    }

    // The factory runs only once per view, so toggling isShow changes alpha rather than reloading
    // the skeleton files.
    AndroidView(
        factory = {
            createSpineView(
                scoreResultRingSpine, controller, it
            )
        },
        modifier = modifier
            .alpha(if (isShow) 1f else 0f)
            .offset(y = 1.5.dp)
            .graphicsLayer {
                scaleX = 1.8f
                scaleY = 1.8f
                transformOrigin = TransformOrigin(.5f, .5f)
            }
    )

    // Reruns whenever visibility changes or the view finishes loading. This covers a win that
    // arrives before initialization completes.
    LaunchedEffect(isShow, isInitialized) {
        if (isInitialized) {
            // runCatching swallows any exception from the animation calls, for example a skeleton
            // without an animation named "animation".
            runCatching {
                if (isShow) {
                    // Track 0 loops the animation while shown; clearTracks stops it when hidden.
                    controller.animationState.setAnimation(0, "animation", true)
                } else {
                    controller.animationState.clearTracks()
                }
            }
        }
    }
}

/**
 * Loads the atlas and skeleton from the file paths in the Spine data and attaches the given
 * controller.
 */
private fun createSpineView(
    payload: SpineData,
    controller: SpineController,
    context: Context
) = SpineView.loadFromFile(
    File(payload.atlasFilePath),
    File(payload.skeletonFilePath),
    context,
    controller
).apply {
    // MATCH_PARENT makes the view fill the size set by the Compose modifier.
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // Fixed bounds of 300 × 200, centered horizontally (x starts at −150), decide which part of
    // the skeleton is fitted into the view.
    setBoundsProvider(com.esotericsoftware.spine.android.RawBounds(-SPINE_WIDTH_PX / 2, -104.02, SPINE_WIDTH_PX, SPINE_HEIGHT_PX))
    clipToOutline = true
}

/**
 * Clips the drawn content to a rounded rectangle inset by [padding] on every side.
 * Each corner radius falls back to [cornerRadius].
 */
private fun Modifier.clipPadding(
    padding: Dp,
    cornerRadius: Dp = 0.dp,
    topStart: Dp = cornerRadius,
    topEnd: Dp = cornerRadius,
    bottomEnd: Dp = cornerRadius,
    bottomStart: Dp = cornerRadius,
): Modifier = drawWithContent {
    // Worked example: with padding 1 dp, a 72×36 dp area is clipped to the rectangle from (1, 1)
    // to (71, 35) dp, converted to pixels here.
    val inset = padding.toPx()
    val right = size.width - inset
    val bottom = size.height - inset
    val path = Path().apply {
        addRoundRect(
            RoundRect(
                inset,
                inset,
                right,
                bottom,
                CornerRadius(topStart.toPx()),
                CornerRadius(topEnd.toPx()),
                CornerRadius(bottomEnd.toPx()),
                CornerRadius(bottomStart.toPx())
            )
        )
    }
    // Content is drawn only inside the clip path, so anything in the inset margin, including
    // children's backgrounds, is not drawn.
    clipPath(path) {
        this@drawWithContent.drawContent()
    }
}

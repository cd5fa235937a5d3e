/*
 * Draws two first-run onboarding overlays for a crash game's bet container. Each is a 70% black
 * scrim with rounded cutouts, plus a white border or bouncing arrows pointing at the cutouts, plus
 * hint text. Hole rectangles are computed in pixels from screen width, local density, the
 * container height `size` (treated as pixels) and a per-game scale factor from
 * CommonUtility.DensityAwareBetContainer. The same rects feed both the OverlayCutoutShape clip and
 * the pointerInput hit tests, so the drawn hole and the tested region match. PxToDpValue turns
 * pixel offsets back into dp for the sporty-kick multiplier drawn with the cashout overlay.
 */
package com.velravio.crash.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.common.ui.toPx
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.remote.models.MultiplierResponse
import com.velravio.crash.utils.CommonUtility
import com.velravio.crash.utils.OverlayCutoutShape
import kotlinx.coroutines.delay

@Composable
fun ComposeBeContainerOnboarding(
    gameName: String,
    gameColor: BaseColors,
    size: Int,
    onDismiss: () -> Unit
) {
    LaunchedEffect(Unit) { delay(1000) }
    val config = LocalConfiguration.current
    val density = LocalDensity.current
    // Screen width in pixels, e.g. 360dp at density 3 gives 1080f; all hole math below is in
    // pixels in the root Box's coordinates.
    val widthInPx = config.screenWidthDp * density.density

    val borderWidth = with(density) { 1.dp.toPx() }
    val gap = with(density) { 16.dp.toPx() }
    // One fifth of the screen width (216f at 1080px); it sizes the arrow image and lifts the hint
    // Row above the hole.
    val holeSize = widthInPx / 5
    val holeSizeDp = with(density) { holeSize.toDp() }
    // Falls back to 0.33f when the map has no entry for gameName.
    val scaleFactor = CommonUtility.DensityAwareBetContainer(size, widthInPx.toInt())[gameName] ?: 0.33f
    val halfGap = gap / 2
    // Twice the border width; it is subtracted from both hole dimensions.
    val holePadding = 2 * borderWidth
    // Width of the highlighted hole
    val holeLeft = (widthInPx - halfGap) / 2 - holePadding
    // Height of the highlighted hole
    val holeTop = size * scaleFactor + halfGap - holePadding
    // Used as the width of the Got it button, not a hole edge: 55% of the hole width, e.g. 522f *
    // 0.55 = 287.1f.
    val holeBottom = holeLeft * .55f
    // Height of the Got it button: 5% of size, 45f for size 900.
    val paddingBottom = (size * .05f)
    // Places the hole so its bottom sits one border width above size; with size 900, scale 0.33
    // and density 3, holeTop is 297 + 24 - 6 = 315f and holeY is 900 - 315 - 3 = 582f.
    val holeY = size - holeTop - borderWidth
    // X position of the hint Row: the width left after the button width, hole size, gap and a
    // 3.5th of the screen; at 1080px that is 1080 - 287.1 - 216 - 48 - 308.6 ≈ 220.3f.
    val holeRight = widthInPx - holeBottom - holeSize - gap - widthInPx / 3.5f
    // The hole starts one border width right of screen centre and is holeLeft wide, so at 1080px
    // it spans x 543 to 1065, leaving 15px at the right edge.
    val holeRect = Rect(
        offset = Offset(widthInPx / 2 + borderWidth, holeY),
        size = Size(holeLeft, holeTop),
    )
    val cornerRadius = with(density) { 16.dp.toPx() }

    Box (
        modifier = Modifier
            .fillMaxSize()
            .exposeToAccessibility("betcontainer_onboarding")
    ) {

        // Dims the whole area except holeRect, which OverlayCutoutShape cuts out with the 16dp
        // corner radius.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(OverlayCutoutShape(listOf(holeRect), cornerRadius))
                .background(Color.Black.copy(alpha = 0.7f))
                .pointerInput(holeRect) {
                    // The loop runs as long as the modifier is attached, and keying pointerInput
                    // on holeRect restarts it when the rect changes; only the first pointer change
                    // of each event is tested, and changes outside the hole are left unconsumed.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            val clicked = event.changes.first()
                            val clickedOnCutout = holeRect.contains(clicked.position)
                            // Taps inside the cutout are consumed
                            if (clickedOnCutout) {
                                clicked.consume()
                            }
                        }
                    }
                }
        )

        // Border around the highlighted hole
        Box(
            modifier = Modifier
                .offset(
                    x = with(density) { holeRect.left.toDp() },
                    y = with(density) { holeRect.top.toDp() }
                )
                .size(
                    width = with(density) { (holeRect.right - holeRect.left).toDp() },
                    height = with(density) { (holeRect.bottom - holeRect.top).toDp() }
                )
                .border(1.5.dp, Color.White, RoundedCornerShape(16.dp))
                .pointerInput(holeRect) {
                    // This border Box is itself offset to the hole, so clicked.position is local
                    // to the box, while holeRect is in parent coordinates. The position is
                    // therefore shifted by the hole's top-left corner before the contains test.
                    awaitPointerEventScope {
                        // Because this box covers exactly the hole, any position inside its bounds
                        // lands in holeRect after the shift, so each first change within the box
                        // is consumed.
                        while (true) {
                            val event = awaitPointerEvent()
                            val clicked = event.changes.first()
                            val clickedOnCutout = holeRect.contains(clicked.position + holeRect.topLeft)
                            // Taps inside the cutout are consumed
                            if (clickedOnCutout) {
                                clicked.consume()
                            }
                        }
                    }
                }
        )

        // Offsets are pixels converted to dp; y lifts the Row one hole size plus size/15 above the
        // hole top, e.g. 582 - 216 - 60 = 306f. size/15 is Int division, so 900 and 905 both give
        // 60.
        Row(
            modifier = Modifier.offset(
                x = with(density) { holeRight.toDp() },
                y = with(density) { (holeY - holeSize - size / 15).toDp() }
            )
        ) {
            // weight(1f) gives the text whatever Row width is left after the arrow, spacer and
            // button, and widthIn caps it at the _82sdp dimension.
            Text(
                CMSUpdate.findValue(
                    stringResource(R.string.onboarding_place_bet_cms),
                    stringResource(R.string.onboarding_place_bet_text)
                ),
                modifier = Modifier
                    .widthIn(max = Utils.dp(R.dimen._82sdp))
                    .padding(end = 8.dp)
                    .weight(1f)
                    .exposeToAccessibility("onboarding_place_bet_text"),
                color = Color.White,
                style = withDimenFont(SportyTheme.typography.extraBold, R.dimen._18ssp)
                    .copy(fontStyle = FontStyle.Italic)
            )

            // Laid out at one fifth of the screen width. The offset moves it 30dp down without
            // changing the Row layout, and padding applied after size shrinks the drawn area
            // inside that box by 16dp at top and right.
            Image(
                painter = painterResource(id = R.drawable.onb_arrow_down),
                contentDescription = "Arrow Icon",
                modifier = Modifier
                    .size(holeSizeDp)
                    .offset(y = 30.dp)
                    .padding(top = 16.dp, end = 16.dp)
                    .exposeToAccessibility("onboarding_arrow_image")
            )

            Spacer (
                modifier = Modifier
                    .width(8.dp)
            )

            // The button is holeBottom wide and paddingBottom tall (287.1f by 45f in the example),
            // and it is shifted down by holeSizeDp. Because clickable precedes padding, the whole
            // box calls onDismiss, the only dismiss path in this composable.
            Box(
                modifier = Modifier
                    .height(with(density) { paddingBottom.toDp() })
                    .width(with(density) { holeBottom.toDp() })
                    .offset(y = holeSizeDp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(gameColor.gotItButtonYellow, gameColor.gotItButtonOrange)
                        ),
                        RoundedCornerShape(8.dp)
                    )
                    .clickable { onDismiss() }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
                    .exposeToAccessibility("onboarding_got_it_button"),
                contentAlignment = Alignment.Center
            ) {
                AutoSizeText(
                    text = CMSUpdate.findValue(
                        stringResource(R.string.on_board_got_it_cms),
                        stringResource(R.string.got_it_txt),
                        null
                    ),
                    style = withDimenFont(SportyTheme.typography.extraBold, R.dimen._14ssp),
                    color = Color.Black
                )
            }
        }
    }
}

/**
 * Shows the cashout onboarding: a scrim with one or two holes over the bet buttons, bouncing
 * arrows above the requested holes and, for sporty-kick, the live multiplier.
 */
@Composable
fun ComposeCashoutOnboarding(
    gameDashName: String,
    gameName: String,
    gameColor: BaseColors,
    showLeft: Boolean,
    showRight: Boolean,
    showAll: Boolean,
    size: Int,
    multiplierResponse: MutableState<MultiplierResponse>
) {

    val context = LocalContext.current
    // If not first time, never show overlay

    val list = OnBoardingPreferenceUtils.getPrefList(context, gameDashName)
    val shouldSkipOverlay = if (list.isNotEmpty()) {
        // Reads index 1, not index 0; a list holding exactly one entry counts as not yet viewed.
        // A null isView counts as not yet viewed, so the overlay shows.
        val viewStatus = list.getOrNull(1)?.isView
        viewStatus ?: false
    } else false

    // These early returns leave nothing composed when the overlay is already viewed, when showAll
    // is true, or when neither side is requested; the infinite transition below is created only
    // after all three checks pass.
    if (shouldSkipOverlay) return
    if (showAll) return
    if (!showLeft && !showRight) return


    val config = LocalConfiguration.current
    val density = LocalDensity.current
    val height = config.screenHeightDp
    val widthInPx = config.screenWidthDp * density.density
    // Ratio map keyed by component name; betButton and space6 default to 0f when absent, which
    // yields zero-height holes.
    val composeSizeDps = CommonUtility.DensityAwareBetContainerComponents(size, widthInPx)
    val scaleFactor = CommonUtility.DensityAwareBetContainer(size, widthInPx.toInt())[gameName] ?: 0.33f
    val betButtonRatio = composeSizeDps["betButton"] ?: 0f
    val space1 = composeSizeDps["space1"]
    val autoText = composeSizeDps["autoText"]
    val autoSpace = composeSizeDps["autoSpace"]
    val autoToggle = composeSizeDps["autoToggle"]
    val space2 = composeSizeDps["space2"]
    val minMax = composeSizeDps["minMax"]
    val space3 = composeSizeDps["space3"]
    val betAmount = composeSizeDps["betAmount"]
    val space4 = composeSizeDps["space4"]
    val melveDorButtons = composeSizeDps["melveDorButtons"]
    val space5 = composeSizeDps["space5"]
    val cashoutBtnRatio = composeSizeDps["space6"] ?: 0f
    val betButtonHeightRatio = betButtonRatio * scaleFactor
    val bottomOffset = size.toFloat()
    // Cashout button height in pixels, scale × space6 ratio × size; e.g. 0.33 × 0.1 × 900 = 29.7f.
    val cashoutBtnHeight = scaleFactor * cashoutBtnRatio * 1f * bottomOffset
    // The value from convertPxToDp is treated as dp and turned back into pixels with the local
    // density; it is also reused below as a dp inset.
    val cashoutBtnHeightDp = convertPxToDp(cashoutBtnHeight)
    val cashoutBtnHeightPx = with(density) { cashoutBtnHeightDp.dp.toPx() }
    // 24dp of total horizontal padding, converted with the imported toPx extension.
    val holePadding = 8.dp.toPx() * 3
    // Each hole takes half of the width left after the padding and four cashout heights; at
    // 1080px, density 3 and 29.7px this is (1080 - 72 - 118.8) / 2 = 444.6f.
    val holeSize = (widthInPx - holePadding - cashoutBtnHeightPx * 4) / 2

    val submitBtnHeight = betButtonHeightRatio * bottomOffset
    // Puts the hole bottom 4dp plus the cashout height above size; the hole height equals the
    // submit height, betButton ratio × scale × size.
    val holeTop = bottomOffset - submitBtnHeight - (4.dp.toPx() + cashoutBtnHeight)
    // Both holes are inset by this many dp from their screen edge: the left hole starts there and
    // the right hole ends there, so the pair is mirrored about the centre.
    val arrowInsetDp = cashoutBtnHeightDp + 8
    val holeRight = Offset(widthInPx - holeSize - arrowInsetDp.dp.toPx(), holeTop)
    val holeLeft = Offset(with(density) { arrowInsetDp.dp.toPx() }, holeTop)

    val cutoutRects = arrayListOf<Rect>()
    val holeRectLeft = Rect(holeLeft, Size(holeSize, submitBtnHeight))

    val holeRectRight = Rect(holeRight, Size(holeSize, submitBtnHeight))

    // Only requested sides are added, and the list drives both the clip and the hit test, so a
    // hidden side is neither cut out nor passed through.
    if(showLeft) {
        cutoutRects.add(holeRectLeft)
    }
    if(showRight) {
        cutoutRects.add(holeRectRight)
    }

    // Corner radius for the holes, 1.25% of size: 11.25f for size 900.
    val betBtnHeightTop = 0.05f * size / 8 * 2
    // Side length of each arrow image: one fifth of the screen width in dp.
    val widthDp = with(density) { (widthInPx / 5).toDp() }

    val bounceTransition = rememberInfiniteTransition(label = "bounce")
    // Moves between 0 and -2.2% of size in pixels (-19.8f for size 900), taking 400ms each way, so
    // the arrows rise and fall on an 800ms cycle; the value is converted to dp where it is used.
    val bounceOffset by bounceTransition.animateFloat(
        initialValue = 0f,
        targetValue = -(0.022f * bottomOffset),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 400, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "bounceAnim"
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
    )
    {

        Box(
            modifier = Modifier
                .matchParentSize()
                .clip(OverlayCutoutShape(cutoutRects, betBtnHeightTop))
                .background(Color.Black.copy(alpha = 0.7f))
                .pointerInput(cutoutRects) {
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent()
                            val clicked = event.changes.first()

                            // Check if tap is within any cutout hole
                            val clickedOnCutout = cutoutRects.any { it.contains(clicked.position) }

                            // If tapped on actual content (not cutout), consume the event
                            if (!clickedOnCutout) {
                                clicked.consume()
                            }
                        }
                    }
                }
                .exposeToAccessibility("cashout_onboarding")
        )

        // Centres the arrow over the right hole (half the hole width plus its x, minus half the
        // arrow) and places it 20dp plus its own height above the hole top, with the bounce added.
        Image(
            painter = painterResource(id = R.drawable.onb_hover_arrow),
            contentDescription = "Right Arrow",
            modifier = Modifier
                .size(widthDp)
                .offset(
                    x = (convertPxToDp(holeSize) / 2).dp + with(density) { holeRight.x.toDp() } - widthDp / 2,
                    y = with(density) { bounceOffset.toDp() } + (with(density) { holeTop.toDp() } - widthDp - 20.dp)
                )
                .graphicsLayer {
                    // Rotated 90 degrees, then nudged 8dp down; clip = false lets the rotated
                    // image draw outside its bounds.
                    rotationZ = 90f
                    translationY = 8.dp.toPx()
                    clip = false
                }
                .alpha(if (showRight) 1f else 0f)
                .zIndex(2f)
        )


        // Mirrors the right arrow using holeLeft.x. Both arrows are always laid out, and a hidden
        // side only draws at alpha 0; zIndex 2 keeps the arrows above the scrim.
        Image(
            painter = painterResource(id = R.drawable.onb_hover_arrow),
            contentDescription = "Left Arrow",
            modifier = Modifier
                .size(widthDp)
                .offset(
                    x = (convertPxToDp(holeSize) / 2).dp + with(density) { holeLeft.x.toDp() } - widthDp / 2,
                    y = with(density) { bounceOffset.toDp() } + (with(density) { holeTop.toDp() } - widthDp - 20.dp)
                )
                .graphicsLayer {
                    rotationZ = 90f
                    translationY = 8.dp.toPx()
                    clip = false
                }
                .alpha(if (showLeft) 1f else 0f)
                .zIndex(2f)
        )
    }

    // Emitted beside the overlay Box rather than inside it, so the caller's parent lays it out;
    // reading multiplierResponse.value recomposes this block on each state update.
    if(gameName == "sporty-kick") {
        val messageType = multiplierResponse.value.messageType
        // Visible only for ROUND_ONGOING and ROUND_END_WAIT; alpha 0 keeps it laid out but
        // undrawn. The offset lifts the centred content by 10% of size, converted with
        // PxToDpValue.
        Box(
            modifier = Modifier
                .alpha(if (messageType != "ROUND_ONGOING" && messageType != "ROUND_END_WAIT") 0f else 1f)
                .fillMaxSize()
                .offset(y = PxToDpValue(-size * 0.1f).dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Alpha 0 hides this bold _16ssp text while it still takes a line of height in the
                // Column above the multiplier.
                Text(
                    text = Constants.EMPTY_STRING,
                    modifier = Modifier.alpha(0f),
                    style = withDimenFont(
                        SportyTheme.typography.bold,
                        R.dimen._16ssp
                    ),
                )

                // Font size is chosen by string length, with null counting as 0: "1234.5678" (9)
                // gets _40ssp, "1234.56" (7) gets _50ssp, and "12.34" (5) reaches the gameName
                // check, which is true in this block, and gets _60ssp.
                Text(
                    text = "${multiplierResponse.value.currentMultiplier}x",
                    modifier = Modifier
                        .exposeToAccessibility("onboarding_multiplier"),
                    color = if (messageType == "ROUND_ONGOING") Color.White else Color.Red,
                    style = withDimenFont(
                        SportyTheme.typography.extraBold,
                        when {
                            (multiplierResponse.value.currentMultiplier?.length
                                ?: 0) >= 9 -> R.dimen._40ssp
                            (multiplierResponse.value.currentMultiplier?.length
                                ?: 0) >= 7 -> R.dimen._50ssp
                            gameName == "sporty-kick" -> R.dimen._60ssp
                            else -> R.dimen._50ssp
                        }
                    ).copy(
                        shadow = Shadow(
                            color = if (messageType == "ROUND_ONGOING") Color(0x8BFFFFFF) else Color.Red,
                            offset = Offset.Zero,
                            blurRadius = if (messageType == "ROUND_ONGOING") {
                                // The 11sp blur in pixels gives the white glow during
                                // ROUND_ONGOING; the red shadow has zero blur and zero offset, so
                                // it lies directly under the glyphs.
                                with(LocalDensity.current) { 11.sp.toPx() }
                            } else {
                                with(LocalDensity.current) { 0.sp.toPx() }
                            }
                        )
                    )
                )
            }
        }
    }

}

/**
 * Divides px by the current density and returns the dp number as a bare Float, e.g. -90f at
 * density 3 gives -30f, which the caller wraps with .dp; it is composable only because it reads
 * LocalDensity.
 */
@Composable
fun PxToDpValue(px: Float): Float {
    return with(LocalDensity.current) {
        px.toDp().value
    }
}

/*
 * Shows a full-screen onboarding overlay that walks through a list of OnboardingPage entries, one
 * pager page each, over a dimmed screen with one highlighted region. Each page dims the screen,
 * cuts out and outlines a rectangle whose vertical offset is counted up from the bottom edge, and
 * places an arrow and a title from screen percentages. Below the pager, a control block placed by
 * the shown page's ctaRowPosition holds page dots, a skip link and a next/done button. Swiping is
 * off, so only the next button moves the pager, and the caller hears of progress only through
 * onNext and onDismiss, both given the shown page index. The two Modifier helpers turn screen
 * percentages into an offset and a size in dp.
 */
package com.velravio.crashInitiated.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.request.ImageRequest
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.OnboardingPage
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.crash.components.util.convertPxToDp
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import kotlinx.coroutines.launch

/**
 * The screen height comes from the caller as screenHeightPx, while the width is read from the
 * configuration, so the two axes can be measured differently.
 */
@Composable
fun ComposeCrashInitiatedOnBoarding(gameColor:BaseColors, screenHeightPx: Int, onboardingPages: List<OnboardingPage>, currentPage: Int, onNext: (currentPage: Int) -> Unit, onDismiss: (currentPage: Int) -> Unit) {
    // Scope for the page animation started in the next button's click handler, which is not a
    // composable context and cannot call the suspend animateScrollToPage directly.
    val coroutineScope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density  = LocalDensity.current.density
    // Width in pixels as a Float, e.g. 360dp at density 3 gives 1080f; every horizontal percentage
    // below is multiplied by it.
    val screenWidthPx = screenWidthDp * density
    // One sixth of the screen width, back in dp: 1080px / 6 = 180px, which is 60dp at density 3;
    // used as the arrow's size.
    val cutoutSpacing = LocalDensity.current.run { ((screenWidthPx / 6f).toDp()) }
    // The incoming page only picks the starting page; 7 with three pages is clamped to 2. With an
    // empty list lastIndex is -1, so coerceIn(0, -1) throws IllegalArgumentException.
    val pagerState = rememberPagerState(
        initialPage = currentPage.coerceIn(0, onboardingPages.lastIndex),
        pageCount = { onboardingPages.size })
    // Shadows the parameter: from here on currentPage is the pager's current page, so the
    // callbacks and the ctaRowPosition and nextButtonHeightRatio lookups follow the page actually
    // shown.
    val currentPage = pagerState.currentPage
    // Pages are always drawn with the arrow variant instead of the image
    val showArrow = true

    Box(modifier = Modifier.fillMaxSize()) {

        // userScrollEnabled = false leaves the next button's animateScrollToPage as the only way
        // to change page.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            userScrollEnabled = false
        ) { page ->
            val onboarding = onboardingPages[page]
            val screenHeight = screenHeightPx.toFloat()
            // cutout.offset.y is a distance measured up from the bottom edge: with a 2000px screen
            // and offset.y 500, the cutout top is at 1500px.
            val cutoutTop = screenHeight - onboarding.cutout.offset.y
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Dimmed overlay with the highlighted area cut out
                val cutoutRect = onboarding.cutout.toRect()
                // Keeps the left, right and height from toRect but replaces the vertical position
                // with cutoutTop, so a 120px-tall rect spans 1500 to 1620 in the example above.
                val cutouts = listOf(
                    Rect(cutoutRect.left, cutoutTop, cutoutRect.right, cutoutRect.bottom - cutoutRect.top + cutoutTop)
                )
                // The Dp corner radius is converted to pixels to match the pixel Rects given to
                // the shape; the border below uses the same radius in dp.
                val cornerRadiusPx = LocalDensity.current.run { onboarding.cutout.cornerRadius.toPx() }
                // The clip comes before the background, so the 80% black fill is drawn only inside
                // the area OverlayCutoutShape describes.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(OverlayCutoutShape(cutouts, cornerRadiusPx))
                        .background(Color.Black.copy(alpha = 0.8f), RectangleShape)
                )
                // Border around the highlighted area
                Box(
                    modifier = Modifier
                        .offset(
                            LocalDensity.current.run { convertPxToDp(onboarding.cutout.offset.x) },
                            LocalDensity.current.run { convertPxToDp(screenHeight - onboarding.cutout.offset.y) }
                        )
                        .size(
                            LocalDensity.current.run { convertPxToDp(onboarding.cutout.size.width) },
                            LocalDensity.current.run { convertPxToDp(onboarding.cutout.size.height) }
                        )
                        .border(1.5.dp, Color.White, RoundedCornerShape(onboarding.cutout.cornerRadius))
                )
                // arrowFLip feeds rotationX, which graphicsLayer reads in degrees; 180 turns the
                // downward arrow upside down so it points up, 0 leaves it as drawn.
                var arrowFlip = onboarding.arrowFLip
                // Image height in pixels, used only by positionByPercent so that imagePercentY
                // marks the image's bottom edge; 0.25 of 2000px is 500px.
                val imageHeight = onboarding.imagePercentHeight * screenHeight
                if (!showArrow) {
                    SgAsyncImage(
                        ImageRequest.Builder(LocalContext.current).data(onboarding.imageUrl).build(),
                        "Militao",
                        Modifier
                            .positionByPercent(
                                screenWidthPx,
                                screenHeightPx,
                                onboarding.imagePercentX,
                                onboarding.imagePercentY,
                                LocalDensity.current,
                                imageHeight
                            )
                            .sizeByScreenPercent(screenHeightPx, onboarding.imagePercentHeight, 1f)
                    )
                } else {
                    // The arrow is cutoutSpacing square and its top-left corner sits at the Arrow
                    // percentages of the screen, e.g. 0.5 × 1080px = 540px from the left.
                    Image(
                        painter = painterResource(R.drawable.onb_arrow_down),
                        contentDescription = "Arrow Icon",
                        modifier = Modifier
                            .size(cutoutSpacing)
                            .offset(
                                convertPxToDp(onboarding.imagePercentXArrow * screenWidthPx),
                                convertPxToDp(onboarding.imagePercentYArrow * screenHeight)
                            )
                            .graphicsLayer {
                                rotationX = arrowFlip
                            },
                    )
                }
                // Title Text (Percent based)
                // Dynamic Title Text Position
                var titleX = onboarding.titlePercentX * screenWidthPx
                // The title box spans from titlePercentX to titlePercentEndX of the width: 0.1 and
                // 0.9 on a 1080px screen give x 108px and a width of 864px.
                var titleWidth = convertPxToDp(onboarding.titlePercentEndX * screenWidthPx - titleX)
                var titleY = onboarding.titlePercentY * screenHeight
                var imageY = onboarding.imagePercentY
                // With the arrow shown, the Arrow-suffixed percentages replace the plain ones for
                // the title's x, width and y.
                if (showArrow) {
                    titleX = onboarding.titlePercentXArrow * screenWidthPx
                    titleWidth = convertPxToDp(onboarding.titlePercentEndXArrow * screenWidthPx - titleX)
                    titleY = onboarding.titlePercentYArrow * screenHeight
                    imageY = onboarding.imagePercentYArrow
                }
                // Measured title height in pixels, kept per page; it starts at 0 and is set by
                // onGloballyPositioned after the first layout, which triggers a recomposition.
                var titleHeight by remember { mutableStateOf(0) }

                // Subtracting the measured height puts the title's bottom edge on titleY; on the
                // first frame its top sits there until the height arrives. The 5.dp floor keeps a
                // title near the top on screen: titleY 40px minus a 90px height clamps to 5dp.
                Text(
                    text = onboarding.title,
                    modifier = Modifier
                        .offset(
                            convertPxToDp(titleX),
                            maxOf(convertPxToDp(titleY - titleHeight), 5.dp)
                        )
                        .width(titleWidth)
                        .onGloballyPositioned { coords ->
                            titleHeight = coords.size.height
                        },
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    softWrap = true,
                    maxLines = 2,
                    style = SportyTheme.typography.extraBold.withDimenFont(R.dimen._19ssp)
                        .copy(fontStyle = FontStyle.Italic),
                )
            }
        }

        // One thirtieth of the screen width (1080px gives 36px), used as side padding on both
        // nested columns, so the controls are inset twice this amount.
        val bottomRowHeight = convertPxToDp(screenWidthPx / 30)

        Column(
            modifier = Modifier
                .offset(y = LocalDensity.current.run {
                    // The control block's top is ctaRowPosition of the caller's screen height for
                    // the page now shown, e.g. 0.8 × 2000px = 1600px, so it moves when the page
                    // changes.
                    convertPxToDp(onboardingPages[currentPage].ctaRowPosition * screenHeightPx)
                })
                .fillMaxWidth()
                .padding(start = bottomRowHeight, end = bottomRowHeight),
            horizontalAlignment = Alignment.End
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = bottomRowHeight, end = bottomRowHeight, bottom = 16.dp),
                horizontalAlignment = Alignment.End
            ) {
                // Indicator dots
                Box(
                    modifier = Modifier
                        .height(12.dp)
                        .fillMaxWidth(0.3f),
                    contentAlignment = Alignment.Center
                ) {
                    Row(horizontalArrangement = Arrangement.Center) {
                        // One dot per page; the dot matching the pager's current page is white and
                        // the rest gray.
                        repeat(onboardingPages.size) { index ->
                            val selected = index == pagerState.currentPage
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp)
                                    .size(8.dp)
                                    .background(
                                        color = if (selected) Color.White else Color.Gray,
                                        shape = CircleShape
                                    )
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // SKIP Button (Show only if not last page)
                    if (pagerState.currentPage < onboardingPages.lastIndex) {
                        // The label comes from CMSUpdate.findValue, given the CMS key resource
                        // first and the bundled skip text second.
                        var text:String = CMSUpdate.findValue(
                            stringResource(R.string.on_board_skip_cms),
                            stringResource(R.string.skip_txt)
                        )
                        Text(
                            text = text,
                            modifier = Modifier
                                .clickable {
                                    // Reports the page shown when skip is tapped; the pager itself
                                    // is not moved here.
                                    onDismiss(currentPage)
                                }
                                .exposeToAccessibility("skip_button"),
                            color = Color.White,
                            fontSize = dimensionResource(R.dimen._16ssp).value.sp,
                            style = TextStyle(textDecoration = TextDecoration.Underline),
                        )
                    } else {
                        // On the last page a 50dp spacer takes the skip link's place, so
                        // SpaceBetween still holds the button at the right end.
                        Spacer(modifier = Modifier.width(50.dp))
                    }

                    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
                    // widthPercentage holds the page's nextButtonHeightRatio, multiplied by the
                    // configuration's height in dp rather than screenHeightPx: 0.06 × 800dp gives
                    // a 48dp tall button.
                    val widthPercentage = onboardingPages[currentPage].nextButtonHeightRatio
                    var buttonHeight = widthPercentage * screenHeightDp

                    // Button Row
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.4f)
                            .height(buttonHeight.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                Brush.verticalGradient(listOf(Color(0xFFFFEF00), Color(0xFFFF9400)))
                            )
                            .clickable {
                                // onNext always runs first with the shown page. On any page but
                                // the last the pager then animates one page on; on the last,
                                // onDismiss follows, so the caller gets both callbacks in that
                                // order.
                                onNext(currentPage)
                                if (pagerState.currentPage + 1 < onboardingPages.size) {
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                    }
                                } else {
                                    onDismiss(currentPage)
                                }

                            }
                            .exposeToAccessibility(
                                if (pagerState.currentPage == onboardingPages.lastIndex) "got_it_button" else "next_button"
                            ),
                        contentAlignment = Alignment.Center
                    ) {

                        // The last page shows the done text and carries the got_it_button tag; any
                        // other page shows next. Both labels go through CMSUpdate.findValue like
                        // the skip label.
                        var text:String = if (pagerState.currentPage == onboardingPages.lastIndex) {
                            CMSUpdate.findValue(
                                stringResource(R.string.on_board_done_cms),
                                stringResource(R.string.done_txt)
                            )
                        } else {
                            CMSUpdate.findValue(
                                stringResource(R.string.on_board_next_cms),
                                stringResource(R.string.next_txt)
                            )
                        }
                        Text(
                            text = text,
                            modifier = Modifier.padding(horizontal = 12.dp),
                            color = Color(0xFF1A1A1A),
                            fontSize = dimensionResource(R.dimen._14ssp).value.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_bold)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}


/**
 * Offsets the receiver by screen percentages; the y offset subtracts imageHeightPx, so percentY
 * places the bottom edge: 2000px × 0.6 − 500px puts the top at 700px.
 */
@Composable
fun Modifier.positionByPercent(
    screenWidthPx: Float,
    screenHeightPx: Int,
    percentX: Float,
    percentY: Float,
    density: Density,
    imageHeightPx: Float
): Modifier {
    return this.offset(
        convertPxToDp(screenWidthPx * percentX),
        convertPxToDp(screenHeightPx * percentY - imageHeightPx)
    )
}


/**
 * Sizes the receiver so its height is a fraction of the screen height and its width is aspectRatio
 * times that: 2000px × 0.2 gives 400px tall, and with aspectRatio 1 also 400px wide.
 */
@Composable
fun Modifier.sizeByScreenPercent(
    screenHeightPx: Int, screenHeightPercent: Float, aspectRatio: Float
): Modifier {
    val heightPx = screenHeightPx * screenHeightPercent
    return this.size(convertPxToDp(aspectRatio * heightPx), convertPxToDp(heightPx))
}

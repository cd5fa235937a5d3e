/*
 * Draws the bottom sheet that invites a player to join a cash-out tournament. The sheet shows a
 * title, the prize pool, participant and start-time cards, tabs that switch between a prize table
 * and HTML terms, and optional snooze and join buttons, with a trophy image overlapping its top
 * edge. Behind the sheet, CoefficientAndCashOutLayout shows the coefficient and cash-out buttons.
 * The sheet measures its own height once per orientation and passes the screen fraction left above
 * it to that layout. The prize table and the terms view share one height rule, so switching tabs
 * keeps the sheet the same size. A snooze click logs analytics and casino events before its
 * callback runs, while join and close call their callbacks directly.
 */
package com.velravio.commons.tournament.compose

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.velravio.aggregator.R
import com.velravio.cdnFallback.asyncImage.SgAsyncImage
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.compose.CoefficientAndCashOutLayout
import com.velravio.commons.models.ComposeCashOutModel
import com.velravio.commons.models.ComposeCoeffModel
import com.velravio.commons.tournament.model.TournamentJoinConfirmationData
import com.velravio.commons.tournament.util.TournamentCustomColors
import com.velravio.commons.tournament.util.TournamentHtmlTemplate
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CasinoLogger
import com.velravio.commons.utils.Utility
import com.velravio.compose.CMS
import com.velravio.compose.CMSCustom
import com.velravio.compose.CMSModel
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import java.util.HashMap
import java.util.Locale
import kotlin.math.abs

/**
 * Close icon built from the tournament close drawable and tinted white, for use in the
 * join-confirmation screen.
 */
@Composable
fun joinConfirmationCloseIcon() {
    Icon(
        painter = painterResource(id = R.drawable.close_tournament),
        contentDescription = "Close",
        tint = Color.White
    )
}

/**
 * Icon built from the paused-notifications drawable and tinted light grey.
 */
@Composable
fun notificationsPausedIcon() {
    Icon(
        painter = painterResource(id = R.drawable.notifications_paused),
        contentDescription = "Notification",
        tint = Color(0xFFB2B2B2)
    )
}

/**
 * Declared on RowScope, so it can only be called from a row-scoped slot such as a Button's
 * content. It shows the localized JOIN text uppercased in bold black.
 */
@Composable
fun RowScope.joinButtonLabel() {
    Text(
        text = CMS.JOIN.localized.uppercase(),
        color = Color.Black,
        textAlign = TextAlign.Center,
        style = SportyTheme.typography.bold.withDimenFont(R.dimen._13ssp),
    )
}

/**
 * When data is null, the texts are empty, the start card shows "--", and the participants card and
 * join buttons are hidden. coefficient and cashOut may be null, which hides every cash-out button.
 * sheetFraction reaches the coefficient layout only when showCoefficient is true; otherwise 0 is
 * passed.
 */
@Composable
fun TournamentJoinConfirmation(
    data: TournamentJoinConfirmationData? = null,
    onClose: () -> Unit,
    onJoin: () -> Unit = {},
    onSnooze: () -> Unit = {},
    coefficient: State<ComposeCoeffModel?>?,
    cashOut: State<ComposeCashOutModel?>?,
    onCashOut: () -> Unit = {},
    onSecondCashOut: () -> Unit = {},
    showCoefficient: Boolean = false,
    sheetFraction: Float,
    coefficientTextSize: Int = R.dimen._42ssp
) {
    // Index 0 is Prizes and 1 is Terms, matching the order of tabs below. The value is held with
    // remember rather than rememberSaveable, so it returns to Prizes whenever the composition is
    // recreated, for example on activity recreation.
    var selectedTab by remember { mutableIntStateOf(0) }
    // The position in this list is the tab index: the content switch further down treats index 0
    // as the prize table and every other index as the terms view.
    val tabs = listOf(CMS.PRIZES.getLocalized(), CMS.TNC.getLocalized())
    // True when either cash-out button is visible. It shrinks and lowers the trophy, and on short
    // devices it halves the height of the prize and terms area.
    val showCashout = cashOut?.value?.showCashout2 == true || cashOut?.value?.showCashout1 == true

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TournamentCustomColors.BOTTOM_SHEET_BG)
            // Swallow taps on the sheet background
            .pointerInput(Unit) { detectTapGestures { } }
    ) {
        // The screen height in pixels is the denominator for the measured sheet fraction. For
        // example, screenHeightDp 800 at density 2.75 gives 2200 px.
        val configuration = LocalConfiguration.current
        val screenHeightPx = with(LocalDensity.current) { configuration.screenHeightDp.dp.toPx() }
        // Saved across recreation. It starts at 0, so until the sheet is measured the coefficient
        // layout receives 1 - 0 - 0.05 = 0.95.
        var contentHeightFraction by rememberSaveable { mutableFloatStateOf(0f) }
        // Keyed by orientation, so a rotation resets this to false and the next layout pass
        // measures the sheet again for the new screen height.
        var isContentMeasured by rememberSaveable(configuration.orientation) { mutableStateOf(false) }

        // An empty coefficient text is used when there is no state or no model.
        val coeff = coefficient?.value?.coefficientText ?: ""
        val coeffTextColor = coefficient?.value?.textColor
        // The visibility flag is true if any cash-out button or the coefficient is shown. The last
        // argument is the screen fraction above the sheet minus a 0.05 margin, clamped to 0..1.
        // For example, a sheet measured at 0.55 gives 1 - 0.55 - 0.05 = 0.40.
        CoefficientAndCashOutLayout(
            coeff,
            coeffTextColor,
            cashOut,
            { onCashOut() },
            { onSecondCashOut() },
            cashOut?.value?.showCashout2 == true || cashOut?.value?.showCashout1 == true || showCoefficient,
            if (showCoefficient) sheetFraction else 0f,
            coefficientTextSize,
            (1f - contentHeightFraction - 0.05f).coerceIn(0f, 1f)
        )

        // Aligned to the bottom of the full-screen box, so the sheet sits at the bottom and the
        // coefficient layout keeps the space above it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                // Measure the content height once per orientation as a fraction of the screen height
                .onGloballyPositioned { coords ->
                    if (!isContentMeasured) {
                        // The height in pixels divided by the screen height gives the fraction,
                        // clamped to 0..1. For example, 1210 px / 2200 px = 0.55.
                        val fraction = (coords.size.height / screenHeightPx).coerceIn(0f, 1f)
                        // The state is written only when the value moves by more than 0.001, which
                        // avoids a recomposition for a value that is effectively unchanged.
                        if (abs(fraction - contentHeightFraction) > 0.001f) {
                            contentHeightFraction = fraction
                        }
                        // Set after the first layout pass. Later height changes in the same
                        // orientation, such as a tab switch or the buttons appearing, do not
                        // update the fraction.
                        isContentMeasured = true
                    }
                }
        ) {
            // TopCenter alignment places the trophy, which is declared after the sheet and so
            // drawn over it, at the horizontal centre of the sheet's top edge.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                // The gold edge wraps the sheet background, so a 1dp gradient line shows above the
                // sheet.
                TournamentYellowStroke {
                    // This content lambda is box-scoped, which is what lets the close button below
                    // use align(Alignment.TopEnd).
                    TournamentBottomSheetBg(400) {
                        // The top padding pushes the title down from the sheet's top edge, where
                        // the trophy and the close button are drawn.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = Utils.dp(R.dimen._35sdp)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = data?.title.orEmpty(),
                                color = TournamentCustomColors.COLOR_YELLOW_TEXT,
                                style = SportyTheme.typography.boldItalic.withDimenFont(R.dimen._19sdp)
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = CMS.COLLECT_POINTS_EVERY_CASH_OUT.getLocalized(),
                                color = Color.White,
                                style = SportyTheme.typography.regular.withDimenFont(R.dimen._10ssp)
                            )
                            Spacer(modifier = Modifier.height(Utils.dp(R.dimen._12sdp)))
                            // Locale.ROOT keeps the uppercasing independent of the device locale.
                            Text(
                                text = CMS.PRIZE_POOL.getLocalized().uppercase(Locale.ROOT),
                                color = Color.White,
                                style = SportyTheme.typography.regular.withDimenFont(R.dimen._10ssp)
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = data?.amount.orEmpty(),
                                color = Color.White,
                                style = SportyTheme.typography.bold.withDimenFont(R.dimen._20ssp)
                            )
                            Spacer(modifier = Modifier.height(Utils.dp(R.dimen._12sdp)))
                            // Both cards carry weight 1, so they split the width equally. When the
                            // participants card is skipped, the start card alone takes the full
                            // width.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Utils.dp(R.dimen._9sdp)),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The participants card and its spacer are skipped when the value
                                // is null, empty, or the literal text "null", as in the preview
                                // data.
                                if (data?.totalParticipants != "null" && !data?.totalParticipants.isNullOrEmpty()) {
                                    Box(modifier = Modifier.weight(1f)) {
                                        InfoCard(
                                            label = CMS.PARTICIPANTS.getLocalized(),
                                            value = data?.totalParticipants ?: "--"
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(Utils.dp(R.dimen._9sdp)))
                                }
                                Box(modifier = Modifier.weight(1f)) {
                                    // Shows "--" when there is no data or no start time.
                                    InfoCard(label = CMS.STARTS_IN.getLocalized(), value = data?.startsIn ?: "--")
                                }
                            }
                            Spacer(modifier = Modifier.height(4.dp))
                            // The indicator takes tabPositions[selectedTab]. selectedTab is only
                            // ever set to an index from tabs, so it stays within the positions
                            // list.
                            TabRow(
                                selectedTabIndex = selectedTab,
                                containerColor = Color.Transparent,
                                indicator = { tabPositions ->
                                    TabRowDefaults.Indicator(
                                        modifier = Modifier
                                            .tabIndicatorOffset(tabPositions[selectedTab])
                                            .height(1.5.dp),
                                        color = TournamentCustomColors.COLOR_YELLOW_TEXT
                                    )
                                }
                            ) {
                                // Clicking a tab stores its index, which recomposes the sheet and
                                // swaps the content shown below the tabs.
                                tabs.forEachIndexed { index, title ->
                                    val selected = selectedTab == index
                                    Tab(
                                        selected = selected,
                                        onClick = { selectedTab = index },
                                        modifier = Modifier.drawBehind {
                                            // Thin underline for the tabs that are not selected
                                            if (!selected) {
                                                // The line is drawn at y = size.height, the tab's
                                                // bottom edge, with the stroke centred on it. The
                                                // selected tab has no grey line because the yellow
                                                // indicator takes its place.
                                                val strokeWidth = 1.5.dp.toPx()
                                                val y = size.height
                                                drawLine(
                                                    color = Color.Black.copy(alpha = 0.2f),
                                                    start = Offset(0f, y),
                                                    end = Offset(size.width, y),
                                                    strokeWidth = strokeWidth
                                                )
                                            }
                                        },
                                        text = {
                                            Text(
                                                text = title,
                                                color = if (selected) TournamentCustomColors.COLOR_YELLOW_TEXT else Color.White,
                                                style = (if (selected) SportyTheme.typography.bold else SportyTheme.typography.regular).withDimenFont(R.dimen._11ssp)
                                            )
                                        }
                                    )
                                }
                            }
                            Spacer(modifier = Modifier.height(Utils.dp(R.dimen._9sdp)))

                            // Tab 0 shows the prize table; any other index shows the HTML terms.
                            if (selectedTab == 0) {
                                PrizeTable(
                                    list = data?.prizeListMap ?: emptyList(),
                                    currency = data?.currency.orEmpty(),
                                    showCoefficient = showCoefficient,
                                    showCashout = showCashout
                                )
                            } else {
                                // This uses the same height rule as PrizeTable. With
                                // screenHeightDp 700, a short device with cash-out visible gets
                                // 70dp; otherwise the area is 140dp. The short-device test uses
                                // whole-display metrics, while the height comes from the
                                // configuration.
                                val boardHeight = if (deviceHeightIsLow() && showCashout) {
                                    LocalConfiguration.current.screenHeightDp * 0.1f
                                } else {
                                    LocalConfiguration.current.screenHeightDp * 0.2f
                                }
                                // The tournament data fills the terms placeholders inside
                                // WebViewContent.
                                WebViewContent(
                                    Modifier
                                        .padding(horizontal = Utils.dp(R.dimen._9sdp))
                                        .height(boardHeight.dp)
                                        .fillMaxWidth(),
                                    data
                                )
                            }

                            // The buttons appear only when showJoinButtons is true, so null data
                            // hides them.
                            if (data?.showJoinButtons == true) {
                                // Snooze + Join buttons
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(Utils.dp(R.dimen._9sdp))
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .height(Utils.dp(R.dimen._34sdp)),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // The event is logged before the callback runs, so it is
                                        // recorded even if onSnooze closes the sheet.
                                        IconButton(
                                            onClick = {
                                                logTournamentEvent("tournament_snooze_clicked")
                                                onSnooze()
                                            },
                                            modifier = Modifier
                                                .background(Color(0xFF2C2C2C), RoundedCornerShape(5.dp))
                                                .width(Utils.dp(R.dimen._34sdp))
                                        ) {
                                            Icon(
                                                imageVector = Icons.Default.Notifications,
                                                contentDescription = null,
                                                tint = Color.White
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(Utils.dp(R.dimen._9sdp)))
                                        // The gradient is painted on this box while the Button
                                        // inside has a transparent container, so the gradient
                                        // shows through. The clip keeps the button's drawing
                                        // inside the rounded corners.
                                        Box(
                                            modifier = Modifier
                                                .height(Utils.dp(R.dimen._34sdp))
                                                .weight(1f)
                                                .background(
                                                    Brush.horizontalGradient(
                                                        listOf(
                                                            TournamentCustomColors.REMIND_ME_COLOR1,
                                                            TournamentCustomColors.REMIND_ME_COLOR2
                                                        )
                                                    ),
                                                    RoundedCornerShape(5.dp)
                                                )
                                                .clip(RoundedCornerShape(5.dp))
                                        ) {
                                            // onJoin is called directly and logs no analytics
                                            // event, unlike snooze.
                                            Button(
                                                onClick = onJoin,
                                                modifier = Modifier.fillMaxSize(),
                                                shape = RoundedCornerShape(5.dp),
                                                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                                            ) {
                                                Text(
                                                    text = CMS.JOIN.getLocalized(),
                                                    color = Color.White,
                                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._11sdp)
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The button is aligned to the top-right corner of the sheet, and the
                        // offset nudges it 2dp left and 4dp down.
                        IconButton(
                            onClick = onClose,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(Utils.dp(R.dimen._9sdp))
                                .offset(x = (-2).dp, y = 4.dp)
                                .size(24.dp)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    }
                }

                val trophyWidth = Utils.dp(R.dimen._105sdp)
                val trophyHeight = Utils.dp(R.dimen._100sdp)
                // With no cash-out shown, the offset is -60sdp and the scale is 1. With cash-out
                // and the coefficient shown, it is -35sdp with scale 0.6. With cash-out but no
                // coefficient, it is -50sdp with scale 0.6.
                var trophyOffset = Utils.dp(R.dimen._minus60sdp)
                if (showCashout) {
                    trophyOffset = if (showCoefficient) {
                        Utils.dp(R.dimen._minus35sdp)
                    } else {
                        Utils.dp(R.dimen._minus50sdp)
                    }
                }
                // The scale is applied at draw time around the image's centre, so the image keeps
                // its laid-out size and position and only looks smaller.
                val trophyScale = if (showCashout) 0.6f else 1f
                // The image source is the localized TROPHY_IMAGE CMS value, drawn with FillBounds
                // to fill the fixed 105x100sdp box.
                SgAsyncImage(
                    CMS.TROPHY_IMAGE.getLocalized(),
                    "Trophy",
                    Modifier
                        .size(trophyWidth, trophyHeight)
                        .offset(y = trophyOffset)
                        .scale(trophyScale, trophyScale),
                    ContentScale.FillBounds
                )
            }
        }
    }
}


/**
 * Builds the terms HTML from CMS, wraps it with TournamentHtmlTemplate.styledHtml, and shows it in
 * a WebView with JavaScript enabled, which is why that lint warning is suppressed.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun WebViewContent(modifier: Modifier, tournamentData: TournamentJoinConfirmationData?) {
    // Each brace-wrapped key in the map gets a value from the tournament data, or an empty string
    // when the data or the field is null.
    val html = CMSCustom.getLocalizedHTML(
        CMSModel(
            "sg_tournament",
            "tournament_rules_01",
            "Terms & Conditions",
            HashMap<String, String>().apply {
                put("{currency}", tournamentData?.currency.orEmpty())
                put("{minimumBet}", tournamentData?.minBetAmount.orEmpty())
                put("{startDate}", tournamentData?.startDate.orEmpty())
                put("{endDate}", tournamentData?.endDate.orEmpty())
                put("{minimumCashoutCoefficient}", tournamentData?.minimumCashoutCoefficient.orEmpty())
                // {amount} and {totalPrize} both take onlyAmount.
                put("{amount}", tournamentData?.onlyAmount.orEmpty())
                put("{totalPrize}", tournamentData?.onlyAmount.orEmpty())
                put("{firstPrize}", tournamentData?.firstPrize.orEmpty())
            }
        )
    )
    runCatching {
        AndroidView(
            factory = { context ->
                runCatching { WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A transparent background lets the sheet colour show behind the page.
                    setBackgroundColor(android.graphics.Color.TRANSPARENT)
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    settings.javaScriptEnabled = true
                    // A plain WebViewClient makes link navigation load inside this WebView instead
                    // of being handed to another app.
                    webViewClient = WebViewClient()
                    // A null base URL means the page loads with about:blank as its origin.
                    loadDataWithBaseURL(null, TournamentHtmlTemplate.styledHtml(html), "text/html", "UTF-8", null)
                } }.getOrElse { View(context) }
            },
            modifier = modifier
        )
    }
}

/**
 * Each pair is shown as it is: first is the rank text on the left, second is the prize text on the
 * right. The header is the first lazy item, so it scrolls away with the rows rather than staying
 * pinned.
 */
@Composable
private fun PrizeTable(
    list: List<Pair<String, String>>,
    currency: String,
    showCoefficient: Boolean,
    showCashout: Boolean
) {
    // This is the same height rule as the terms tab, so the sheet height does not change when
    // switching tabs.
    val boardHeight = if (deviceHeightIsLow() && showCashout) {
        LocalConfiguration.current.screenHeightDp * 0.1f
    } else {
        LocalConfiguration.current.screenHeightDp * 0.2f
    }

    // The fixed height makes longer prize lists scroll inside the table rather than grow the
    // sheet.
    LazyColumn(modifier = Modifier.height(boardHeight.dp)) {
        item {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = Utils.dp(R.dimen._19sdp)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = CMS.RANK.getLocalized().uppercase(Locale.ROOT),
                    color = Color.White.copy(alpha = 0.6f),
                    style = SportyTheme.typography.regular.withDimenFont(R.dimen._9ssp)
                )
                Row(
                    Modifier.padding(end = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = CMS.PRIZE.getLocalized().uppercase(Locale.ROOT),
                        color = Color.White.copy(alpha = 0.6f),
                        style = SportyTheme.typography.regular.withDimenFont(R.dimen._9ssp)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The currency is inserted as it is, so an empty currency renders as "(IN )".
                    Text(
                        text = "(IN $currency)",
                        color = Color.White.copy(alpha = 0.6f),
                        style = SportyTheme.typography.regularItalic.withDimenFont(R.dimen._7ssp)
                    )
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
        }

        // The index is ignored, and rows keep the list's order.
        itemsIndexed(list) { _, prize ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(start = Utils.dp(R.dimen._19sdp), end = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = prize.first,
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
                )
                Text(
                    text = prize.second,
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._9ssp)
                )
            }
        }
    }
}

/**
 * Shows an uppercased label above a bold value on a faint rounded background. It fills its width,
 * so the caller's weight decides how wide it is.
 */
@Composable
fun InfoCard(label: String, value: String) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White.copy(alpha = 0.04f), RoundedCornerShape(4.dp))
            .padding(horizontal = Utils.dp(R.dimen._18sdp), vertical = Utils.dp(R.dimen._5sdp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label.uppercase(Locale.ROOT),
            color = Color.White,
            style = SportyTheme.typography.regular.withDimenFont(R.dimen._9ssp)
        )
        Spacer(modifier = Modifier.height(3.dp))
        Text(
            text = value,
            color = Color.White,
            style = SportyTheme.typography.bold.withDimenFont(R.dimen._11ssp)
        )
    }
}

/**
 * Renders the sheet with sample data and no coefficient or cash-out state. With cashOut null,
 * showCashout is false, so the trophy uses its full size and the -60sdp offset.
 */
@Composable
fun PreviewCashoutBonanzaBottomSheet() {
    TournamentJoinConfirmation(
        data = TournamentJoinConfirmationData(
            "Cashout Bonanza",
            "₦500,000",
            true,
            "null",
            "₦100",
            "2 days"
        ),
        onClose = {},
        onJoin = {},
        onSnooze = {},
        coefficient = null,
        cashOut = null,
        sheetFraction = 0.1f
    )
}

/**
 * Divides the display height in pixels by the density to get dp, and anything under 750dp counts
 * as low. For example, 2000 px at density 3.0 is about 667dp, which is low.
 */
private fun deviceHeightIsLow(): Boolean {
    val metrics = Resources.getSystem().displayMetrics
    val dpHeight = metrics.heightPixels / metrics.density
    return dpHeight < 750f
}

/**
 * Sends the event to Analytics with the game name resolved from the CMS game name, using an empty
 * name when there is none. When refreshMetrices is true, which is the default and the only value
 * used here, it also logs to CasinoLogger with the game name and a Platform of ANDROID.
 */
private fun logTournamentEvent(event: String, refreshMetrices: Boolean = true) {
    Analytics.sendEvents(event, Utility.getActualGameNameByCmsGameName(CMSUpdate.getGameName() ?: ""))
    if (refreshMetrices) {
        CasinoLogger.logEventToCasino(
            event,
            bundleOf(
                "gameName" to Utility.getActualGameNameByCmsGameName(CMSUpdate.getGameName() ?: ""),
                "Platform" to "ANDROID"
            )
        )
    }
}

/*
 * Shows the fairness details of one game round in a full-screen dialog pinned to the top of the
 * window. ComposeFairness opens the dialog and passes the view model, round id and colours to
 * DialogContent, which lays out Board above a centred CloseButton. Board starts a fetch with
 * getFairness(roundId), then observes observeFairness() and, by status, draws a spinner, the
 * round's details or nothing. The details include the server seed, one FairnessCard per client
 * seed, the combined hash, hex, decimal and result. A local flag opens the ComposeProvablyFairWhat
 * overlay, and tapping the dim background, pressing back or using the close button all call the
 * caller's onDismiss.
 */
package com.velravio.crash.components

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.DateUtility
import com.velravio.compose.common.CommonComposeUtils
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.dp_10
import com.velravio.crash.design.dp_14
import com.velravio.crash.design.dp_16
import com.velravio.crash.design.dp_48
import com.velravio.crash.design.dp_50
import com.velravio.crash.design.dp_6
import com.velravio.crash.viewmodel.CoefficientViewModel
import com.velravio.sportyjet.utils.CoefficientDisplay

/**
 * Entry point for the fairness dialog. The dialog stays on screen for as long as the caller keeps
 * composing this function. onDismiss only reports a back press, a background tap or a close-button
 * tap, so the caller must stop composing this to actually hide it.
 */
@Composable
fun ComposeFairness(
    viewModel: CoefficientViewModel,
    roundId: String,
    gameColor: BaseColors,
    onDismiss: () -> Unit
) {
    // Outside-tap dismissal is off because DialogContent's full-size background handles those taps
    // itself. Turning off the platform default width lets that background span the whole window
    // width instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Looked up inside the Dialog content, so LocalView is the dialog's own view and its
        // parent can provide the window.
        val window = getDialogWindow()

        // SideEffect runs after every successful composition, so the gravity is applied again on
        // each recomposition. A null window, when the parent is not a DialogWindowProvider, makes
        // this a no-op and the dialog keeps the default placement.
        SideEffect {
            window?.setGravity(Gravity.TOP)
        }

        // The lambda forwards to onDismiss at call time, so every dismiss path inside the content
        // reaches the same caller callback.
        DialogContent(viewModel, roundId, { onDismiss() }, gameColor)
    }
}

@Composable
private fun DialogContent(
    model: CoefficientViewModel,
    s: String,
    onDismiss: () -> Unit,
    colors: BaseColors,
) {
    // Sizes below come from the current configuration in dp, so they are recomputed when the
    // configuration changes, such as on rotation.
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp
    val density = LocalDensity.current.density
    // Nine tenths of the screen width as a Double. For example, a 400 dp wide screen gives 360.0,
    // which becomes 360.dp for the column width.
    val pxVal = configuration.screenWidthDp.times(.9)
    val height = screenHeightDp * density / 50

    // Full-window translucent layer. Any tap that reaches it dismisses the dialog, and the null
    // indication means no ripple is drawn.
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(Color.DarkGray.copy(alpha = 0.1f), RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // Fills the full height under the top padding, so the two weighted spacers below share
        // whatever height Board leaves over.
        Column(
            modifier = Modifier
                .fillMaxHeight(1f)
                .width(pxVal.dp)
                .padding(top = height.dp)
                // swallows clicks so they don't reach the dismissing background
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Board takes its fixed size first. The remaining column height is then split between
            // the spacers.
            Board(model = model, s = s, colors)
            // This spacer and the one after the close button have equal weights, so the button
            // sits midway in the space left below Board.
            Spacer(modifier = Modifier.weight(1f))
            CloseButton(modifier = Modifier, onClick = onDismiss)
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Circular red close button that calls onClick when tapped.
 */
@Composable
private fun CloseButton(modifier: Modifier, onClick: () -> Unit) {
    // clip comes before clickable, so the touch ripple is cut to the circle rather than the square
    // bounds. The background is drawn after clickable with its own CircleShape.
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .background(Color.Red, CircleShape)
            .exposeToAccessibility("fairness_close_button"),
        contentAlignment = Alignment.Center
    ) {
        // White close icon with "close" as its content description for screen readers.
        Image(
            painter = painterResource(R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier.size(24.8.dp)
        )
    }
}

/**
 * Fetches and renders the fairness data for round id s. It also owns the flag that shows the
 * provably-fair explanation overlay.
 */
@Composable
private fun Board(
    model: CoefficientViewModel,
    s: String,
    colors: BaseColors,
) {
    // Remembered so the scroll position of the details column survives recompositions caused by
    // state updates.
    val scrollState = rememberScrollState()
    // Set to true by tapping the underlined provably-fair heading. Set back to false by the
    // overlay's dismiss callback.
    val showWhat = remember { mutableStateOf(false) }
    // Keyed on the round id, so the fetch runs on first composition and again only when s changes,
    // not on every recomposition.
    LaunchedEffect(s) {
        model.getFairness(s)
    }
    // Starts as null until the LiveData from observeFairness() emits. Until then the null branch
    // below draws nothing inside the Surface.
    val loadingState = model.observeFairness().observeAsState()
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current.density
    val pxValWidth = configuration.screenWidthDp.times(density).times(90).div(100)
    // Integer arithmetic on dp values: a screen height of 801 dp gives 801 * 70 / 100 = 560, so
    // Board is 560 dp tall. The fraction is truncated.
    val pxValHeight = configuration.screenHeightDp.times(70).div(100)

    Surface(
        modifier = Modifier.size(
            pxValWidth.dp,
            pxValHeight.dp
        ),
        shape = RoundedCornerShape(16.dp),
        color = colors.provableFairWhatDialogBG,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // The empty clickable consumes taps anywhere on the board so they never reach the
        // dismissing background behind it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colors.provableFairWhatDialogBG)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
            contentAlignment = Alignment.Center
        ) {
            // Chooses the board body from the load status. Only SUCCESS draws content, RUNNING
            // shows the spinner, and the other two cases leave the board empty.
            val result = when (loadingState.value?.status) {
                Status.RUNNING -> {
                    SpinKitLoader()
                }
                Status.SUCCESS -> {
                    // Unwraps the response to its data. If the state or its payload is null, every
                    // field read below through data?. also yields null.
                    val data = loadingState.value?.data?.data

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Header strip with three items in a row: round label, coefficient chip
                        // and start time, all centred horizontally.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = dp_50)
                                .background(colors.provableFairRoundHeader),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Gives findValue the CMS key, the local round_id string already
                            // formatted with s, and a map that pairs the {id} placeholder with the
                            // same round id.
                            Text(
                                text = CMSUpdate.findValue(
                                    stringResource(R.string.round_n_cms),
                                    stringResource(id = R.string.round_id, s),
                                    hashMapOf("{id}" to s)
                                ),
                                modifier = Modifier.padding(end = dp_14),
                                color = Color.White,
                                style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                            )
                            Box(
                                modifier = Modifier
                                    .padding(vertical = CommonComposeUtils.dp(R.dimen._8sdp))
                                    .clip(RoundedCornerShape(25.dp))
                                    .background(colors.roundClickChipColor)
                                    .padding(horizontal = 14.dp)
                            ) {
                                // Shows houseCoefficientStr with an x suffix. The text colour
                                // comes from getChipColor using the numeric houseCoefficient, with
                                // 0.0 used when it is missing.
                                Text(
                                    text = "${data?.houseCoefficientStr}x",
                                    modifier = Modifier.padding(vertical = 4.dp),
                                    color = CoefficientDisplay.getChipColor(
                                        data?.houseCoefficient ?: 0.0,
                                        colors
                                    ),
                                    maxLines = 1,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                )
                            }
                            // Time and date are both taken from startTime, through
                            // DateUtility.getTime and DateUtility.getDate, and joined with a
                            // space.
                            Text(
                                text = "${data?.startTime?.let { DateUtility.getTime(it) }} ${data?.startTime?.let { DateUtility.getDate(it) }}",
                                modifier = Modifier.padding(start = dp_14),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                            )
                        }
                        // Thin 0.7 dp divider between the header and the scrolling details.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(0.7.dp)
                                .background(colors.fairnessLineColor)
                        )
                        // The first padding sits outside the scroll viewport and keeps 16 dp clear
                        // at the bottom. The padding after verticalScroll is inside the scrolled
                        // content, so it moves along with the text.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(bottom = 16.dp)
                                .verticalScroll(scrollState)
                                .padding(16.dp)
                        ) {
                            Column {
                                // Underlined heading. Tapping it sets showWhat, which composes the
                                // ComposeProvablyFairWhat overlay at the end of Board.
                                Text(
                                    text = CMSUpdate.findValue(
                                        stringResource(R.string.what_is_provably_fair_cms),
                                        stringResource(R.string.provably_fair)
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(8.dp)
                                        .clickable {
                                            showWhat.value = true
                                        }
                                        .exposeToAccessibility("fairness_what_is_provably_fair"),
                                    color = Color.White,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                        .copy(textDecoration = TextDecoration.Underline)
                                )
                                // Server seed section: an icon next to a label and a trimmed
                                // description.
                                Row(
                                    modifier = Modifier.padding(top = 20.dp, bottom = 16.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.server_seed),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(45.dp)
                                            .padding(start = dp_10),
                                        tint = Color.LightGray
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Column {
                                        Text(
                                            text = "${CMSUpdate.findValue(
                                                stringResource(R.string.server_seed_round_cms),
                                                stringResource(R.string.fairness_dialog_server_seed_text)
                                            )} :",
                                            color = Color.White,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                        )
                                        Text(
                                            text = CMSUpdate.findValue(
                                                stringResource(R.string.round_generated_on_our_side_cms),
                                                stringResource(R.string.fairness_dialog_generate_text)
                                            ).trim(),
                                            modifier = Modifier.padding(top = 4.dp),
                                            color = colors.seedDescriptionTextColor,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                        )
                                    }
                                }
                                // Bordered box at least 48 dp high that holds the server seed
                                // value.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = dp_48)
                                        .border(1.dp, colors.provablyBoxBorderLineColor, RoundedCornerShape(dp_6))
                                        .padding(8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Only the first server seed is shown. getOrNull returns null
                                    // instead of throwing when the list is empty.
                                    Text(
                                        text = data?.serverSeeds?.getOrNull(0).toString(),
                                        color = Color.White,
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                    )
                                }
                                // Client seed section, laid out the same way as the server seed
                                // section above.
                                Row(
                                    modifier = Modifier.padding(vertical = 16.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.client_seed),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(45.dp)
                                            .padding(start = dp_10),
                                        tint = Color.LightGray
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Column {
                                        Text(
                                            text = "${CMSUpdate.findValue(
                                                stringResource(R.string.client_seeds_cms),
                                                stringResource(R.string.fairness_dialog_client_seed_text)
                                            )} :",
                                            color = Color.White,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                        )
                                        Text(
                                            text = CMSUpdate.findValue(
                                                stringResource(R.string.round_generated_on_player_side_cms),
                                                stringResource(R.string.fairness_dialog_generate_player_text)
                                            ).trim(),
                                            modifier = Modifier.padding(top = 4.dp),
                                            color = colors.seedDescriptionTextColor,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                        )
                                    }
                                }
                                // A missing list is treated as empty, so no cards and no spacers
                                // are drawn.
                                val clientSeeds = data?.clientSeeds ?: emptyList()
                                Column {
                                    // Cards are numbered from 1 through idx + 1. A null name is
                                    // passed as "NA", while a null seed is passed as an empty
                                    // string, so FairnessCard's own "NA" fallback for the seed
                                    // does not apply here.
                                    clientSeeds.forEachIndexed { idx, it ->
                                        FairnessCard(
                                            it.name ?: "NA",
                                            it.clientSeed ?: "",
                                            idx + 1,
                                            colors.provablyBoxBorderLineColor
                                        )
                                        Spacer(modifier = Modifier.height(dp_10))
                                    }
                                }
                                // Combined hash section, with an icon, a label and an untrimmed
                                // note.
                                Row(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.combined),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(45.dp)
                                            .padding(start = dp_10),
                                        tint = Color.LightGray
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Column {
                                        Text(
                                            text = "${CMSUpdate.findValue(
                                                stringResource(R.string.combined_hash_cms),
                                                stringResource(R.string.fairness_dialog_sha2_text)
                                            )} :",
                                            color = Color.White,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                        )
                                        Text(
                                            text = CMSUpdate.findValue(
                                                stringResource(R.string.combined_hash_info_cms),
                                                stringResource(R.string.fairness_dialog_sha2_note)
                                            ),
                                            modifier = Modifier.padding(top = 4.dp),
                                            color = colors.seedDescriptionTextColor,
                                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                        )
                                    }
                                }
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .border(1.dp, colors.provablyBoxBorderLineColor, RoundedCornerShape(dp_6))
                                        .padding(16.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Limited to one line with an ellipsis, so a long hash is cut
                                    // off at the box width. The hex, decimal and result boxes
                                    // below wrap instead.
                                    Text(
                                        text = data?.generatedHash.toString(),
                                        color = Color.White,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                    )
                                }
                                // Centred label placed above the hex box. The same label-then-box
                                // pattern repeats for the decimal and result values.
                                Text(
                                    text = "${CMSUpdate.findValue(
                                        stringResource(R.string.hex_cms),
                                        stringResource(R.string.fairness_dialog_hex_text)
                                    )} :",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = dp_16, bottom = dp_10),
                                    color = colors.seedDescriptionTextColor,
                                    textAlign = TextAlign.Center,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                )
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 48.dp)
                                        .border(1.dp, colors.provablyBoxBorderLineColor, RoundedCornerShape(dp_6))
                                        .padding(8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = data?.hex.toString(),
                                        color = Color.White,
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                    )
                                }
                                Text(
                                    text = "${CMSUpdate.findValue(
                                        stringResource(R.string.decimal_cms),
                                        stringResource(R.string.fairness_dialog_decimal_text)
                                    )} :",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = dp_16, bottom = dp_10),
                                    color = colors.seedDescriptionTextColor,
                                    textAlign = TextAlign.Center,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                )
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 48.dp)
                                        .border(1.dp, colors.provablyBoxBorderLineColor, RoundedCornerShape(dp_6))
                                        .padding(8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The decimal value uses the larger _14ssp font, while the
                                    // other value boxes use _12ssp.
                                    Text(
                                        text = data?.decimal.toString(),
                                        color = Color.White,
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._14ssp)
                                    )
                                }
                                Text(
                                    text = "${CMSUpdate.findValue(
                                        stringResource(R.string.result_cms),
                                        stringResource(R.string.result)
                                    )} :",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = dp_16, bottom = dp_10),
                                    color = colors.seedDescriptionTextColor,
                                    textAlign = TextAlign.Center,
                                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._10ssp)
                                )
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .heightIn(min = 48.dp)
                                        .border(1.dp, colors.provablyBoxBorderLineColor, RoundedCornerShape(dp_6))
                                        .padding(8.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Shows the same houseCoefficientStr as the header chip, but
                                    // without the x suffix.
                                    Text(
                                        text = data?.houseCoefficientStr.toString(),
                                        color = Color.White,
                                        style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                    )
                                }
                            }
                        }
                    }
                }
                // A failed load leaves the board showing only its background colour. No retry is
                // triggered from here.
                Status.FAILED -> {}
                null -> {}
            }
        }
    }
    // Composed after the Surface, so the overlay is part of Board's output and goes away once its
    // callback clears showWhat.
    val isVisible = showWhat.value
    if (isVisible) {
        ComposeProvablyFairWhat({ showWhat.value = false }, colors)
    }
}

/**
 * One bordered card for a client seed, showing a numbered player title with the name and the seed
 * value, all in red text.
 */
@Composable
fun FairnessCard(
    name: String? = "NA",
    clientSeed: String? = "NA",
    index: Int,
    borderColor: Color
) {
    // The "NA" defaults only apply when an argument is left out. These lines also map an explicit
    // null to "NA".
    val nameN = name ?: "NA"
    val seedN = clientSeed ?: "NA"
    // The CMS key is the resource string with ":sg_game_name" appended. The fallback is
    // player_count formatted with index, and {index} is paired with the same number as text.
    val title = CMSUpdate.findValue(
        "${stringResource(R.string.player_n1_cms)}:sg_game_name",
        stringResource(id = R.string.player_count, index),
        hashMapOf("{index}" to index.toString())
    )
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(Color.Transparent, RectangleShape)
            .border(1.dp, borderColor, RoundedCornerShape(dp_6))
            .padding(8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 4.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label and value split the row's width by weight, not by percentage. With 0.4 and
                // 0.5, the label gets 4/9 and the value 5/9 of the space.
                Text(
                    text = "$title:",
                    modifier = Modifier
                        .weight(0.4f)
                        .padding(start = 20.dp),
                    color = Color.Red,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
                // Only a name equal to "server generated", ignoring case, goes through the CMS
                // lookup, with the original name as the fallback. Any other name is shown exactly
                // as given.
                val displayName = if (nameN.equals("server generated", ignoreCase = true)) {
                    CMSUpdate.findValue(stringResource(R.string.server_generated), nameN)
                } else {
                    nameN
                }
                Text(
                    text = displayName,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 8.dp),
                    color = Color.Red,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 2.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The seed label falls back to the literal "Seed" rather than a string resource.
                Text(
                    text = "${CMSUpdate.findValue(stringResource(R.string.seed_cms), "Seed")} :",
                    modifier = Modifier
                        .weight(0.4f)
                        .padding(start = 20.dp),
                    color = Color.Red,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
                // The seed value has extra top and end padding so a long seed that wraps stays
                // clear of the card border.
                Text(
                    text = seedN,
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(start = 8.dp, top = 4.dp, end = 8.dp),
                    color = Color.Red,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                )
            }
        }
    }
}

/**
 * Returns the hosting dialog's Window when the current view's parent is a DialogWindowProvider.
 * Outside a Dialog, the safe cast gives null.
 */
@Composable
private fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window

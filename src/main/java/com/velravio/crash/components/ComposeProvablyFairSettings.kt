/*
 * Builds a top-anchored settings dialog where the player picks how the next client seed is chosen
 * and sees the current server seed. ProvablyFairSettingsDialog opens a Compose Dialog, pins its
 * window to the top through getDialogWindow, and hosts ProvablyDialogContent.
 * ProvablyDialogContent observes editedSeedValue, selectedOption and serverSeedValue from
 * CoefficientViewModel, asks the view model for fairness data once when it enters composition, and
 * passes values and callbacks down to SeedUI. SeedUI keeps only a local edit flag and scroll
 * state; seed edits, option choices, confirm and reset go back to the view model through lambdas,
 * and its new LiveData values flow back down on recomposition.
 */
package com.velravio.crash.components

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.Analytics
import com.velravio.compose.lobbyv2.theme.SportyTheme
import com.velravio.compose.lobbyv2.theme.font_size_14
import com.velravio.compose.lobbyv2.theme.font_size_16
import com.velravio.compose.lobbyv2.theme.withDimenFont
import com.velravio.compose.lobbyv2.utils.Utils
import com.velravio.common.ui.extension.exposeToAccessibility
import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.dp_1
import com.velravio.crash.design.dp_16
import com.velravio.crash.design.dp_18
import com.velravio.crash.design.dp_20
import com.velravio.crash.design.dp_24
import com.velravio.crash.design.dp_4
import com.velravio.crash.design.dp_5
import com.velravio.crash.design.dp_6
import com.velravio.crash.design.dp_8
import com.velravio.crash.viewmodel.CoefficientViewModel

/**
 * Draws a radio-button-like marker: a black filled disc, a ring in
 * gameColors.biggestCoeffBorderColor and, when isCurrent is true, a white dot. Worked example with
 * the defaults at density 2: the canvas is 48px, borderSizePx is 2, outerRadius is 24 - 2 = 22px,
 * borderThickness is 6px, so the white dot has radius 16px.
 */
@Composable
fun OutlinedInnerCircleCanvas(
    size: Dp = 24.dp,
    colorBorder: Dp = 1.dp,
    isCurrent: Boolean = true,
    gameColors: BaseColors
) {

    // Inside the Canvas lambda, `size` resolves to the Dp parameter rather than the DrawScope's
    // Size, because a function parameter takes precedence over members of the implicit receiver.
    // That is why `size.toPx()` compiles here.
    Canvas(modifier = Modifier.size(size)) {
        val borderSizePx = colorBorder.toPx()
        val borderThickness = 3.dp.toPx()
        // The black disc is shrunk by one border width so that the ring drawn next has room inside
        // the canvas.
        val outerRadius = size.toPx() / 2 - borderSizePx

        drawCircle(
            color = Color.Black,
            radius = outerRadius
        )

        // No radius is passed, so the ring uses DrawScope's default radius, which is half the
        // canvas's smaller side. The stroke is centred on that radius, so half of its width falls
        // at the canvas edge.
        drawCircle(
            color = gameColors.biggestCoeffBorderColor,
            style = Stroke(width = borderSizePx)
        )

        if (isCurrent) {
            // The gap between the disc edge and the dot is a fixed 3dp, whatever colorBorder is.
            // On very small canvases this radius reaches zero or goes negative.
            val innerRadius = outerRadius - borderThickness
            drawCircle(
                color = Color.White,
                radius = innerRadius,
            )
        }
    }
}

/**
 * Wires CoefficientViewModel to SeedUI and lays out the dimmed backdrop, the settings card and the
 * close button. It also owns the flag that shows the nested ComposeProvablyFairWhat content.
 */
@Composable
private fun ProvablyDialogContent(
    viewModel: CoefficientViewModel,
    providerCode: Int,
    currentBaseColors: BaseColors,
    showDialog: () -> Unit,
    enumName: String
) {
    // With no initial value, observeAsState yields null until the LiveData emits. SeedUI hides
    // both option cards while editedSeedValue is null. selectedOption starts at 0, which is the
    // "random" option.
    val editedSeedValue by viewModel.editedSeedValue.observeAsState()
    val selectedOption by viewModel.selectedOption.observeAsState(0)
    val serverSeed by viewModel.serverSeedValue.observeAsState()

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp
    val density = LocalDensity.current.density
    // The result is a Float that is later used as dp for the card's top padding. For example, a
    // screen 800dp high at density 2.5 gives 800 * 2.5 / 50 = 40, so the top padding is 40dp.
    val size = ((screenHeight*density)/50)
    // The column takes 90% of the screen width. A 400dp-wide screen gives 360dp.
    val dialogWidth = (screenWidth*0.9).dp
    // The result is truncated to an Int. For example, providerCode 1000 at density 2.5 gives 1000
    // / 2.5 * 0.7 = 280. It is passed to SeedUI as that function's providerCode argument.
    val containerHeight = (providerCode / density * 0.7f).toInt()
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the LaunchedEffect coroutine below.
    val nextRoundString = stringResource(R.string.next_round)

    // Because this flag is remembered, it survives recompositions but resets to false whenever the
    // dialog content leaves composition and comes back.
    var showWhatProvablyFairDialog = remember { mutableStateOf(false) }

    // The Unit key never changes, so getFairness runs once each time this content enters
    // composition, not on every recomposition. Reopening the dialog therefore fetches again.
    LaunchedEffect(Unit) {
        viewModel.getFairness(nextRoundString)
    }


    // Dimmed full-screen container; a click outside the content closes the dialog
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.2f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = showDialog
            ),
        contentAlignment = Alignment.TopCenter
    ) {

        // The column spans the full height at dialogWidth and is pushed down by `size` dp. The two
        // weighted spacers below split the leftover height equally, which places the close button
        // halfway between the card's bottom and the column's bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(dialogWidth)
                .padding(top = size.dp)
                // consumes clicks on the content so they don't reach the container
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The arguments are positional, so their order must match SeedUI's parameter list
            // exactly. containerHeight lands in providerCode, and the four lambdas map, in order,
            // to input change, option change, confirm and reset. Reordering either side would
            // silently wire callbacks to the wrong actions.
            SeedUI(
                containerHeight, editedSeedValue, selectedOption,
                { viewModel.updateEditedSeedValue(it) },
                { viewModel.setSelectedOption(it) },
                { viewModel.confirmSeedValue() },
                { viewModel.resetSeedValue() },
                serverSeed, currentBaseColors, { showWhatProvablyFairDialog.value = true }, enumName
            )

            Spacer(Modifier.weight(1f))

            CloseButton(Modifier, showDialog)

            Spacer(Modifier.weight(1f))
        }

        // This is declared after the Column inside the same Box, so it is drawn on top of the
        // card. The first argument clears the flag, which removes it from composition.
        if (showWhatProvablyFairDialog.value) {
            ComposeProvablyFairWhat(
                { showWhatProvablyFairDialog.value = false },
                currentBaseColors
            )
        }

    }
}


/**
 * Public entry point. Back press calls onClose. dismissOnClickOutside is false because the
 * content's own full-screen backdrop handles outside taps and calls onClose itself.
 * usePlatformDefaultWidth is false so the content can size itself against the whole screen width
 * instead of the platform's dialog width.
 */
@Composable
fun ProvablyFairSettingsDialog(
    viewModel: CoefficientViewModel,
    providerCode: Int,
    gameColors: BaseColors,
    onClose: () -> Unit,
    gameName: String
) {
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )

    ) {


        // This must be read inside the Dialog's content, where LocalView's parent is the dialog's
        // window provider. Outside a Dialog it returns null, and the safe call below then does
        // nothing.
        val dialogWindow = getDialogWindow()
        // SideEffect runs after every successful composition, so the top gravity is reapplied on
        // each recomposition. Setting the same gravity again has no further effect.
        SideEffect {
            dialogWindow?.setGravity(Gravity.TOP)
        }

        ProvablyDialogContent(
            viewModel, providerCode, gameColors,
            { onClose() }, gameName
        )

    }
}

/**
 * The clip comes before clickable, so both the touch area and the press indication are limited to
 * the 52dp circle rather than its square bounds.
 */
@Composable
private fun CloseButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .size(52.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .background(Color.White, CircleShape)
            .exposeToAccessibility("provably_fair_settings_cross_btn"),
        contentAlignment = Alignment.Center,

        ) {
        Image(
            painter = painterResource(R.drawable.close_icon_white),
            contentDescription = "close",
            modifier = Modifier.size(24.8f.dp)
        )

    }

}

/**
 * Returns the enclosing dialog's Window when the current view's parent implements
 * DialogWindowProvider, and null otherwise. It is marked composable only because it reads
 * LocalView.current.
 */
@Composable
private fun getDialogWindow(): Window? {
    var dialogWindow: Window? = null
    val view = LocalView.current
    val parentView = view.getParent()
    if (parentView != null) {
        if (parentView is DialogWindowProvider) {
            dialogWindow = parentView.window
        }
    }
    return dialogWindow
}


/**
 * Stateless apart from the edit flag and scroll state. Each value it shows comes from its
 * parameters, and each seed action is reported back through a callback. The manual seed field
 * reflects the parent's inputSeed, not local text.
 */
@Composable
private fun SeedUI(
    providerCode: Int,
    inputSeed: String?,
    selectedOption: Int,
    onInputSeedChange: (String) -> Unit,
    onSelectOptionChange: (Int) -> Unit,
    onConfirm: () -> Unit,
    onReset: () -> Unit,
    serverSeed: String?,
    currentBaseColors: BaseColors,
    onWhatIsProvablyFairClick: () -> Unit,
    enumName: String
) {
    // true while the manual seed field can be edited
    var isDefaultSeed = remember { mutableStateOf(true) }
    // The isDefaultSeed flag lives only here, so it starts as true each time SeedUI enters
    // composition. Reopening the dialog makes the manual field editable again, even after a
    // confirm.
    val scrollState = rememberScrollState()

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    val screenHeight = configuration.screenHeightDp
    val density = LocalDensity.current.density
    // This multiplies by density, so the value is in pixels but is used below as dp. For example,
    // 400dp at density 2.5 gives 900f, and the Surface then requests 900.dp. Modifier.size is
    // coerced into incoming constraints, so inside the 360dp column the card ends up 360dp wide.
    val dialogWidthPx: Float = screenWidth*density*90/100

    // This is integer arithmetic: 70% of the screen height, truncated. An 800dp screen gives
    // 560dp. That height is also clamped by whatever height the parent column has left after its
    // top padding.
    val containerHeightDp = (screenHeight * 70) / 100

    Surface(
        modifier = Modifier.size(width = dialogWidthPx.dp, height = containerHeightDp.dp),
        shape = RoundedCornerShape(16.dp),
        color = currentBaseColors.provableFairWhatDialogBG,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        // The title stays fixed at the top, and everything after it sits in the scrolling column
        // below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(currentBaseColors.provableFairWhatDialogBG)
                .padding(top = 12.dp)
        ) {
            // Every label in this card shows what CMSUpdate.findValue returns for a CMS resource
            // key paired with a second, local resource or literal.
            Text(
                text = CMSUpdate.findValue(
                    stringResource(R.string.provably_fair_settings_small_case_cms),
                    stringResource(R.string.provably_fair_setting)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dp_16, bottom = dp_16)
                    .exposeToAccessibility("provably_fair_settings_title"),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = SportyTheme.typography.bold.withDimenFont(R.dimen._16ssp)
            )

            // Column gives a non-weighted child the height that is still free. fillMaxSize
            // therefore makes the scroll area exactly the space left under the title. The bottom
            // padding comes before verticalScroll, so it stays outside the scrolling content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = dp_16)
                    .verticalScroll(scrollState)
            ) {
                Text(
                    text = CMSUpdate.findValue(
                        stringResource(R.string.provably_fair_info_cms),
                        stringResource(R.string.provably_setting_text)
                    ),
                    modifier = Modifier.padding(start = 18.dp, end = 18.dp),
                    color = currentBaseColors.provableFairTextColor,
                    textAlign = TextAlign.Justify,
                    style = SportyTheme.typography.medium.withDimenFont(R.dimen._11ssp)
                )

                // A tap first sends the analytics event tagged with enumName, then calls
                // onWhatIsProvablyFairClick, which in ProvablyDialogContent sets the flag that
                // shows the nested content.
                Text(
                    text = CMSUpdate.findValue(
                        stringResource(R.string.what_is_provably_fair_cms),
                        stringResource(R.string.provably_fair)
                    ),
                    modifier = Modifier
                        .padding(horizontal = dp_18, vertical = dp_16)
                        .clickable {
                            Analytics.sendEvents("WhatIsProvablyFairClicked", enumName)
                            onWhatIsProvablyFairClick()
                        },
                    color = Color.White,
                    style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                        .copy(textDecoration = TextDecoration.Underline)
                )

                // A 1dp full-width divider that separates the intro text from the client seed
                // section. The same pattern is repeated before the server seed section.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dp_1)
                        .background(currentBaseColors.fairnessLineColor)
                )

                // Client seed
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.client_seed),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = dp_24, top = dp_4)
                            .size(Utils.dp(R.dimen._35sdp)),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    Column {
                        Text(
                            text = CMSUpdate.findValue(
                                stringResource(R.string.next_client_seed_cms),
                                "Your Next Client Seed"
                            ) + " :",
                            modifier = Modifier.padding(top = dp_4),
                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                .copy(color = Color.White)
                        )
                        // The CMS key depends on whether an edited seed value exists, but both
                        // branches use the same local resource as the second argument.
                        val seedInfo = if (inputSeed != null) {
                            CMSUpdate.findValue(
                                stringResource(R.string.seed_info_cms),
                                stringResource(R.string.client_seed_secondary)
                            )
                        } else {
                            CMSUpdate.findValue(
                                stringResource(R.string.seed_info_v2_cms),
                                stringResource(R.string.client_seed_secondary)
                            )
                        }
                        Text(
                            text = seedInfo,
                            modifier = Modifier.padding(top = dp_4, end = dp_16),
                            color = currentBaseColors.provableFairTextColor,
                            textAlign = TextAlign.Justify,
                            style = SportyTheme.typography.medium.withDimenFont(R.dimen._11ssp)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(dp_8))

                // While the view model has not produced an edited seed value, both option cards
                // and the manual field are left out entirely. Only the texts and the server seed
                // remain.
                if (inputSeed != null) {
                    // Choosing the random option also sets the flag back to editable. That way,
                    // the next switch to manual entry starts with an editable field.
                    Surface(
                        onClick = {
                            onSelectOptionChange(0)
                            isDefaultSeed.value = true
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dp_16),
                        shape = RoundedCornerShape(8.dp),
                        color = currentBaseColors.provableFairWhatDialogBG,
                        border = BorderStroke(1.dp, currentBaseColors.provablyFairSettingsBorderLineColor)
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The white dot follows selectedOption from the view model, not the
                            // last tap, so it only moves once the view model's LiveData emits.
                            OutlinedInnerCircleCanvas(
                                isCurrent = selectedOption == 0,
                                gameColors = currentBaseColors
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            Text(
                                text = CMSUpdate.findValue(
                                    stringResource(R.string.random_cms_new_game_cms),
                                    "Random on every new game"
                                ),
                                style = SportyTheme.typography.medium.font_size_16
                                    .copy(color = currentBaseColors.provableFairTextColor)
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Unlike the random card, this click does not touch isDefaultSeed. If the seed
                    // was confirmed earlier in this composition, the field reappears read-only
                    // with the pencil button.
                    Surface(
                        onClick = { onSelectOptionChange(1) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = dp_16),
                        shape = RoundedCornerShape(8.dp),
                        color = currentBaseColors.provableFairWhatDialogBG,
                        border = BorderStroke(1.dp, currentBaseColors.provablyFairSettingsBorderLineColor)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                OutlinedInnerCircleCanvas(
                                    isCurrent = selectedOption == 1,
                                    gameColors = currentBaseColors
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                Text(
                                    text = CMSUpdate.findValue(
                                        stringResource(R.string.enter_manually_cms),
                                        "Enter manually"
                                    ),
                                    style = SportyTheme.typography.medium.font_size_16
                                        .copy(color = currentBaseColors.provableFairTextColor)
                                )
                            }

                            // The nested seed editor is composed only while manual entry is
                            // selected, so it disappears as soon as option 0 is chosen.
                            if (selectedOption == 1) {
                                Surface(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 20.dp, end = 20.dp, bottom = 12.dp),
                                    shape = RoundedCornerShape(8.dp),
                                    color = Color(0xFF111111)
                                ) {
                                    Row(
                                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = CMSUpdate.findValue(
                                                stringResource(R.string.current_cms),
                                                "Current"
                                            ) + " :  ",
                                            color = Color(0xFF9E9E9E),
                                            style = SportyTheme.typography.regular.font_size_14
                                                .copy(color = Color(0xFF9E9E9E))
                                        )

                                        // inputSeed is smart-cast to String inside the null check
                                        // above. Each keystroke is sent to onInputSeedChange, and
                                        // the field shows new text only after the view model's
                                        // editedSeedValue emits it and this function recomposes.
                                        // If the callback does not update the view model, typing
                                        // has no visible effect. The weight makes the field take
                                        // the row width left over by the label and buttons.
                                        BasicTextField(
                                            value = inputSeed,
                                            onValueChange = onInputSeedChange,
                                            modifier = Modifier
                                                .weight(1f)
                                                .alpha(if (isDefaultSeed.value) 1f else 0.5f)
                                                .focusable(isDefaultSeed.value),
                                            readOnly = !isDefaultSeed.value,
                                            textStyle = TextStyle(
                                                color = Color.White,
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Medium
                                            ),
                                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                                            cursorBrush = SolidColor(Color.White)
                                        )

                                        // When locked, a single pencil button makes the field
                                        // editable again. When editable, a reset button and a
                                        // confirm button are shown instead.
                                        if (!isDefaultSeed.value) {
                                            // Edit: makes the seed field editable again
                                            Box(
                                                modifier = Modifier
                                                    .size(26.dp)
                                                    .clickable { isDefaultSeed.value = true }
                                            ) {
                                                Icon(
                                                    painter = painterResource(R.drawable.edit_pencil),
                                                    contentDescription = "Confirm",
                                                    modifier = Modifier.fillMaxSize(),
                                                    tint = Color.Unspecified
                                                )
                                            }
                                        } else {
                                            Box(
                                                modifier = Modifier
                                                    .size(26.dp)
                                                    .clip(CircleShape)
                                                    .background(Color(0xFFE53935))
                                                    .clickable {
                                                        // The reset callback runs before the field is
                                                        // locked, so the view model's reset value is what
                                                        // stays shown read-only.
                                                        onReset()
                                                        isDefaultSeed.value = false
                                                    }
                                            ) {
                                                Icon(
                                                    painter = painterResource(R.drawable.close_icon),
                                                    contentDescription = "Cancel",
                                                    modifier = Modifier
                                                        .align(Alignment.Center)
                                                        .padding(dp_6),
                                                    tint = Color.White
                                                )
                                            }

                                            Spacer(modifier = Modifier.width(8.dp))

                                            Box(
                                                modifier = Modifier
                                                    .size(26.dp)
                                                    .clip(CircleShape)
                                                    .background(Color(0xFF4CAF50))
                                                    .clickable {
                                                        // The seed is confirmed with its current text, and
                                                        // the field is then locked until the pencil is
                                                        // tapped or the random option is chosen.
                                                        onConfirm()
                                                        isDefaultSeed.value = false
                                                    }
                                            ) {
                                                Icon(
                                                    painter = painterResource(R.drawable.check_icon),
                                                    contentDescription = "Confirm",
                                                    modifier = Modifier
                                                        .align(Alignment.Center)
                                                        .padding(dp_6),
                                                    tint = Color.White
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(dp_16))

                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dp_1)
                        .background(currentBaseColors.fairnessLineColor)
                )

                // Server seed
                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(R.drawable.server_seed),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = dp_24, top = dp_4)
                            .size(Utils.dp(R.dimen._35sdp)),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(14.dp))
                    Column {
                        Text(
                            text = CMSUpdate.findValue(
                                stringResource(R.string.server_seed_cms),
                                "Server Seed SHA256"
                            ) + " :",
                            modifier = Modifier.padding(top = dp_4),
                            style = SportyTheme.typography.bold.withDimenFont(R.dimen._12ssp)
                                .copy(color = Color.White)
                        )
                        // trim() strips any leading and trailing whitespace from the returned text
                        // before it is shown.
                        Text(
                            text = CMSUpdate.findValue(
                                stringResource(R.string.settings_generated_on_our_side_cms),
                                stringResource(R.string.fairness_dialog_generate_text)
                            ).trim(),
                            modifier = Modifier.padding(top = dp_5, end = dp_16),
                            style = SportyTheme.typography.medium.font_size_14
                                .copy(color = currentBaseColors.provableFairTextColor)
                        )
                    }
                }

                // isNullOrEmpty lets serverSeed be smart-cast to String inside the block. A null
                // or empty seed leaves out the black box entirely. A long seed is cut to one line
                // with an ellipsis.
                if ( !serverSeed.isNullOrEmpty()) {
                    // The first padding acts as an outer margin. Clip and background then shape
                    // the black box, and the last padding sets 20dp of inner space around the seed
                    // text.
                    Text(
                        text = serverSeed,
                        modifier = Modifier
                            .padding(start = dp_16, top = dp_6, end = dp_16, bottom = dp_18)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.Black)
                            .padding(dp_20),
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SportyTheme.typography.bold.font_size_16
                    )
                }
            }
        }
    }
}

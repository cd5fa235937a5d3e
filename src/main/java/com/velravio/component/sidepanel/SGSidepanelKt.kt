/*
 * Renders a side panel that slides in from the right edge and drives its open and close lifecycle.
 * The outer SGSidePanel turns the caller's SidePanelInitState into a DrawerValue. While that value
 * is visible, it composes a scrim, a panel that can be dragged between two anchors, and a Koin
 * view model. The view model's state feeds the inner SGSidePanel, and its actions go back to
 * onAction. The inner SGSidePanel applies Scaffold insets and passes them to SidePanelContent,
 * which stacks Header over Menu; Menu routes entry clicks to the view model's handleEvent and pins
 * an add-money button to the bottom.
 */
package com.velravio.component.sidepanel

import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.ui.component.gametext.GameText
import com.velravio.common.ui.component.gametext.GameTextData
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.common.ui.extension.resourceId
import com.velravio.component.sidepanel.cms.SidePanelCMS
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.cmsString
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import navigation.GotoTarget
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import kotlin.math.roundToInt

/**
 * Width of the panel in dp. It sets the panel's width and also how far the closed anchor pushes
 * the panel right, so a closed panel sits exactly off-screen.
 */
const val SIDE_PANEL_WIDTH = 260

/**
 * Owns the show and hide state machine around the inner SGSidePanel. VM is reified because
 * koinViewModel<VM>() needs the concrete type at the call site, and the lambdas are noinline
 * because they are stored in effects or passed on. Nothing is composed until state becomes
 * Display. Going back to None starts a slide-out, and onDismiss fires only after the panel reaches
 * its closed anchor.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class)
@Composable
inline fun <EVENT, ACTION, reified VM : SidePanelViewModel<EVENT, ACTION>> SGSidePanel(
    modifier: Modifier = Modifier,
    state: SidePanelInitState,
    sidePanelCMS: SidePanelCMS,
    gameNameTextData: GameTextData = SidePanelDefault.gameNameTextData(),
    userNameTextData: GameTextData = SidePanelDefault.userNameTextData(),
    menuItemTextData: GameTextData = SidePanelDefault.menuItemTextData(),
    addMoneyTextData: GameTextData = SidePanelDefault.addMoneyTextData(),
    toggleModifier: Modifier = Modifier
        .border(1.dp, Color.White, RoundedCornerShape(6.dp))
        .clip(RoundedCornerShape(6.dp)),
    iconColor: Color = Color.White,
    dividerColor: Color = Color.White,
    addMoneyIconColor: Color = Color.White,
    addMoneyModifier: Modifier = Modifier,
    toggleThumbColor: Color = Color.White,
    toggleOffColor: Color = Color(0xFF50545F),
    toggleOnColor: Color = Color(0xFF27AA0A),
    toggleBorderColor: Color = Color(0xFF121212),
    noinline userSectionBackground: @Composable () -> Unit,
    noinline edgeToEdgePadding: (PaddingValues) -> PaddingValues = { it },
    noinline menuSectionBackground: @Composable () -> Unit,
    noinline onAction: (ACTION) -> Unit,
    noinline onDismiss: () -> Unit,
) {
    // Starts Closed, so a first composition with state None draws nothing.
    var sidePanelState by remember { mutableStateOf<DrawerValue>(DrawerValue.Closed) }
    // Restarts on every new state. Display always maps to Open. None maps to Closing, which keeps
    // the shown panel state so the panel can animate out, but only when something is visible;
    // otherwise it maps straight to Closed.
    LaunchedEffect(state) {
        sidePanelState = when (state) {
            SidePanelInitState.None -> when (val current = sidePanelState) {
                is DrawerDisplay.Visible -> DrawerValue.Closing(current.state)
                is DrawerDisplay.Gone -> DrawerValue.Closed
            }

            is SidePanelInitState.Display -> DrawerValue.Open(state)
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.CenterEnd
    ) {
        // Leaving the Visible branch drops the drag state and cancels its effects. A later Display
        // therefore rebuilds everything from the Close anchor and slides in again.
        when (sidePanelState) {
            is DrawerDisplay.Gone -> {}

            is DrawerDisplay.Visible -> {
                // Pixel distance between the anchors. For example, at density 2.0 this gives 260 ×
                // 2 = 520f.
                val widthPx = with(LocalDensity.current) { SIDE_PANEL_WIDTH.dp.toPx() }
                // Offsets are measured from the Open position. At 0 the panel sits against the end
                // edge because of CenterEnd alignment, and at widthPx it is shifted fully off to
                // the right.
                val anchors = remember(widthPx) {
                    DraggableAnchors {
                        DrawerStaticValueState.Open at 0f
                        DrawerStaticValueState.Close at widthPx
                    }
                }
                // Starts at Close so the panel first appears off-screen and the animation below
                // slides it in.
                val drawerState = remember { AnchoredDraggableState(DrawerStaticValueState.Close, anchors) }
                // A release settles to whichever anchor is nearer. The threshold is half the gap,
                // so with widthPx = 520 a release at offset 300 goes to Close and one at 200 goes
                // to Open. The spring has damping ratio 1 (no bounce) and stiffness 1500.
                val fling = AnchoredDraggableDefaults.flingBehavior(
                    drawerState,
                    positionalThreshold = { distance -> distance * 0.5f },
                    animationSpec = spring(1f, 1500f)
                )
                // Slide the panel in once it becomes visible.
                LaunchedEffect(Unit) {
                    drawerState.animateTo(DrawerStaticValueState.Open)
                }
                // Dismiss once the panel has been dragged or animated fully out; the initial closed position is skipped.
                LaunchedEffect(Unit) {
                    // Trace: the offset starts at widthPx, giving true, which drop(1) discards.
                    // Sliding in gives false. A later drag or animation back to widthPx gives
                    // true, which fires once; distinctUntilChanged stops repeats while the panel
                    // rests there.
                    snapshotFlow { drawerState.offset }
                        .map { it >= widthPx }
                        .distinctUntilChanged()
                        .drop(1)
                        .filter { it }
                        .collect {
                            // Setting Closed first removes this branch from composition, which
                            // cancels these collectors, before the caller is told.
                            sidePanelState = DrawerValue.Closed
                            onDismiss()
                        }
                }
                // Reacts to the Closing set by either the init-state effect or a scrim tap. The
                // panel then animates to Close, and the offset collector above finishes the
                // dismissal.
                LaunchedEffect(Unit) {
                    // distinctUntilChanged suppresses a Closing value equal to the previous one,
                    // so repeated taps with the same state do not restart the animation.
                    snapshotFlow { sidePanelState }
                        .filter { it is DrawerValue.Closing }
                        .distinctUntilChanged()
                        .collect { drawerState.animateTo(DrawerStaticValueState.Close) }
                }
                // The scrim fades with the drag: alpha = 1 - offset/widthPx, so it is 1 when open
                // and 0 when fully closed. Tapping it slides the panel out, and the offset
                // collector then calls onDismiss. clearAndSetSemantics keeps the scrim out of the
                // accessibility tree.
                Box(
                    Modifier
                        .fillMaxSize()
                        .alpha(1 - drawerState.offset / widthPx)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                (sidePanelState as? DrawerDisplay.Visible)?.let { current ->
                                    sidePanelState = DrawerValue.Closing(current.state)
                                }
                            }
                        )
                        .background(Color.Black.copy(alpha = 0.6f))
                        .clearAndSetSemantics { }
                )
                // The view model is only requested while the panel is visible. Its state drives
                // the panel content, and its action stream is forwarded to the caller.
                val viewModel = koinViewModel<VM>()
                val panelState by viewModel.state.collectAsState()
                // Keyed on the instance, so a different view model restarts forwarding of its
                // actions to onAction.
                LaunchedEffect(viewModel) {
                    viewModel.action.collect { onAction(it) }
                }
                // The offset modifier moves the panel by the current drag offset on the x axis, so
                // offset 0 shows it fully and widthPx hides it. anchoredDraggable lets a
                // horizontal drag change that offset and uses the fling behaviour above on
                // release.
                SGSidePanel(
                    modifier = modifier
                        .width(SIDE_PANEL_WIDTH.dp)
                        .fillMaxHeight()
                        .offset { IntOffset(drawerState.requireOffset().roundToInt(), 0) }
                        .anchoredDraggable(drawerState, Orientation.Horizontal, flingBehavior = fling),
                    state = panelState,
                    sidePanelCMS = sidePanelCMS,
                    gameNameTextData = gameNameTextData,
                    userNameTextData = userNameTextData,
                    menuItemTextData = menuItemTextData,
                    addMoneyTextData = addMoneyTextData,
                    iconColor = iconColor,
                    dividerColor = dividerColor,
                    toggleModifier = toggleModifier,
                    toggleThumbColor = toggleThumbColor,
                    toggleOffColor = toggleOffColor,
                    toggleOnColor = toggleOnColor,
                    toggleBorderColor = toggleBorderColor,
                    addMoneyModifier = addMoneyModifier,
                    addMoneyIconColor = addMoneyIconColor,
                    userSectionBackground = userSectionBackground,
                    edgeToEdgePadding = edgeToEdgePadding,
                    menuSectionBackground = menuSectionBackground,
                    eventHandler = viewModel::handleEvent,
                )
            }
        }
    }
}

/**
 * Lays out one panel state without any show or hide logic. Scaffold supplies the system-bar
 * insets, and the panel's background sits on a transparent container so it overlays whatever lies
 * behind.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <EVENT> SGSidePanel(
    modifier: Modifier,
    state: SGSidePanelState<EVENT>,
    sidePanelCMS: SidePanelCMS,
    gameNameTextData: GameTextData,
    userNameTextData: GameTextData,
    menuItemTextData: GameTextData,
    addMoneyTextData: GameTextData,
    iconColor: Color,
    dividerColor: Color,
    toggleModifier: Modifier,
    toggleThumbColor: Color,
    toggleOffColor: Color,
    toggleOnColor: Color,
    toggleBorderColor: Color,
    addMoneyModifier: Modifier,
    addMoneyIconColor: Color,
    userSectionBackground: @Composable () -> Unit,
    edgeToEdgePadding: (PaddingValues) -> PaddingValues,
    menuSectionBackground: @Composable () -> Unit,
    eventHandler: (EVENT) -> Unit,
) {
    Scaffold(
        modifier = modifier.semantics { testTagsAsResourceId = true },
        containerColor = Color.Transparent
    ) {
        // Scaffold insets pass through edgeToEdgePadding first. All but the top inset are
        // applied here.
        val boxPadding = edgeToEdgePadding(it)
        // Needed to turn start and end padding into left and right, so right-to-left layouts get
        // mirrored insets.
        val layoutDirection = LocalLayoutDirection.current
        // The top inset is left out here so the backgrounds can extend under the status bar.
        // SidePanelContent instead receives the raw Scaffold top padding, which edgeToEdgePadding
        // does not alter.
        Box(
            Modifier
                .fillMaxSize()
                .padding(
                    start = boxPadding.calculateStartPadding(layoutDirection),
                    end = boxPadding.calculateEndPadding(layoutDirection),
                    bottom = boxPadding.calculateBottomPadding()
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Composed first inside the Box, so it is drawn behind the panel content.
            menuSectionBackground()
            SidePanelContent(
                it.calculateTopPadding(),
                sidePanelCMS,
                gameNameTextData,
                userNameTextData,
                menuItemTextData,
                addMoneyTextData,
                addMoneyModifier,
                addMoneyIconColor,
                iconColor,
                dividerColor,
                toggleModifier,
                toggleThumbColor,
                toggleOffColor,
                toggleOnColor,
                toggleBorderColor,
                userSectionBackground,
                state,
                eventHandler
            )
        }
    }
}

/**
 * Stacks a header of fixed height above a menu that takes the rest of the height. The header box
 * grows by topPadding so its background fills the status-bar area: with topPadding 24dp it is
 * 140dp tall, and Header still gets 116dp below the inset.
 */
@Composable
private fun <EVENT> SidePanelContent(
    topPadding: Dp,
    cms: SidePanelCMS,
    gameNameTextData: GameTextData,
    userNameTextData: GameTextData,
    menuItemTextData: GameTextData,
    addMoneyTextData: GameTextData,
    addMoneyModifier: Modifier,
    addMoneyIconColor: Color,
    iconColor: Color,
    dividerColor: Color,
    toggleModifier: Modifier,
    toggleThumbColor: Color,
    toggleOffColor: Color,
    toggleOnColor: Color,
    toggleBorderColor: Color,
    userSectionBackground: @Composable () -> Unit,
    state: SGSidePanelState<EVENT>,
    eventHandler: (EVENT) -> Unit,
) {
    Column(Modifier.fillMaxHeight()) {
        // userSectionBackground fills the whole box, while Header is padded down by topPadding so
        // its text clears the inset.
        Box(Modifier.height(116.dp + topPadding)) {
            userSectionBackground()
            Header(
                Modifier.padding(top = topPadding),
                state.gameName,
                state.userInfo.name,
                gameNameTextData,
                userNameTextData,
                state.userInfo.imageUrl
            )
        }
        Menu(
            Modifier.weight(1f),
            state.list,
            cms,
            menuItemTextData,
            addMoneyTextData,
            addMoneyModifier,
            addMoneyIconColor,
            iconColor,
            dividerColor,
            toggleModifier,
            toggleThumbColor,
            toggleOffColor,
            toggleOnColor,
            toggleBorderColor,
            eventHandler
        )
    }
}

/**
 * Places the game name at the top and the avatar row at the bottom of the header area.
 * SpaceBetween pushes them apart inside the 20dp padding, so in a 116dp header they share 76dp of
 * height.
 */
@Composable
private fun Header(
    modifier: Modifier,
    gameName: String,
    userName: String,
    gameNameTextData: GameTextData,
    userNameTextData: GameTextData,
    imageUrl: String,
) {
    Column(
        modifier
            .fillMaxSize()
            .padding(20.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        GameText(Modifier, gameName, gameNameTextData)
        Row(
            Modifier
                .fillMaxWidth()
                .height(30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the user's image from imageUrl and clips it to a 30dp circle that matches
            // the row height.
            AsyncImage(
                model = imageUrl,
                contentDescription = "user image",
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
            )
            GameText(Modifier.padding(start = 12.dp), userName, userNameTextData)
        }
    }
}

/**
 * Shows the entries in list order, followed by a filler that pushes the add-money button to the
 * bottom. Each entry's clickEvent goes unchanged to eventHandler, which the outer function binds
 * to the view model's handleEvent.
 */
@Composable
private fun <EVENT> Menu(
    modifier: Modifier,
    entries: ImmutableList<SidePanelEntry<EVENT>>,
    cms: SidePanelCMS,
    menuItemTextData: GameTextData,
    addMoneyTextData: GameTextData,
    addMoneyModifier: Modifier,
    addMoneyIconColor: Color,
    iconColor: Color,
    dividerColor: Color,
    toggleModifier: Modifier,
    toggleThumbColor: Color,
    toggleOffColor: Color,
    toggleOnColor: Color,
    toggleBorderColor: Color,
    eventHandler: (EVENT) -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        // The when covers EntryTG and Switch; a tappable row and a row with a toggle are the only
        // two layouts.
        entries.forEach { entry ->
            when (entry) {
                is SidePanelEntry.EntryTG -> EntryMenu(
                    menuItemTextData,
                    dividerColor,
                    iconColor,
                    entry,
                    onClick = { eventHandler(entry.clickEvent) }
                )

                is SidePanelEntry.Switch -> SwitchMenuEntry(
                    toggleModifier,
                    menuItemTextData,
                    toggleThumbColor,
                    toggleOffColor,
                    toggleOnColor,
                    toggleBorderColor,
                    iconColor,
                    dividerColor,
                    entry,
                    onClick = { eventHandler(entry.clickEvent) }
                )
            }
        }
        // weight(1f) takes whatever height the entries leave, and BottomCenter then keeps the
        // button 32dp above the bottom however many entries there are.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Resolved from Koin on every composition of this box. A click calls gotoElneTia with
            // GotoTarget.Deposit and null.
            val manager = getKoin().get<AbstractVelraVioManager>()
            AddMoney(addMoneyModifier, addMoneyIconColor, addMoneyTextData, cms) {
                manager.gotoElneTia(GotoTarget.Deposit, null)
            }
        }
    }
}

/**
 * One 52dp row. The whole row is clickable, and the padding is applied after clickable, so the
 * white ripple spans the full width including the 20dp side margins.
 */
@Composable
private fun <EVENT> EntryMenu(
    textData: GameTextData,
    dividerColor: Color,
    iconColor: Color,
    tg: SidePanelEntry.EntryTG<EVENT>,
    onClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .padding(horizontal = 20.dp)
            .resourceId("side_panel_entry_button")
    ) {
        // weight(1f) gives the icon and label all the height except the 1dp divider drawn below.
        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(tg.drawableRes), "icon",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
            GameText(Modifier.padding(start = 12.dp), cmsString(tg.name), textData)
        }
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(dividerColor)
        )
    }
}

/**
 * A 52dp row with a toggle. Unlike EntryMenu, the row itself is not clickable; only GameSwitch
 * calls onClick, and it displays s.enable.
 */
@Composable
private fun <EVENT> SwitchMenuEntry(
    toggleModifier: Modifier,
    textData: GameTextData,
    toggleThumbColor: Color,
    toggleOffColor: Color,
    toggleOnColor: Color,
    toggleBorderColor: Color,
    iconColor: Color,
    dividerColor: Color,
    s: SidePanelEntry.Switch<EVENT>,
    onClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(s.drawableRes), "icon",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
            // weight(1f) lets the label take the free width and pushes the switch to the end edge;
            // the 4dp end padding keeps a long label off the toggle.
            GameText(
                Modifier
                    .padding(start = 12.dp, end = 4.dp)
                    .weight(1f),
                cmsString(s.name),
                textData
            )
            GameSwitch(
                toggleModifier,
                toggleThumbColor,
                toggleOffColor,
                toggleOnColor,
                toggleBorderColor,
                s.enable
            ) { onClick() }
        }
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(dividerColor)
        )
    }
}

/**
 * A 32dp clickable row with a plus icon and the CMS add-money label. The caller's modifier comes
 * first in the chain, so anything it adds wraps the fixed height, click area and inner padding.
 */
@Composable
private fun AddMoney(
    modifier: Modifier,
    iconColor: Color,
    textData: GameTextData,
    cms: SidePanelCMS,
    onClick: () -> Unit,
) {
    Row(
        modifier
            .height(32.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                onClick = onClick
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.wd_plus), "add money",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )
        GameText(Modifier.padding(start = 4.dp), cmsString(cms.sidePanelAddMoneyBtn), textData)
    }
}

/**
 * Renders one Switch entry with the music icon. It uses the same thumb, off, on and border colours
 * as the outer SGSidePanel's defaults, but a plain Modifier in place of the default bordered
 * toggleModifier, and a click handler that does nothing.
 */
@Preview
@Composable
private fun Preview() {
    val s = SidePanelEntry.Switch(R.drawable.music, CMSRes.Id(), true, "")
    SwitchMenuEntry(
        Modifier,
        SidePanelDefault.menuItemTextData(),
        Color.White,
        Color(0xFF50545F),
        Color(0xFF27AA0A),
        Color(0xFF121212),
        Color.White,
        Color.White,
        s
    ) { }
}

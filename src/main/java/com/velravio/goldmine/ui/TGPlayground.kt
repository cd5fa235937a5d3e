/*
 * Builds the loaded game screen from a TGLoadingState.Loaded value. It first renders the overlays
 * picked by that state: background music, at most one side-panel page and an optional gift dialog.
 * It then lays out a Scaffold whose top bar stacks a title row over a balance line, and whose body
 * puts an animation panel above a control panel. The composables here keep no state of their own.
 * User actions are forwarded as TGEvent values through the one eventHandler callback, and the
 * constants below drive the height arithmetic in TGPlayground and Content.
 */
package com.velravio.goldmine.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.velravio.common.ui.compose.ComposeKeyboardUtil
import com.velravio.common.ui.useramount.BalanceUIState
import com.velravio.common.ui.useramount.UserAmountView
import com.velravio.goldmine.dravenor.GoldmineDraveNorComponent
import com.velravio.goldmine.collections.presentation.components.GoldmineCollectionsDialogComponent
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.presentation.TGAnimationUIState
import com.velravio.goldmine.data.presentation.TGBGMusic
import com.velravio.goldmine.data.presentation.TGControlPanelState
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.data.presentation.TGGiftDialogState
import com.velravio.goldmine.data.presentation.TGLoadingState
import com.velravio.goldmine.sidepanel.TGSidePanel
import com.velravio.goldmine.sidepanel.TGSidePanelPageState
import com.velravio.goldmine.ui.animationpanel.AnimationPanel
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.seldaria.cmsString

/**
 * Height in dp of the title row. TGPlayground adds it to the status bar inset and
 * WALLET_BAR_HEIGHT to size the whole top bar.
 */
private const val APP_BAR_HEIGHT = 46

/**
 * Height in dp that Content keeps free below the animation panel, so the control panel gets at
 * least this much unless the animation panel is capped by the width.
 */
private const val MIN_CONTROL_PANEL_HEIGHT = 274

/**
 * Height in dp of the balance line drawn under the title row.
 */
private const val WALLET_BAR_HEIGHT = 20

/**
 * handleError is used only by the collections page. The other overlays and the scaffold report
 * through eventHandler.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun TGPlayground(
    state: TGLoadingState.Loaded,
    eventHandler: (TGEvent) -> Unit,
    handleError: (Throwable) -> Unit,
) {
    // The top bar's height includes this inset, so its title content still has the full 46 + 20 dp
    // below the status bar.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    val backgroundMusic = state.backgroundMusic
    when (backgroundMusic) {
        // PlayBackgroundMusic is composed only while the state holds HasMusic. Switching to
        // NoMusic drops it from composition.
        TGBGMusic.NoMusic -> {} // no background music
        is TGBGMusic.HasMusic -> PlayBackgroundMusic(backgroundMusic.res)
    }

    val sidePanelState = state.sidePanelState
    // Only one page of this state is shown at a time. Collections, DraveNor and HowToPlay close by
    // sending SwitchSidePanelScreen(None), while TGSidePanel forwards whichever screen the user
    // picks.
    when (sidePanelState) {
        TGSidePanelPageState.None -> {}
        TGSidePanelPageState.Collections -> GoldmineCollectionsDialogComponent(handleError) {
            eventHandler(TGEvent.SwitchSidePanelScreen(TGSidePanelPageState.None))
        }
        TGSidePanelPageState.DraveNor -> GoldmineDraveNorComponent {
            eventHandler(TGEvent.SwitchSidePanelScreen(TGSidePanelPageState.None))
        }
        is TGSidePanelPageState.SidePanel -> TGSidePanel(sidePanelState) { newScreenState ->
            eventHandler(TGEvent.SwitchSidePanelScreen(newScreenState))
        }

        is TGSidePanelPageState.HowToPlay -> TGHowToPlay(
            cmsString(
                if (sidePanelState.haveCollection) TGCMSKey.howToPlayWithCollections else TGCMSKey.howToPlayWithoutCollections
            )
        ) { eventHandler(TGEvent.SwitchSidePanelScreen(TGSidePanelPageState.None)) }
    }

    val giftDialog = state.giftDialog
    // The gift dialog is drawn outside the Scaffold next to the side-panel overlays. It gets the
    // whole handler so it can send its own events.
    when (giftDialog) {
        TGGiftDialogState.NoDialog -> {}
        is TGGiftDialogState.ShowDialog -> {
            TGGiftDialog(
                giftDialog,
                eventHandler,
            )
        }
    }

    // For example, with a 24 dp status bar the top bar is 24 + 46 + 20 = 90 dp tall. The
    // scaffold's top padding then pushes the content below it.
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                title = {
                    WDAppBar(
                        state = state.userBalance,
                        onBack = { eventHandler(TGEvent.CloseGame(null, true)) },
                        onMenu = { eventHandler(TGEvent.OpenSidePanel) },
                    )
                },
                modifier = Modifier.height(statusBarHeight + APP_BAR_HEIGHT.dp + WALLET_BAR_HEIGHT.dp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF1B1E25),
                    scrolledContainerColor = Color.Transparent,
                ),
            )
        },
    ) { paddingValues ->
        ComposeKeyboardUtil.StickyKeyboardScope(
            Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(Color(0xFF1B1E25))
        ) {
            // Only the top padding is applied here. The bottom padding is passed down so Content
            // can paint the inset area itself.
            Content(
                modifier = Modifier.fillMaxSize(),
                bottomPadding = paddingValues.calculateBottomPadding(),
                controlPanelState = state.controlPanelData,
                animationState = state.animationPanel,
                onEvent = eventHandler,
            )
        }
    }
}

@Composable
private fun AppTitleBar(onBack: () -> Unit, onMenu: () -> Unit) {
    // SpaceBetween places the title image between the two buttons. The x offsets shift each button
    // away from its resting spot without changing the row's measured layout.
    Row(
        modifier = Modifier.fillMaxWidth().height(APP_BAR_HEIGHT.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The negative offset moves the back icon 20 dp toward the start edge.
        IconButton(onClick = onBack, modifier = Modifier.offset(x = (-20).dp)) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // Coil loads the title image from whatever value the CMS returns for gameNameImage, drawn
        // at a fixed 100 by 33 dp.
        AsyncImage(
            model = cmsString(TGCMSKey.gameNameImage),
            contentDescription = "title",
            modifier = Modifier.width(100.dp).height(33.dp),
        )
        IconButton(onClick = onMenu, modifier = Modifier.offset(x = 4.dp)) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
        }
    }
}

@Composable
private fun WDAppBar(state: BalanceUIState, onBack: () -> Unit, onMenu: () -> Unit) {
    // The title row sits on top of the balance line, filling the TopAppBar title slot whose height
    // TGPlayground sets.
    Column(modifier = Modifier.fillMaxSize()) {
        AppTitleBar(onBack, onMenu)
        UserAmountView(Modifier.height(WALLET_BAR_HEIGHT.dp), state)
    }
}

/**
 * For example, with maxHeight 700, bottomPadding 30 and maxWidth 400, the animation panel gets
 * min(700 - 30 - 274, 400) = 396 dp. With maxHeight 800 it would get min(496, 400) = 400 dp, a
 * square capped by the width.
 */
@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun Content(
    modifier: Modifier,
    bottomPadding: Dp,
    controlPanelState: TGControlPanelState,
    animationState: TGAnimationUIState,
    onEvent: (TGEvent) -> Unit,
) = BoxWithConstraints(modifier = modifier) {
    // The animation panel takes what is left above the control panel, but never more than the width
    val animationPanelHeight = minOf(maxHeight - bottomPadding - MIN_CONTROL_PANEL_HEIGHT.dp, maxWidth)

    // Top to bottom the column holds the animation panel, the control panel and the bottom-inset
    // filler.
    Column(modifier = modifier.fillMaxSize()) {
        AnimationPanel(
            Modifier.fillMaxWidth().height(animationPanelHeight),
            animationState,
            onEvent,
        )
        // weight(1F) gives the control panel all height left after the fixed animation panel and
        // filler. That is at least 274 dp whenever the animation panel height came from the height
        // term.
        TGControlPanel(
            modifier.fillMaxWidth().weight(1F),
            controlPanelState,
            onEvent,
        )
        // Fills the area behind the bottom inset
        Box(Modifier.fillMaxWidth().height(bottomPadding).background(Color(0xFF2A2F3C)))
    }
}

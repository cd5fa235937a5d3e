/*
 * Draws the game's play screen from a WDLoadingState.Loaded and turns every tap into a WDEvent
 * passed to onEvent. WDPlayGround first starts background music if the state asks for it. It then
 * shows the gift dialog and the chosen side panel page, and finally a Scaffold. The Scaffold's top
 * bar stacks a title row over a wallet row showing the user's balance. Its body splits the height
 * left below the bar between the wheel panel, the control panel and a filler box as tall as the
 * Scaffold's bottom padding. getCurrentLocale picks the locale used to format the balance.
 */
package com.velravio.pelritix.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.velravio.aggregator.R
import com.velravio.common.ui.compose.ComposeKeyboardUtil
import com.velravio.common.ui.compose.WinningConfetti
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.PlayBackgroundMusic
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.WDEvent
import com.velravio.pelritix.dravenor.WDDraveNor
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.pelritix.sidepanel.WDSidePanel
import com.velravio.pelritix.sidepanel.WDSidePanelPageState
import java.util.Locale

/**
 * Height of the title row in dp; WDPlayGround also adds it into the TopAppBar height, so changing
 * it alone would clip or pad the bar.
 */
private const val APP_BAR_HEIGHT = 46
/**
 * Height of the wallet row in dp, reused as the wallet icon's size so the icon fills the row.
 */
private const val WALLET_BAR_HEIGHT = 16

/**
 * Stacks the title row over the wallet row; their two fixed heights must match the TopAppBar
 * height set in WDPlayGround.
 */
@Composable
private fun WDAppBar(
    amount: WDUserAmount,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AppTitleBar(onBackClick, onMenuClick)
        WalletBar(amount = amount)
    }
}

@Composable
private fun AppTitleBar(
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(APP_BAR_HEIGHT.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .offset(x = (-20).dp)
                .resourceId("back_button")
        ) {
            Icon(
                painter = painterResource(R.drawable.wd_ic_close),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        Text(
            text = cmsString(WdCMSKey.gameName),
            color = Color.White,
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 23.44.dp.toSp()
        )
        // The close button sends CloseGame(true) and this menu button opens the side panel,
        // through the callbacks WDPlayGround passes in.
        IconButton(
            onClick = onMenuClick,
            modifier = Modifier
                .offset(x = 4.dp)
                .resourceId("menu_button")
        ) {
            Icon(
                painter = painterResource(R.drawable.wd_ic_menu),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
private fun WalletBar(modifier: Modifier = Modifier, amount: WDUserAmount) {
    Row(
        modifier = modifier.height(WALLET_BAR_HEIGHT.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.wd_wallet),
            contentDescription = "wallet",
            modifier = Modifier.size(WALLET_BAR_HEIGHT.dp)
        )
        USerAmount(Modifier.padding(start = 4.dp), amount)
    }
}

/**
 * Formats the balance with grouping separators and two decimals in the device locale; for example,
 * a currency of "USD" and a balance of 1234.5 give "USD 1,234.50" under an English locale and "USD
 * 1.234,50" under a German one.
 */
@Composable
private fun USerAmount(modifier: Modifier, amount: WDUserAmount) {
    val locale = getCurrentLocale(LocalContext.current)
    Box(modifier = modifier, contentAlignment = Alignment.CenterEnd) {
        Text(
            text = "${amount.currency} ${String.format(locale, "%,.2f", amount.balance)}",
            color = Color.White,
            fontSize = 12.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 12.dp.toSp()
        )
    }
}

@SuppressLint("UnusedBoxWithConstraintsScope")
@Composable
private fun Content(modifier: Modifier, loaded: WDLoadingState.Loaded, onEvent: (WDEvent) -> Unit, adHeight: Dp) {
    BoxWithConstraints(Modifier) {
        // Height left for the two panels after reserving adHeight for the bottom filler box.
        val rest = maxHeight - adHeight
        // The control panel gets half of the remaining height, but never less than 274dp
        val controlPanelHeight = max(rest / 2, 274.dp)
        // The wheel panel takes whatever the control panel leaves, so together the two always add
        // up to rest.
        val wheelPanelHeight = rest - controlPanelHeight

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WheelPanel(
                Modifier
                    .fillMaxWidth()
                    .height(wheelPanelHeight),
                loaded.wheelPanelState,
                onEvent
            )
            WDControlPanel(
                Modifier
                    .fillMaxWidth()
                    .height(controlPanelHeight),
                loaded.controlPanelData,
                onEvent
            )

            // Filler box fills the reserved bottom height, so the column's three children add up
            // to maxHeight.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(adHeight)
                    .background(Color(0xFF2A2F3C))
            )
        }
        // Drawn after the Column inside the same box, so the confetti sits above the panels; it is
        // on only while the wheel result is HasResult.
        WinningConfetti(loaded.wheelPanelState.wheelResult is WDWheelResult.HasResult)
    }
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun WDPlayGround(state: WDLoadingState.Loaded, onEvent: (WDEvent) -> Unit = {}) {
    // The status bar inset is added to the TopAppBar height so the title and wallet rows keep
    // their full fixed height below the status bar.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    if (state.backgroundMusic) {
        PlayBackgroundMusic(WdCMSKey.musicBg)
    }
    // The gift dialog and side panel pages are emitted before the Scaffold; NoDialog and None show
    // nothing.
    when (val giftDialog = state.giftDialog) {
        WDGiftDialogState.NoDialog -> {}
        is WDGiftDialogState.ShowDialog -> {
            WDGiftDialog(giftDialog, onEvent)
        }
    }
    when (state.sidePanelState) {
        WDSidePanelPageState.None -> {}
        is WDSidePanelPageState.WDSidePanel -> WDSidePanel(state.userInfo) {
            onEvent(WDEvent.SwitchSidePanelScreen(it))
        }
        WDSidePanelPageState.DraveNor -> {
            // Closing this page, like closing HowToPlay, sends SwitchSidePanelScreen(None), which
            // hides the side panel.
            WDDraveNor {
                onEvent(
                    WDEvent.SwitchSidePanelScreen(WDSidePanelPageState.None)
                )
            }
        }
        WDSidePanelPageState.HowToPlay -> HowToPlay {
            onEvent(
                WDEvent.SwitchSidePanelScreen(WDSidePanelPageState.None)
            )
        }
    }
    Scaffold(
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                title = {
                    WDAppBar(
                        state.userAmount,
                        { onEvent(WDEvent.CloseGame(true)) },
                        { onEvent(WDEvent.SwitchSidePanelScreen(WDSidePanelPageState.WDSidePanel)) }
                    )
                },
                modifier = Modifier.height(statusBarHeight + APP_BAR_HEIGHT.dp + WALLET_BAR_HEIGHT.dp),
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFF1B1E25),
                    titleContentColor = Color.White
                )
            )
        }
    ) { paddingValues ->
        ComposeKeyboardUtil.StickyKeyboardScope(
            Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(Color(0xFF1B1E25))
        ) {
            // The Scaffold's bottom padding becomes adHeight, so the filler box matches the bottom
            // inset, and the top padding above keeps the content below the bar.
            Content(Modifier.fillMaxSize(), state, onEvent, paddingValues.calculateBottomPadding())
        }
    }
}

/**
 * From API 24 on, uses the first entry of the configuration's locale list and falls back to the
 * JVM default when that entry is null; older versions read the single configuration locale.
 */
fun getCurrentLocale(context: Context): Locale {
    val configuration = context.resources.configuration
    return run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0] ?: Locale.getDefault()
        } else {
            configuration.locale
        }
    }
}

/*
 * Shows a side panel as a dialog pinned to the window's end edge. The panel holds a header with
 * the game name, avatar and nickname, then a list of menu rows, then an add-money button at the
 * bottom. The public TGSidePanel gets its view model from Koin and collects its state flow for the
 * menu. It forwards every row click, switch toggle and dialog dismissal to the view model's
 * handleEvent as a TGSidePanelEvent. The view model's action flow is collected through
 * TGSidePanelCollector, so page switches reach onSwitchScreen, while the add-money button calls
 * the Koin-provided manager directly.
 */
package com.velravio.goldmine.sidepanel

import android.view.Gravity
import android.view.Window
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogWindowProvider
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.cmsString
import kotlinx.collections.immutable.ImmutableList
import navigation.GotoTarget
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin

/**
 * Wires the Koin-scoped view model to the stateless dialog below; nickname and avatar come
 * straight from sidePanelState, while the menu list comes from the view model's state.
 */
@Composable
fun TGSidePanel(
    sidePanelState: TGSidePanelPageState.SidePanel,
    onSwitchScreen: (TGSidePanelPageState) -> Unit
) {
    val viewModel: TGSidePanelViewModel = koinViewModel()
    // Each new value on sidePanelState recomposes the panel with the updated menu list.
    val collectAsState by viewModel.sidePanelState.collectAsState()
    // Keyed on Unit, so collection starts once when the panel enters composition and is cancelled
    // when it leaves; the collector keeps the onSwitchScreen it was built with.
    LaunchedEffect(Unit) {
        viewModel.action.collect(TGSidePanelCollector(onSwitchScreen))
    }
    // Re-runs only when haveCollection changes, copying the flag into the view model; going from
    // false to true, for example, causes one more assignment.
    LaunchedEffect(sidePanelState.haveCollection) {
        viewModel.haveCollection = sidePanelState.haveCollection
    }
    // Resolves to the private four-argument overload below rather than to this function, because
    // the parameter types differ.
    TGSidePanel(sidePanelState.nickName, sidePanelState.avatar, collectAsState, viewModel::handleEvent)
}

/**
 * A fixed 260dp-wide column spanning the full dialog height, with the header on top and the menu
 * below.
 */
@Composable
private fun SidePanel(
    nickname: String,
    avatar: String,
    tgSidePanelState: TGSidePanelState,
    sendEvent: (TGSidePanelEvent) -> Unit
) {
    Column(
        Modifier
            .width(260.dp)
            .fillMaxHeight()
    ) {
        Header(nickname, avatar)
        // weight(1f) lets the menu fill whatever height the header leaves, which the bottom Box
        // inside Menu needs to push AddMoney down.
        Menu(Modifier.weight(1f), tgSidePanelState.list, sendEvent)
    }
}

@Composable
private fun Header(nickname: String, avatar: String) {
    // Fixed at 109dp with 20dp padding on every side, which leaves 69dp for the title line (20dp
    // line height), the 16dp gap and the 30dp avatar row, 66dp in total.
    Column(
        Modifier
            .fillMaxWidth()
            .height(109.dp)
            .background(Color(0xFF1B1E25))
            .padding(20.dp)
    ) {
        Text(
            text = TGCMSKey.gameName.cmsString(),
            color = Color.White,
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight.W700,
            lineHeight = 20.dp.toSp()
        )
        Row(
            Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the avatar from the given model string, and the image is cropped to a
            // 30dp circle.
            AsyncImage(
                model = avatar,
                contentDescription = "user image",
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
            )
            Text(
                text = nickname,
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight.W400,
                lineHeight = 16.dp.toSp()
            )
        }
    }
}

@Composable
private fun Menu(
    modifier: Modifier,
    list: ImmutableList<TGSidePanelEntry>,
    sendEvent: (TGSidePanelEvent) -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(Color(0xFF353A45))
    ) {
        // Rows render in list order; each entry type picks its own row layout and carries the
        // event it sends when used.
        list.forEach {
            when (it) {
                is TGSidePanelEntry.EntryTG -> {
                    EntryMenu(it) { sendEvent(it.clickEvent) }
                }

                is TGSidePanelEntry.Switch -> {
                    SwitchMenuEntry(it) {
                        sendEvent(it.clickEvent)
                    }
                }
            }
        }
        // Takes the space left below the rows and anchors AddMoney to its bottom center, 40dp
        // above the panel's bottom edge.
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Looked up from Koin again each time this Box recomposes.
            val sbm = getKoin().get<AbstractVelraVioManager>()

            AddMoney(Modifier.padding(top = 0.dp, bottom = 40.dp)) {
                // Goes straight to the manager with GotoTarget.Deposit and a null second argument,
                // instead of sending a TGSidePanelEvent to the view model.
                sbm.gotoElneTia(GotoTarget.Deposit, null)
            }
        }
    }
}

@Composable
private fun EntryMenu(entryTG: TGSidePanelEntry.EntryTG, sendEvent: () -> Unit) {
    // A 52dp row: the inner Row takes 51dp through its weight, and the 1dp divider takes the rest.
    Column(
        Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = true,
                onClick = sendEvent
            )
            .padding(horizontal = 20.dp)
            .resourceId("side_panel_entry_button")
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = entryTG.drawableRes),
                modifier = Modifier
                    .size(16.dp)
                    .alpha(entryTG.drawableAlpha),
                contentDescription = "icon"
            )
            Text(
                text = entryTG.name.cmsString(),
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 14.dp.toSp(),
                lineHeight = 14.dp.toSp()
            )
        }
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.3f))
        )
    }
}

/**
 * Unlike EntryMenu, the row itself is not clickable; only toggling GameSwitch sends the event.
 */
@Composable
private fun SwitchMenuEntry(switch: TGSidePanelEntry.Switch, sendEvent: () -> Unit) {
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
                painter = painterResource(id = switch.drawableRes),
                modifier = Modifier
                    .size(16.dp)
                    .alpha(switch.drawableAlpha),
                contentDescription = "icon"
            )
            Text(
                text = switch.name.cmsString(),
                modifier = Modifier
                    .padding(start = 12.dp, end = 4.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 14.dp.toSp(),
                lineHeight = 14.dp.toSp()
            )
            // The checked value comes from switch.enable, so the switch shows whatever state the
            // view model last published.
            GameSwitch(checked = switch.enable) {
                sendEvent()
            }
        }
        Box(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.3f))
        )
    }
}

@Composable
private fun AddMoney(modifier: Modifier, sendEvent: () -> Unit) {
    // The card only supplies the outline, shape and transparent background; the clickable Row
    // inside handles taps.
    Card(
        modifier = modifier.height(32.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.White)
    ) {
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    enabled = true,
                    onClick = sendEvent
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.wd_plus),
                modifier = Modifier.size(16.dp),
                contentDescription = "add money",
                colorFilter = ColorFilter.tint(Color.White)
            )
            Text(
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 12.dp.toSp(),
                text = TGCMSKey.addMoneyBtn.cmsString(),
                fontWeight = FontWeight.W600,
                lineHeight = 12.dp.toSp()
            )
        }
    }
}

/**
 * Design-time preview of a checked switch row with a no-op click handler.
 */
@Preview
@Composable
private fun Preview() {
    SwitchMenuEntry(
        switch = TGSidePanelEntry.Switch(
            drawableRes = R.drawable.music,
            name = CMSRes.Id(),
            enable = true,
            clickEvent = TGSidePanelEvent.SwitchClick("")
        )
    ) { }
}

@Composable
private fun TGSidePanel(
    nickname: String,
    avatar: String,
    tgSidePanelState: TGSidePanelState,
    sendEvent: (TGSidePanelEvent) -> Unit
) {
    // A back press or an outside tap sends SwitchScreen(None) to the view model instead of closing
    // locally; the dialog stays shown as long as this composable remains in composition.
    Dialog(onDismissRequest = { sendEvent(TGSidePanelEvent.SwitchScreen(TGSidePanelPageState.None)) }) {
        val dialogWindow = getDialogWindow()
        // Anchor the dialog to the end edge and slide it in from there
        SideEffect {
            // SideEffect runs after every successful composition, so gravity and animation are set
            // again each time; a null window skips both.
            dialogWindow?.apply {
                setGravity(Gravity.END)
                setWindowAnimations(R.style.AnimRight)
            }
        }
        SidePanel(nickname, avatar, tgSidePanelState, sendEvent)
    }
}

/**
 * Inside Compose's Dialog the hosting view's parent provides the dialog window; anywhere else the
 * safe cast yields null.
 */
@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window

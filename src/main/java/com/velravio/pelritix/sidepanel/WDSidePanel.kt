/*
 * Shows a side panel as a dialog pinned to the end edge, with a header (game name, avatar,
 * nickname), a list of tappable and switch menu entries, and an add-money button at the bottom.
 * The public WDSidePanel gets a view model from Koin, reads its panel state, and passes that state
 * plus the view model's handleEvent to a private overload that holds no state. Taps and dismissals
 * become WDSidePanelEvent values sent to that handler. Page switches come back through the view
 * model's action flow and go to the caller's onSwitchScreen. Only the add-money button skips the
 * view model and calls the manager directly.
 */
package com.velravio.pelritix.sidepanel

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.velravio.aggregator.R
import com.velravio.common.business.AbstractVelraVioManager
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.common.ui.extension.resourceId
import com.velravio.common.ui.toSp
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.cmsString
import com.velravio.pelritix.cms.WdCMSKey
import com.velravio.pelritix.model.WDUserInfoModel
import kotlinx.collections.immutable.ImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import org.koin.core.qualifier.named
import navigation.GotoTarget

/**
 * Entry point that ties the view model to the UI: state goes down, events go up, and SwitchPage
 * actions are forwarded to onSwitchScreen.
 */
@Composable
fun WDSidePanel(
    user: WDUserInfoModel,
    onSwitchScreen: (WDSidePanelPageState) -> Unit
) {
    // Resolved through Koin and kept by the surrounding ViewModelStoreOwner, so recomposition
    // reuses the same instance.
    val viewModel = koinViewModel<WDSidePanelViewModel>()
    // Collection stops when the lifecycle drops below STARTED, so the panel does not recompose
    // from new state while in the background.
    val state by viewModel.sidePanelState.collectAsStateWithLifecycle()
    // Keyed on Unit, so the collector is launched once when WDSidePanel enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.action.collect { action ->
            when (action) {
                is WDSidePanelAction.SwitchPage -> onSwitchScreen(
                    action.page
                )
            }
        }
    }
    WDSidePanel(user, state, viewModel::handleEvent)
}

/**
 * Stateless overload: everything it renders comes from its parameters, and every user action
 * leaves through onEvent.
 */
@Composable
private fun WDSidePanel(
    user: WDUserInfoModel,
    state: SidePanelState,
    onEvent: (WDSidePanelEvent) -> Unit
) {
    // Dismissing, by back press or an outside tap, does not close anything here. It sends
    // SwitchScreen(None), and the dialog stays up until the caller stops composing it.
    Dialog(
        onDismissRequest = {
            onEvent(WDSidePanelEvent.SwitchScreen(WDSidePanelPageState.None))
        }
    ) {
        // Must be called inside the Dialog content, where LocalView is the dialog's own view.
        val dialogWindow = getDialogWindow()
        // Anchor the dialog to the end edge and slide it in from there
        SideEffect {
            // SideEffect runs after every successful recomposition, so gravity and animation are
            // applied again each time. The safe calls skip both when no window was found.
            dialogWindow?.setGravity(Gravity.END)
            dialogWindow?.setWindowAnimations(R.style.AnimRight)
        }
        SidePanel(user, state, onEvent)
    }
}

/**
 * Returns null when the current view's parent is not a DialogWindowProvider, for example when
 * called outside a Dialog.
 */
@Composable
private fun getDialogWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window

@Composable
private fun SidePanel(
    user: WDUserInfoModel,
    state: SidePanelState,
    onEvent: (WDSidePanelEvent) -> Unit
) {
    // The panel is a fixed 260dp wide and fills the height. The header takes its fixed height and
    // the menu takes the rest.
    Column(
        modifier = Modifier
            .width(260.dp)
            .fillMaxHeight()
    ) {
        Header(user)
        Menu(Modifier.weight(1f), state.list, onEvent)
    }
}

@Composable
private fun Header(model: WDUserInfoModel) {
    // 109dp minus 20dp padding on top and bottom leaves 69dp. The content needs 66dp: a 20dp title
    // line, 16dp top padding and a 30dp avatar row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(109.dp)
            .background(Color(0xFF1B1E25))
            .padding(20.dp)
    ) {
        Text(
            cmsString(WdCMSKey.gameName),
            color = Color.White,
            fontSize = 20.dp.toSp(),
            fontWeight = FontWeight(700),
            lineHeight = 20.dp.toSp()
        )
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Looked up by qualifier on every composition of this row. The avatar path is appended
            // as is, so any separator must already be part of the base URL or the path.
            val cdnBaseUrl = getKoin().get<String>(named("qualifier_base_url_cdn"))
            AsyncImage(
                model = cdnBaseUrl + model.avatar,
                contentDescription = "user image",
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
            )
            // A blank nickname, empty or whitespace only such as "  ", falls back to the guest
            // greeting.
            Text(
                text = model.nickname.takeUnless { it.isBlank() }
                    ?: cmsString(WdCMSKey.helloGuest),
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 16.dp.toSp(),
                fontWeight = FontWeight(400),
                lineHeight = 16.dp.toSp()
            )
        }
    }
}

/**
 * Draws entries in list order, then fills the leftover height with a box that holds the add-money
 * button at its bottom.
 */
@Composable
private fun Menu(
    modifier: Modifier,
    entries: ImmutableList<SidePanelEntry>,
    onEvent: (WDSidePanelEvent) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF353A45))
    ) {
        // Each entry carries its own clickEvent, and the menu passes it on unchanged, so the
        // meaning of a tap lives in the state list.
        entries.forEach { entry ->
            when (entry) {
                is SidePanelEntry.Entry -> EntryMenu(entry) {
                    onEvent(entry.clickEvent)
                }

                is SidePanelEntry.Switch -> SwitchMenuEntry(entry) {
                    onEvent(entry.clickEvent)
                }
            }
        }
        // weight(1f) gives this box all height left below the entries, and BottomCenter places the
        // button 40dp above the panel's bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            AddMoney(Modifier.padding(bottom = 40.dp)) {
                // Resolved from GameIsolationKoinContext's Koin on each tap, not from the default
                // Koin used for the CDN URL in the header.
                val velraVioManager: AbstractVelraVioManager =
                    GameIsolationKoinContext.koin.get<AbstractVelraVioManager>()
                velraVioManager.gotoElneTia(GotoTarget.Deposit, null)
            }
        }
    }
}

/**
 * Outlined, transparent button with a plus icon and label. The click handler comes from the
 * caller.
 */
@Composable
private fun AddMoney(modifier: Modifier, onClick: () -> Unit) {
    Card(
        modifier = modifier.height(32.dp),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.White)
    ) {
        // clickable comes before padding, so the touch and ripple area includes the 12dp and 8dp
        // padding.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = Color.White),
                    enabled = true,
                    onClick = onClick
                )
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .resourceId("add_money_button")
        ) {
            Image(
                painter = painterResource(id = R.drawable.wd_plus),
                contentDescription = "add money",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
            Text(
                cmsString(WdCMSKey.addMoneyBtn),
                modifier = Modifier.padding(start = 4.dp),
                color = Color.White,
                fontSize = 12.dp.toSp(),
                fontWeight = FontWeight(600),
                lineHeight = 12.dp.toSp()
            )
        }
    }
}

/**
 * Full-width 52dp row. A tap anywhere on it, padding included, runs onClick.
 */
@Composable
private fun EntryMenu(
    entry: SidePanelEntry.Entry,
    onClick: () -> Unit
) {
    // clickable comes before the 20dp side padding so the edges also react. Every entry gets the
    // same "menu_entry" resource id.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = Color.White),
                enabled = true,
                onClick = onClick
            )
            .padding(horizontal = 20.dp)
            .resourceId("menu_entry")
    ) {
        // weight(1f) takes the 51dp left after the 1dp divider below and centres the icon and
        // label in it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = entry.drawableRes),
                contentDescription = "icon",
                modifier = Modifier.size(16.dp)
            )
            Text(
                cmsString(entry.name),
                modifier = Modifier.padding(start = 12.dp),
                color = Color.White,
                fontSize = 14.dp.toSp(),
                lineHeight = 14.dp.toSp()
            )
        }

        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.3f))
        )
    }
}

/**
 * Like EntryMenu, but the row itself cannot be clicked. Only the switch triggers onClick.
 */
@Composable
private fun SwitchMenuEntry(
    entry: SidePanelEntry.Switch,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = entry.drawableRes),
                contentDescription = "icon",
                modifier = Modifier.size(16.dp)
            )
            // weight(1f) lets the label take the width between the icon and the switch, which
            // keeps the switch at the end edge.
            Text(
                cmsString(entry.name),
                modifier = Modifier
                    .padding(start = 12.dp, end = 4.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 14.dp.toSp(),
                lineHeight = 14.dp.toSp()
            )
            // The switch shows entry.enable and sends the entry's clickEvent when toggled. Its
            // drawn state changes only after a new state list arrives.
            GameSwitch(
                checked = entry.enable,
                onToggle = { onClick() },
            )
        }

        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(Color.White.copy(alpha = 0.3f))
        )
    }
}

/**
 * Design-time preview of a single switch entry that is checked and has a no-op click handler.
 */
@Preview
@Composable
private fun Preview() {
    SwitchMenuEntry(
        SidePanelEntry.Switch(
            R.drawable.music,
            CMSRes.Id(),
            true,
            WDSidePanelEvent.SwitchClick("")
        ),
        onClick = {}
    )
}

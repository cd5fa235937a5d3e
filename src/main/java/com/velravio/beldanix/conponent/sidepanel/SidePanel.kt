/*
 * Draws the side panel as a dimmed full-screen layer with a menu column pinned to its right edge,
 * and draws nothing unless the dialog state is the panel. A view model resolved through Koin
 * supplies the menu entries as a flow and handles the taps on them. It answers page taps with
 * SwitchPage actions, and the composable passes those to the host as SwitchScreen events. Tapping
 * the dim layer sends DismissDialog.
 */
package com.velravio.beldanix.conponent.sidepanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.velravio.seldaria.cmsString
import com.velravio.beldanix.RCCMSKey
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.beldanix.presentation.RCDialogState
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.RCSidePanelState
import com.velravio.common.ui.compose.GameSwitch
import org.koin.androidx.compose.koinViewModel

/**
 * Fills its whole parent with one flat green rectangle, which serves as the background of the menu
 * area.
 */
@Composable
fun DrawSidePanelDivider() {
    Box(
        Modifier.fillMaxSize().background(Color(0xFF136213), RectangleShape),
    )
}

/**
 * Draws a vertical green gradient with the CMS background image on top. The image fills the width
 * but leaves 36dp clear at the bottom, so the gradient shows there and anywhere else the image
 * does not cover.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun DrawSideMenuBackground() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF229330), Color(0xFF186F12))))
    ) {
        GlideImage(
            model = RCCMSKey.sideMenuBG.cmsString(),
            contentDescription = "bg",
            modifier = Modifier.fillMaxWidth().padding(bottom = 36.dp)
        )
    }
}

/**
 * The side panel, at the right edge over the game while the dialog state is the panel: the game's
 * name and the player over the CMS background, then the menu. A page it opens replaces the panel in
 * the dialog slot; a tap outside closes it.
 */
@Composable
internal fun SidePanel(dialogState: RCDialogState, eventHandler: (RCEvent) -> Unit) {
    // Any other dialog state returns here before the view model is looked up, so the panel adds
    // nothing to the screen.
    val panel = dialogState as? RCSidePanelState.SidePanel ?: return
    val viewModel = koinViewModel<SidePanelViewModel>()
    // The list is collected with the lifecycle, so updates stop while the screen is below STARTED.
    // Each new list recomposes the rows.
    val entries by viewModel.entries.collectAsStateWithLifecycle()
    // Keyed on the view model, so the collection starts once per instance and lasts as long as the
    // effect.
    LaunchedEffect(viewModel) {
        viewModel.action.collect { action ->
            when (action) {
                is SidePanelAction.SwitchPage -> eventHandler(RCEvent.SwitchScreen(action.state))
            }
        }
    }
    // The dim layer covers the whole screen at 60% black. CenterEnd places the 260dp column
    // against the right edge.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { eventHandler(RCEvent.DismissDialog) },
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(Modifier.width(260.dp).fillMaxHeight().clickable(enabled = false) {}) {
            // A 200dp header: the background is drawn first, and the game name and player name are
            // stacked on top of it.
            Box(Modifier.fillMaxWidth().height(200.dp)) {
                DrawSideMenuBackground()
                Column(Modifier.padding(20.dp)) {
                    Text(panel.state.gameName, color = Color.White)
                    Text(panel.state.userInfo.name, color = Color.White)
                }
            }
            // weight(1f) gives the menu all the height left below the header.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                DrawSidePanelDivider()
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    entries.forEach { entry ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The whole row is the tap target, and each entry type hands
                                    // its own event to the view model.
                                    when (entry) {
                                        is SidePanelViewModel.Entry.Page -> viewModel.handleEvent(entry.event)
                                        is SidePanelViewModel.Entry.Switch -> viewModel.handleEvent(entry.event)
                                    }
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(entry.name.cmsString(), color = Color.White)
                            // Only switch entries show a trailing toggle. Toggling it sends the
                            // same event as tapping the row, so both do the same thing.
                            if (entry is SidePanelViewModel.Entry.Switch) {
                                GameSwitch(checked = entry.enable, onToggle = { viewModel.handleEvent(entry.event) })
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws the side panel while the dialog state is SBSidePanelState.SidePanel, and nothing
 * otherwise. Menu rows come from SidePanelViewModel's entries flow. A tap on a row or a switch
 * goes back to the view model, which either writes the switch value to the data store or emits a
 * page action. A LaunchedEffect turns each page action into an SBEvent.SwitchScreen for the host.
 * A tap on the dimmed area sends SBEvent.CloseDialog.
 */
package com.velravio.talrivik.presentation.sidepanel

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.ui.compose.GameSwitch
import com.velravio.seldaria.cmsString
import com.velravio.talrivik.SBCMSKey
import com.velravio.talrivik.presentation.SBDialogState
import com.velravio.talrivik.presentation.SBEvent
import com.velravio.talrivik.presentation.SBSidePanelState
import org.koin.androidx.compose.koinViewModel

/**
 * The side panel, at the right edge over the game while the dialog state is the panel: the game's
 * name and the player over the CMS background, then the menu. A page it opens replaces the panel in
 * the dialog slot; a tap outside closes it.
 */
@Composable
fun SidePanel(dialogState: SBDialogState, eventHandler: (SBEvent) -> Unit) {
    // Returning here skips the view model lookup and the effect below, so they run only while the
    // panel is in the dialog slot.
    val panel = dialogState as? SBSidePanelState.SidePanel ?: return
    val viewModel = koinViewModel<SidePanelViewModel>()
    // Empty until the data store's first sound and music values arrive, so the menu can briefly
    // draw no rows.
    val entries by viewModel.entries.collectAsStateWithLifecycle()
    // Keyed on the view model, the collector starts once per instance and is cancelled when the
    // panel leaves composition; the action flow has no replay, so an action emitted while nothing
    // collects is not delivered later.
    LaunchedEffect(viewModel) {
        viewModel.action.collect { action ->
            when (action) {
                is SidePanelAction.SwitchPage -> eventHandler(SBEvent.SwitchScreen(action.state))
            }
        }
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable { eventHandler(SBEvent.CloseDialog) },
        contentAlignment = Alignment.CenterEnd,
    ) {
        Column(Modifier.width(260.dp).fillMaxHeight().clickable(enabled = false) {}) {
            Box(Modifier.fillMaxWidth().height(200.dp)) {
                ComposableSingletonsSidePanelKt.sidePanelImageBackground()
                Column(Modifier.padding(20.dp)) {
                    Text(panel.state.gameName, color = Color.White)
                    Text(panel.state.userInfo.name.ifEmpty { cmsString(SBCMSKey.sidePanelHelloGuest) }, color = Color.White)
                }
            }
            // weight(1f) gives the menu area all the height left under the 200 dp header.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                ComposableSingletonsSidePanelKt.sidePanelBackground()
                Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    entries.forEach { entry ->
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // Both branches send the entry's event; the when is needed
                                    // only because event has a different type in each subtype.
                                    when (entry) {
                                        is SidePanelViewModel.Entry.Page -> viewModel.handleEvent(entry.event)
                                        is SidePanelViewModel.Entry.Switch -> viewModel.handleEvent(entry.event)
                                    }
                                },
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(entry.name.cmsString(), color = Color.White)
                            if (entry is SidePanelViewModel.Entry.Switch) {
                                // The switch sends the same event as tapping its row, and that
                                // event writes the negation of the value the entry was built with.
                                GameSwitch(checked = entry.enable, onToggle = { viewModel.handleEvent(entry.event) })
                            }
                        }
                    }
                }
            }
        }
    }
}

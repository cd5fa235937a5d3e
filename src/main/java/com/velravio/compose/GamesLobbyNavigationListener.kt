/*
 * Handles lobby route changes reported through NavigationRouteChanged. It adjusts the fragment's
 * toolbar and notification view, clears the shared manual-refresh flag and asks LobbyV2ViewModel
 * to reload the section that was opened.
 */
package com.velravio.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import com.velravio.compose.lobbyv2.components.main.NavigationRouteChanged
import com.velravio.compose.lobbyv2.utils.Constants
import com.velravio.compose.lobbyv2.viewmodels.LobbyV2ViewModel

class GamesLobbyNavigationListener(
    private val fragment: GamesLobbyV2MainFragmentNew,
    private val isManualRefreshingState: MutableState<Boolean>,
    private val viewModel: LobbyV2ViewModel,
    private val composeView: ComposeView
) : NavigationRouteChanged {

    override fun onLobbyOpened() {
        // Opening the lobby or a section ends any manual refresh shown through this shared state;
        // opening search leaves it unchanged.
        isManualRefreshingState.value = false
        fragment.resetToHome()
        fragment.lobbyNavigationCallback?.onLobbyOpened()
        fragment.showNotificationView()
    }

    override fun onSearchOpened() {
        fragment.notificationVisibility()
    }

    override fun onSectionOpened(categoryId: Int?, sectionName: String?, sectionKey: String?) {
        isManualRefreshingState.value = false
        fragment.toolbarForSection(sectionName, sectionKey, fragment.lobbyNavigationCallback)
        fragment.hideNotificationView()
        // Without a category id or a section key, the toolbar and notification changes above still
        // apply, but no click is logged and nothing is reloaded, even for sections that ignore the
        // id.
        val safeCategoryId = categoryId ?: return
        val safeSectionKey = sectionKey ?: return
        fragment.openTelemetryHelper.logSectionClick(safeSectionKey)
        // The section key picks the reload; any key not listed reloads the category's games, e.g.
        // an unknown key with categoryId 7 calls refreshGames(7, true).
        when (safeSectionKey) {
            Constants.FAVOURITES_SECTION_KEY -> {
                viewModel.refreshFavourite()
            }
            Constants.RECOMMENDED_SECTION_KEY -> {
                viewModel.refreshRecommended()
            }
            Constants.RECENTLY_PLAYED_SECTION_KEY -> {
                // Recently played is reloaded only while the compose view still has a context.
                composeView.context?.let { context ->
                    viewModel.recentlyPlayedPager(context)
                }
            }
            Constants.PROVIDER_SECTION_KEY -> {
                viewModel.refreshProvider(safeCategoryId)
            }
            else -> {
                viewModel.refreshGames(safeCategoryId, true)
            }
        }
    }
}

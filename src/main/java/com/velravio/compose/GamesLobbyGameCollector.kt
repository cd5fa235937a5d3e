/*
 * Reacts to the loading state of a game-details request for GamesLobbyV2MainFragmentNew. On
 * success with details, it launches the game only when the fragment has a deepLinkGame bundle and
 * a connection, otherwise it shows an offline toast. When that bundle names a "source", it then
 * closes the activity. Afterwards, on both success and failure, a bundle holding "game" triggers a
 * categories request. On success only, the deep link and fragment arguments are then dropped
 * unless a "category" entry remains. The running state does nothing.
 */
package com.velravio.compose

import android.widget.Toast
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.Utility
import com.velravio.lobby.remote.models.GameDetails
import kotlinx.coroutines.flow.FlowCollector

class GamesLobbyGameCollector(
    private val fragment: GamesLobbyV2MainFragmentNew
) : FlowCollector<LoadingState<HTTPResponse<GameDetails>>> {

    override suspend fun emit(value: LoadingState<HTTPResponse<GameDetails>>) {
        when (value.status) {
            // Nothing is shown while the request runs; only the final states act.
            Status.RUNNING -> {
            }
            Status.SUCCESS -> {
                val gameDetailsResponse = value.data
                val gameDetails = gameDetailsResponse?.data
                // Missing details, a detached fragment or a null deep-link bundle skip the launch
                // silently, but the deep-link handling after this block still runs.
                gameDetails?.let { details ->
                    fragment.context?.let { context ->
                        if (Utility.checkConnection(context)) {
                            // Deep Link for Game
                            fragment.deepLinkGame?.let { bundle ->
                                var messageKey: String? = bundle.getString("key - game sender")
                                // A blank sender key is passed on as null, e.g. "  " becomes null;
                                // a missing key is already null.
                                if (messageKey?.isBlank() == true) {
                                    messageKey = null
                                }

                                // With a "source" entry, the value is stored on the fragment (null
                                // becomes "" via orEmpty), and the activity is finished after
                                // launching.
                                if (bundle.containsKey("source")) {
                                    fragment.source = bundle.getString("source").orEmpty()
                                    fragment.gameLauncher.launchGame(
                                        details,
                                        context,
                                        null,
                                        0,
                                        fragment.source,
                                        fragment.gameLogData,
                                        messageKey
                                    )
                                    // Close the activity if source is present
                                    fragment.activity?.finish()
                                } else {
                                    // Without a source the game launches with an empty source
                                    // string and the activity stays open.
                                    fragment.gameLauncher.launchGame(
                                        details,
                                        context,
                                        null,
                                        0,
                                        "",
                                        fragment.gameLogData,
                                        messageKey
                                    )
                                }
                            }
                        } else {
                            // The offline toast needs a context again; if the fragment detached
                            // meanwhile, nothing is shown.
                            fragment.context?.let {
                                val noInternetMessage = CMSUpdate.findValue(
                                    it.getString(R.string.no_internet_cms),
                                    it.getString(R.string.no_internet)
                                )
                                Toast.makeText(
                                    it,
                                    noInternetMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }

                // Process Deep Link if present
                fragment.deepLinkGame?.let { bundle ->
                    if (bundle.containsKey("game")) {
                        // The categories request is made for any "game" deep link, whether or not
                        // a launch happened above.
                        fragment.viewModel?.getCategoriesList()
                        // Clear the deep link unless a category is still to be opened
                        if (fragment.deepLinkGame?.containsKey("category") == false) {
                            // Both the bundle and the fragment arguments are dropped together only
                            // when no "category" entry is left; with one, both are kept.
                            fragment.deepLinkGame = null
                            fragment.arguments = null
                        }
                    }
                }
            }
            // On failure nothing is launched and the deep link is kept, but a "game" deep link
            // still requests the categories.
            Status.FAILED -> {
                fragment.deepLinkGame?.let { bundle ->
                    if (bundle.containsKey("game")) {
                        fragment.viewModel?.getCategoriesList()
                    }
                }
            }
        }
    }
}

/*
 * Hosts the stacker game in a single ComposeView. Five flows of the view model (the CMS resource,
 * the screen state, the dialog state, the sound flag and the loading progress) are collected while
 * the lifecycle allows, and user actions go back to view model methods. The game the player came
 * from travels as Gson JSON in the arguments. Its name sets up the view model, and it is launched
 * again on back or on the dialog's button. The Koin scope is created lazily for each instance and
 * closed in onDestroy.
 */
package com.velravio.stacker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.common.business.CommonGameDetails
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.getKoinInstance
import com.velravio.common.ui.loading.LoadingScreen
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.convert
import com.velravio.seldaria.CMSSCope
import com.velravio.stacker.presentation.StackerViewModel
import com.velravio.stacker.presentation.model.MainStackerUIState
import com.velravio.stacker.presentation.ui.StackerScreen
import com.velravio.stacker.presentation.ui.component.dialog.StackerDialogComponent
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The stacker (vault) game's host in the game activity, opened by the campaign's vault button in
 * place of the game it was opened from: its view model and the game's pieces come from the games'
 * Koin, in a stacker scope; its screen and dialogs are in Compose. Leaving it goes back to that
 * game.
 */
class StackerFragment : Fragment(), AndroidScopeComponent {

    /**
     * The scope id includes this instance's identity hash, so each fragment instance asks for its
     * own scope, qualified by StackerViewModel.
     */
    override val scope: Scope by lazy {
        getKoinInstance().getOrCreateScope("stacker-${System.identityHashCode(this)}", named<StackerViewModel>())
    }

    private val viewModel: StackerViewModel by viewModel()

    /** The game the vault was opened from. */
    private val gameDetails: CommonGameDetails? by lazy {
        // Parsed once, on first read. A missing argument, or one stored as null, gives null.
        arguments?.getString(KEY_GAME_DETAILS)?.let { Gson().fromJson(it, CommonGameDetails::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Uses displayName first, then name, then an empty string. This runs each time the view is
        // created.
        viewModel.initialise(gameDetails?.displayName ?: gameDetails?.name.orEmpty())
        return ComposeView(requireContext()).apply {
            setContent {
                val cmsResource by viewModel.seldaRiaResource.collectAsStateWithLifecycle()
                val uiState by viewModel.stackerUIState.collectAsStateWithLifecycle()
                val dialogState by viewModel.stackerDialogState.collectAsStateWithLifecycle()
                val isSoundOn by viewModel.isSoundEnabled.collectAsStateWithLifecycle()
                val loadingProgress by viewModel.getLoadingProgress().collectAsStateWithLifecycle()
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    CMSSCope(cmsResource) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Any state other than MainStackerUIState shows the loading screen
                            // with the current progress.
                            when (val state = uiState) {
                                is MainStackerUIState -> StackerScreen(
                                    stackerUIState = state,
                                    isSoundOn = isSoundOn,
                                    onHowToPlayClick = viewModel::onHowToPlayClick,
                                    onSoundClick = viewModel::onSoundClick,
                                    onStackClick = viewModel::onStackClicked,
                                    onStartClick = viewModel::onStartClick,
                                    onBackPressed = ::backToGame,
                                )
                                else -> LoadingScreen(loadingProgress)
                            }
                            // Comes after the screen in the same Box, so it is drawn over it.
                            StackerDialogComponent(
                                modifier = Modifier,
                                state = dialogState,
                                onGameClick = { game ->
                                    GameLauncher().launchGame(game.gameDetails.convert(), requireContext(), null, 0, SOURCE)
                                },
                                onButtonClick = ::backToGame,
                                onDialogDismiss = viewModel::dismissDialog,
                                onAcknowledgeFreeGame = viewModel::onAcknowledgeFreeGame,
                            )
                        }
                    }
                }
            }
        }
    }

    /** Back to the game the vault was opened from, in its place; the game activity closes when there is none. */
    private fun backToGame() {
        // If there is no stored game, or no fragment for it, the activity finishes.
        val game = gameDetails?.convert()?.let { GameLauncher.gameFragment(it) }
        if (game == null) {
            activity?.finish()
            return
        }
        // replace puts the game in main_game_container in place of this fragment. No back stack
        // entry is added.
        parentFragmentManager.beginTransaction().replace(R.id.main_game_container, game).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes this instance's scope after the fragment's own teardown.
        scope.close()
    }

    companion object {
        private const val KEY_GAME_DETAILS = "key_game_details"
        private const val SOURCE = "stacker"

        /** The game the vault was opened from: its name goes to the stacker's dialogs, and back leads to it. */
        fun newInstance(gameDetails: CommonGameDetails?): StackerFragment = StackerFragment().apply {
            // A null game stores a null string, which gameDetails reads back as null, so back then
            // closes the activity.
            arguments = Bundle().apply { putString(KEY_GAME_DETAILS, gameDetails?.let { Gson().toJson(it) }) }
        }
    }
}

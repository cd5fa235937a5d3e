/*
 * Hosts the goldmine inside the game activity. onCreate takes the GameDetails from the arguments,
 * and the Koin view model is then created with the game's name. onCreateView switches to
 * edge-to-edge, starts the load and returns a ComposeView that renders the view model's state.
 * Back presses and the screen's events both go into the view model's handleEvent.
 */
package com.velravio.goldmine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.GameKoinComponent
import com.velravio.commons.views.GameMainActivity
import com.velravio.goldmine.data.presentation.TGEvent
import com.velravio.goldmine.ui.TGoldmineScreen
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.seldaria.CMSSCope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf

/** The goldmine's host in the game activity: its view model from the games' Koin, its screen in Compose. */
class TheGoldmineFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {

    /** The factory reads gameDetails, so the view model is first touched in onCreateView. */
    private val viewModel: TheGoldmineViewModel by viewModel {
        // A null name becomes an empty one.
        parametersOf(GameNameWrapper(gameDetails.name.orEmpty()))
    }

    private lateinit var gameDetails: GameDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance is what puts it there; without it the !! throws.
        gameDetails = arguments?.getParcelable<GameDetails>(KEY_GAME_DETAILS)!!
    }

    /**
     * Both system bars become transparent with the dark style, but only when the activity is a
     * ComponentActivity.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? ComponentActivity)?.enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT)
        )
        // Called on every view creation. The view model outlives the view, so a recreated view
        // loads again into the same state.
        viewModel.fetch()
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected only while the lifecycle is at least STARTED.
                val state = viewModel.uiState.collectAsStateWithLifecycle()
                val cmsResource = viewModel.cmsResource.collectAsStateWithLifecycle()
                // Koin lookups inside the screen resolve from the games' isolated context.
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    CMSSCope(cmsResource.value) {
                        // Screen events go to handleEvent, failures from its pages go to
                        // handleError, and exit finishes the activity.
                        TGoldmineScreen(
                            state = state.value,
                            function = viewModel::handleEvent,
                            exitAction = { activity?.finish() },
                            handleError = viewModel::handleError,
                        )
                    }
                }
            }
        }
    }

    override fun doOnBackPress() = popExitDialog()

    /** Back goes through the same close event as the screen's back button. */
    fun popExitDialog() {
        // With close set to true, the view model fetches recommendations and shows its exit
        // dialog.
        viewModel.handleEvent(TGEvent.CloseGame(null, true))
    }

    /**
     * Nothing is done on the activity's pause or resume.
     */
    override fun onActivityPause() {}

    override fun onActivityResume() {}

    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val KEY_GAME_DETAILS = "key_game_details"

        /**
         * Arguments are restored with the fragment, so onCreate also finds the details after a
         * recreation.
         */
        fun newInstance(gameDetails: GameDetails): TheGoldmineFragment = TheGoldmineFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_GAME_DETAILS, gameDetails) }
        }
    }
}

/*
 * Hosts the wheel game inside a game activity. newInstance stores GameDetails in the arguments and
 * onCreate reads them back. The view model is built lazily from the game name, so it must not be
 * touched before onCreate. onCreateView sets transparent system bars, starts a fetch and returns a
 * Compose view that collects the view model's state and CMS flows into WDScreen inside an isolated
 * Koin context. Back presses become a close event for the view model.
 */
package com.velravio.pelritix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.content.Intent
import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.GameKoinComponent
import com.velravio.commons.views.GameMainActivity
import com.velravio.seldaria.CMSSCope
import com.velravio.pelritix.ui.WDScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf

class LuckyWheelFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {

    /**
     * The parameters are resolved on first access, so gameDetails must already be set by onCreate;
     * a null name becomes an empty string.
     */
    private val viewModel: WDViewModel by viewModel {
        parametersOf(GameNameWrapper(gameDetails.name.orEmpty()))
    }

    private lateinit var gameDetails: com.velravio.lobby.remote.models.GameDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment was created without the arguments that newInstance puts
        // in place.
        gameDetails = arguments?.getParcelable<com.velravio.lobby.remote.models.GameDetails>(KEY_GAME_DETAILS)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs only while attached to an activity: transparent status and navigation bars with light
        // content over the game.
        (activity as? ComponentActivity)?.enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.dark(Color.TRANSPARENT)
        )
        // This runs on every view creation, so returning from the back stack fetches again.
        viewModel.fetch()
        return composeView()
    }


    private fun composeView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Collection pauses while the lifecycle is below STARTED and resumes with the
                // latest value.
                val wdState = viewModel.state.collectAsStateWithLifecycle()
                val cmsResource = viewModel.cmsRepo.collectAsStateWithLifecycle()
                KoinIsolatedContext(context = GameIsolationKoinContext.application) {
                    CMSSCope(cmsResource.value) {
                        // exitAction finishes the whole hosting activity, not only this fragment.
                        WDScreen(
                            state = wdState.value,
                            eventHandler = viewModel::handleEvent,
                            exitAction = { activity?.finish() }
                        )
                    }
                }
            }
        }
    }


    override fun doOnBackPress() = popExitDialog()

    fun popExitDialog() {
        // Closing is left to handleEvent; this method only reports the request.
        viewModel.handleEvent(WDEvent.CloseGame(close = true))
    }

    override fun onActivityPause() {
        //no-op
    }

    override fun onActivityResume() {
        //no-op
    }

    @Deprecated("Deprecated in Fragment")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        private const val KEY_GAME_DETAILS = "key_game_details"

        /**
         * This is the intended way to create the fragment, because onCreate requires the
         * parcelable under KEY_GAME_DETAILS.
         */
        fun newInstance(gameDetails: com.velravio.lobby.remote.models.GameDetails): LuckyWheelFragment {
            val fragment = LuckyWheelFragment()
            val args = Bundle()
            args.putParcelable(KEY_GAME_DETAILS, gameDetails)
            fragment.arguments = args
            return fragment
        }

    }
}

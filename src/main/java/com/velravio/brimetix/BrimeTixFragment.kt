/*
 * Hosts a game's Compose screen inside a fragment, taking GameDetails from the arguments bundle
 * that newInstance fills under a private key. onCreate reads the details back, and it must run
 * before the lazy viewModel is first used because the view model's parameters read them.
 * onCreateView makes the system bars transparent and starts a fetch. It returns a full-size
 * ComposeView that collects the CMS resource and UI state inside an isolated Koin context and
 * theme. Back presses and screen events both go to handleEvent.
 */
package com.velravio.brimetix

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.GameKoinComponent
import com.velravio.common.ui.theme.VelraVioTheme
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.seldaria.CMSResource
import com.velravio.seldaria.CMSSCope
import com.velravio.brimetix.presentation.NNDEvent
import com.velravio.brimetix.presentation.NNDState
import com.velravio.brimetix.presentation.BrimeTixViewModel
import com.velravio.brimetix.presentation.ui.BrimeTixScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf

class BrimeTixFragment :
    Fragment(),
    GameMainActivity.GameFragment,
    GameKoinComponent {
    private lateinit var gameDetails: GameDetails

    /**
     * The view model is created on first access, so gameDetails must already be set by then; a
     * null name is passed to GameNameWrapper as an empty string.
     */
    private val viewModel by viewModel<BrimeTixViewModel> {
        parametersOf(GameNameWrapper(gameDetails.name ?: ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws here when the fragment was not built through newInstance or the bundle
        // lacks the parcelable.
        gameDetails = arguments?.getParcelable(KEY_GAME_DETAILS)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        // This runs each time the view is created, so recreating the view, for example on return
        // from the back stack, fetches again.
        viewModel.fetch()

        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                NightAndDayContent()
            }
        }
    }

    /**
     * A back press does not pop anything here; it becomes a NavBackPress event, and the view model
     * decides what follows.
     */
    override fun doOnBackPress() = popExitDialog()

    fun popExitDialog() {
        viewModel.handleEvent(NNDEvent.NavBackPress)
    }

    @Composable
    private fun NightAndDayContent() {
        // Injections inside this block resolve from GameIsolationKoinContext.application rather
        // than from the default Koin context.
        KoinIsolatedContext(context = GameIsolationKoinContext.application) {
            nightAndDayThemeContent()
        }
    }

    @Composable
    private fun nightAndDayThemeContent() {
        val cmsResource by viewModel.cmsResource.collectAsStateWithLifecycle()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        VelraVioTheme {
            cmsScopeContent(cmsResource, uiState)
        }
    }

    @Composable
    private fun cmsScopeContent(cmsResource: CMSResource, uiState: NNDState) = CMSSCope(cmsResource) {
        // The trailing lambda is the screen's exit path: it finishes the host activity, and does
        // nothing if the fragment is detached.
        BrimeTixScreen(uiState, viewModel::handleEvent) { activity?.finish() }
    }

    companion object {

        private const val KEY_GAME_DETAILS: String = "key_game_details"

        fun newInstance(gameDetails: GameDetails): BrimeTixFragment {
            return BrimeTixFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_GAME_DETAILS, gameDetails)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onActivityPause() {}

    override fun onActivityResume() {}
}

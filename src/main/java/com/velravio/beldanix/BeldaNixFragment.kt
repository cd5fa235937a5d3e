/*
 * Hosts a game screen as a Fragment that draws Compose content backed by BeldaNixViewModel. The
 * game details arrive as a parcelable argument set by newInstance and are read back in onCreate.
 * Their name is then passed to Koin when the view model is first created. onCreateView makes the
 * activity edge to edge, starts a fetch and returns a full-size ComposeView whose content collects
 * the view model's cmsResource and uiState. Resume and back presses are forwarded to the view
 * model as events.
 */
package com.velravio.beldanix

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.velravio.common.business.repositories.GameNameWrapper
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.common.framework.GameKoinComponent
import com.velravio.common.framework.getKoinInstance
import com.velravio.common.ui.theme.VelraVioTheme
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.seldaria.CMSSCope
import com.velravio.beldanix.presentation.RCEvent
import com.velravio.beldanix.presentation.BeldaNixViewModel
import com.velravio.beldanix.presentation.ui.RCScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.compose.KoinIsolatedContext
import org.koin.core.parameter.parametersOf

class BeldaNixFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {

    override fun getKoin() = getKoinInstance()

    /**
     * The parameters lambda reads gameDetails, so the view model must not be accessed before
     * onCreate assigns it; its first use in onCreateView meets that order.
     */
    private val viewModel: BeldaNixViewModel by viewModel(parameters = {
        parametersOf(GameNameWrapper(gameDetails.name.orEmpty()))
    })

    private lateinit var gameDetails: GameDetails

    companion object {
        private const val KEY_GAME_DETAILS = "key_game_details"

        fun newInstance(gameDetails: GameDetails): BeldaNixFragment {
            val fragment = BeldaNixFragment()
            val args = Bundle().apply { putParcelable(KEY_GAME_DETAILS, gameDetails) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without newInstance or its arguments lack this
        // key.
        gameDetails = arguments?.getParcelable<GameDetails>(KEY_GAME_DETAILS)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        activity?.let {
            it.enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT))
        }

        // This runs on every view creation, so a fragment whose view is recreated fetches again.
        viewModel.fetch()

        val context = requireContext()

        val view = ComposeView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.setContent {
            BeldaNixContent()
        }
        return view
    }

    override fun onActivityResume() {}

    override fun onActivityPause() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onResume() {
        super.onResume()
        // The balance is refreshed on every resume, including the first one after creation.
        viewModel.handleEvent(RCEvent.UpdateBalance)
    }

    override fun doOnBackPress() = popExitDialog()

    fun popExitDialog() {
        viewModel.handleEvent(RCEvent.NavBackPress)
    }

    @Composable
    private fun BeldaNixContent() {
        // Koin lookups made by composables inside this block resolve against
        // GameIsolationKoinContext.application instead of the global Koin instance.
        KoinIsolatedContext(context = GameIsolationKoinContext.application) {
            val cmsResource by viewModel.cmsResource.collectAsStateWithLifecycle()
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            VelraVioTheme {
                CMSSCope(cmsResource) {
                    RCScreen(
                        uiState,
                        viewModel::handleEvent
                    ) {
                        // The screen's close callback finishes the whole host activity rather than
                        // removing only this fragment.
                        activity?.finish()
                    }
                }
            }
        }
    }
}

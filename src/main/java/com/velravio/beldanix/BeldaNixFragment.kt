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
import c.s0_2
import c.t0_2
import c.t_2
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
import pn0.c_2

class BeldaNixFragment : Fragment(), GameMainActivity.GameFragment, GameKoinComponent {

    override fun getKoin() = getKoinInstance()

    /**
     * The parameters lambda reads gameDetails, so the view model must not be touched before
     * onCreate assigns it; an absent name becomes an empty string.
     */
    private val viewModel: BeldaNixViewModel by viewModel(parameters = {
        xn0.b_2.a(GameNameWrapper(gameDetails.name.orEmpty()))
    })

    private lateinit var gameDetails: GameDetails

    companion object {
        private const val KEY_GAME_DETAILS = "key_game_details"

        /**
         * Use this instead of the constructor so the game details survive fragment recreation
         * through the arguments bundle.
         */
        fun newInstance(gameDetails: GameDetails): BeldaNixFragment {
            val fragment = BeldaNixFragment()
            val args = Bundle().apply { putParcelable(KEY_GAME_DETAILS, gameDetails) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance, since arguments or the
        // parcelable would be null.
        gameDetails = arguments?.getParcelable<GameDetails>(KEY_GAME_DETAILS)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {

        activity?.let {
            t_2.b(it, t0_2(0, 0, 2, s0_2.a), t0_2(0, 0, 2, s0_2.a))
        }

        // Runs on every view creation, so returning from the back stack fetches again.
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
        // Refreshes the balance each time the fragment becomes visible, including after leaving
        // another screen.
        viewModel.handleEvent(RCEvent.UpdateBalance)
    }

    /**
     * Back presses go through the view model as an event instead of closing the activity directly.
     */
    fun popExitDialog() {
        viewModel.handleEvent(RCEvent.NavBackPress)
    }

    @Composable
    private fun BeldaNixContent() {
        c_2.a(GameIsolationKoinContext.application) {
            val cmsResource by u5.b_2.b(viewModel.cmsResource)
            val uiState by u5.b_2.b(viewModel.uiState)
            VelraVioTheme {
                CMSSCope(cmsResource) {
                    RCScreen(
                        uiState,
                        viewModel::handleEvent
                    ) {
                        activity?.finish()
                    }
                }
            }
        }
    }
}

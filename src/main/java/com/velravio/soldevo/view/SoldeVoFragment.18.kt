package com.velravio.soldevo.view

import account.AccountEventListener
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.compose.campaign.models.StackerCampaignInputs
import com.velravio.compose.campaign.utils.CampaignUIUtils
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import kotlinx.coroutines.Job

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    private var binding: FragmentSoldeVoBinding? = null
    internal var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    private var gameDetails: GameDetails? = null
    private var localGameDetails: List<LocalGameDetailsEntity>? = null
    private var languageCode = ""
    private val cmsGameName = ""
    private val cmsApiList = ArrayList<String>()
    private var errorDialog: ErrorDialog? = null
    private var fragmentJustLoaded: Boolean = false
    private var isGameLoaded = false
    private var wheelIsSpinning: Boolean = false
    private var wheelMidSoundJob: Job? = null
    private var campaignEndDialog: CampaignEndDialog? = null
    private var campaignCompletedToastShowTimeStamp = 0L
    /**
     * The launcher is registered as a property initializer, so it exists before the fragment is
     * started; its result is ignored.
     */
    private val chatActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

    companion object {

        /**
         * gameDetails is kept only in a field, not in arguments, so it is null if the system
         * recreates the fragment.
         */
        fun newInstance(gameDetails: GameDetails): SoldeVoFragment {
            val soldeVoFragment = SoldeVoFragment()
            soldeVoFragment.gameDetails = gameDetails
            return soldeVoFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            activity?.let {
                errorDialog = ErrorDialog(it, soundViewModel, "SoldeVo")
                activity?.let { activity ->
                    campaignEndDialog = CampaignEndDialog(activity, campaignViewModel.campaignName ?: "Ongoing")
                }
                VelraVioManager.getInstance().screenName = "games/spin-to-win"
                binding?.gameHeader?.spinkitLoader(View.INVISIBLE)
                binding?.betChips?.setColor(com.velravio.aggregator.R.color.sg_color_0d3525)
                preferences = PreferenceManager.getDefaultSharedPreferences(context)
                editor = preferences?.edit()
                setStatusBarColor()
                VelraVioManager.getInstance().addAccountUpdatedListener(this)
                CMSUpdate.setGameName(cmsGameName)

                var languageCode = VelraVioManager.getInstance().languageCode
                val versionCode = VelraVioManager.getInstance().versionCode
                // The version check only forces the local value to English; line 74 reads the
                // manager's language code again, so this override never reaches this.languageCode.
                if (versionCode < (gameDetails?.metaInfo?.minimumCMSVersionSupported ?: 0L)) languageCode = "en" // default to English
                val supportedLanguages = LanguageConstant.gameLanguageConstant.get("spin-to-win") ?: arrayListOf()
                // this.languageCode stays empty unless the manager's language is listed for
                // "spin-to-win"; an empty or missing list keeps it empty.
                if (supportedLanguages.contains(languageCode)) this.languageCode = VelraVioManager.getInstance().languageCode

                binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, cmsGameName, this.languageCode)
                progressBarVisibility()
                binding?.buttonBoardLayout?.setViewModel(gameViewModel)
                binding?.numberBoardLayout?.setViewModel(gameViewModel)
            }
        }
        // The exit game list is requested only when the game details carry a name.
        gameDetails?.name?.let { gameViewModel.getExitGameList(it) }

        fragmentJustLoaded = true
        observeAllLiveData()
        observeClickListeners()
        // A missing name falls back to an empty game name.
        soundViewModel.setGameName(gameDetails?.name ?: "")
        gamesCampaignSocketViewModel.observeTopicGamesCampaign().observe(viewLifecycleOwner, topicGamesCampaignHandler())
    }

    fun setCampaignCompletedToastShowTimeStamp(campaignCompletedToastShowTimeStamp: Long) {
        this.campaignCompletedToastShowTimeStamp = campaignCompletedToastShowTimeStamp
    }

    // Copies the bet amounts of the given entity onto every local entry with the same category, bet type and title
    private fun updateLocalGameDetails(entity: LocalGameDetailsEntity?) {
        // A null entity matches only entries whose category, bet type and title are all null, and
        // those then get null amounts.
        localGameDetails?.filter {
            it.category == entity?.category && it.betTypeId == entity?.betTypeId && it.localizedTitle == entity?.localizedTitle
        }?.forEach {
            it.allBetAmountList = entity?.allBetAmountList
            it.betAmount = entity?.betAmount
        }
    }

    override fun onActivityPause() {}

    override fun onActivityResume() {}

    override fun onResume() {
        super.onResume()
        CampaignUIUtils.setupGamesCampaign(viewLifecycleOwner, campaignViewModel, gamesCampaignSocketViewModel)
        // The numbers 2.55f and 0.8f are passed through unchanged to the campaign button setup.
        CampaignUIUtils.setCampaignButton(activity, viewLifecycleOwner, binding?.gamesCampaignProgress, campaignEndDialog, gamesCampaignSocketViewModel, campaignViewModel, 2.55f, 0.8f, StackerCampaignInputs(gameDetails), campaignStartAction(), campaignEndAction())
        gamesCampaignSocketViewModel.connectGamesCampaignStomp()

        // fragmentJustLoaded is set in onViewCreated, so the first resume after creation sends no
        // foreground event.
        if (!fragmentJustLoaded) {
            Analytics.sendEvents("GameForeground", gameDetails?.name)
        }
        // Background music resumes only after the game has loaded and the progress meter is
        // hidden, so it never plays over the loading screen.
        if (isGameLoaded && binding?.progressMeterComponent?.visibility == View.GONE) {
            context?.let { nonNullContext -> // Play sound only if the progressbar is not visible and context is not null
                var isLoopingEnabled = preferences?.getBoolean("soldevo_music", true)
                if (isLoopingEnabled != false) binding?.progressMeterComponent?.playSound(soundViewModel, isLoopingEnabled, nonNullContext.getString(com.velravio.aggregator.R.string.bg_music))
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // When the wheel is still spinning on return, the background music is dimmed and the
        // middle spin sound restarts with 0 passed in; otherwise the stale spin state and sound
        // job are cleared.
        if (binding?.wheelLayout?.isWheelSpinning() == true) {
            soundViewModel.dimBgMusic()
            startWheelMiddleSound(0)
        } else {
            wheelIsSpinning = false
            wheelMidSoundJob?.cancel()
            soundViewModel.brightenBgMusic()
        }
    }
    override fun onStop() {
        super.onStop()
        // Sound and the spin sound job stop whenever the fragment leaves the screen; onStart
        // decides whether they come back.
        binding?.progressMeterComponent?.stopSound(soundViewModel)
        wheelIsSpinning = false
        wheelMidSoundJob?.cancel()
        Analytics.sendEvents("GameBackground", gameDetails?.name)
    }
}

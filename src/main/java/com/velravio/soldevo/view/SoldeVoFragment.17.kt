package com.velravio.soldevo.view

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.intrefaces.DialogDisplayListener
import com.velravio.commons.remote.token.TokenRefreshStatus
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.util.SoldeVoErrorHandler
import account.AccountChangeEvent
import account.AccountEventListener
import account.UserAccount

class SoldeVoFragment: Fragment(), GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    var binding: FragmentSoldeVoBinding? = null
    private var walletResponse: WalletInfoResponse? =null
    private var localGameDetails:List<LocalGameDetailsEntity>? = null
    private val cmsApiList = ArrayList<String>()
    private val cmsGameName: String = ""
    private var errorDialog: ErrorDialog?= null
    private var languageCode: String = ""
    private var dialogDisplayListener: DialogDisplayListener? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment?=null
    private var isBoarding: Boolean = false
    var isGameLoaded: Boolean = false
    private var exitGameDetails: List<GameDetails>? = null
    private var fbgApplied: Boolean = false
    private var gameDetails: GameDetails? = null

    private fun updateTotalStakeAmount() {
        var totalBetAmount=0.0
        localGameDetails?.let { localGameDetails ->
            localGameDetails.forEach {
                // A missing bet amount counts as zero.
                val stakeAmount = it.betAmount ?: 0.0
                totalBetAmount +=stakeAmount

            }
            // The total stake is only refreshed when details exist; with null details the old text
            // stays.
            binding?.totalStakeValue?.apply {
                // With no wallet currency yet the symbol part reads "null".
                text = "${walletResponse?.currency?.let { currency -> CMSUpdate.getCurrencySymbol(currency) }} ${
                    AmountFormat.addCommas(Utility.round(totalBetAmount))
                }"
            }
        }

        binding?.potentialWinValue?.apply {
            text = "${walletResponse?.currency?.let { currency -> CMSUpdate.getCurrencySymbol(currency) }} ${
                AmountFormat.addCommas(Utility.round(updatePotentialWin(localGameDetails)))
            }"
        }

        val marginLayoutParams = binding?.totalStakeValue?.layoutParams as? ViewGroup.MarginLayoutParams
        // The free-bet icon needs extra space, so the stake text is pushed further from the end
        // when it shows.
        if(fbgApplied){
            marginLayoutParams?.marginEnd =
                resources.getDimensionPixelSize(com.velravio.aggregator.R.dimen._18sdp)
            binding?.totalStakeValue?.layoutParams = marginLayoutParams
            binding?.icFbg?.visibility=View.VISIBLE
        }else{
            marginLayoutParams?.marginEnd =
                resources.getDimensionPixelSize(com.velravio.aggregator.R.dimen._9sdp)
            binding?.totalStakeValue?.layoutParams = marginLayoutParams
            binding?.icFbg?.visibility=View.GONE
        }
    }

    /**
     * Checks that the bet details hold the expected number of entries for every button category
     * @param betDetails details which are stored in the bet details entity data class
     * @return returns false if an entry has no category or the counts per category or in total don't match
     */

    private fun validateButtonBetDetails(betDetails:List<LocalGameDetailsEntity>?):Boolean {
       // A null or empty list fails at once; the later null checks then never trigger.
       betDetails?.let {
           if (it.isEmpty()) return false
       }?:return false
        var sectorIdCount = 0
        var dozenIdCount = 0
        var colourIdCount = 0
        var wheelIdCount = 0
        var flowIdCount = 0
        var hightIdCount = 0
        var highFlowIdCount = 0
        betDetails?.forEach {
            // An entry without a category fails the whole check rather than being skipped.
            if (it.category == null) {
                return false
            }
            if (it.category == "SECTOR") {
                sectorIdCount++
            }
            if (it.category == "DOZEN") {
                dozenIdCount++
            }
            if (it.category == "COLOUR") {
                colourIdCount++
            }
            if (it.category == "WHEEL_NUMBERS") {
                wheelIdCount++
            }
            if (it.category == "EVEN_ODD") {
                flowIdCount++
            }
            if (it.category == "HIGH_LOW") {
                hightIdCount++
            }
            if (it.category == "HIGH_LOW_COLOUR"){
                highFlowIdCount++
            }
        }

        // Each category needs an exact count: 6 sectors, 3 dozens, 3 colours, 1 wheel, 2 even/odd,
        // 2 high/low and 4 high/low colour, 21 in all.
        if (sectorIdCount != 6) return false
        if (dozenIdCount != 3) return false
        if (colourIdCount != 3) return false
        if (wheelIdCount != 1) return false
        if (flowIdCount != 2) return false
        if (hightIdCount != 2) return false
        if (highFlowIdCount != 4) return false
        betDetails?.let {
            // The total must be 57, so 36 entries besides the counted categories are expected; an
            // extra entry in any category fails the check.
            if (it.size != 57) return false
        }?:return false

        return true


    }

    /**
     * Checks that the bet details hold exactly 36 entries
     * @param betDetails details which are stored in the bet details entity data class
     * @return returns false if the list is null, empty or doesn't hold 36 entries
     */
    private fun validateNumberBetDetails(betDetails:List<LocalGameDetailsEntity>?):Boolean {
        betDetails?.let {
            if (it.isEmpty()) return false
        }?:return false
        betDetails?.let {
            // Exactly 36 entries, one per number bet.
            if (it.size != 36) return false
        }?:return false
        return true
    }

    fun deleteAllFiles() {
        val cmsViewModel = getCmsViewModel()
        cmsViewModel.deleteCMSFiles()
    }

    fun exitGameDialog(text: String?) {
        // The prompt shows only after boarding is over and the game is loaded, or when an error
        // text must be shown; otherwise the activity just closes.
        if (!isBoarding && isGameLoaded || text != null) {
            // With no exit game list there is no exit fragment, and the run branch below shows a
            // plain confirm or error dialog instead.
            val dialogFragment2= exitGameDetails?.let { exitGames ->
                ExitDialogFragment.newInstance(
                    exitGames, gameDetails?.id ?: 0,
                    gameDetails?.name ?: "", text
                )
            }
            val fragManager = activity
            (fragManager?.supportFragmentManager?.let { fragmentManager ->
                dialogFragment2?.let { exitGameDialogFragment ->
                    fragmentManager.beginTransaction().run {
                        // Added on the back stack so Back dismisses the dialog and not the game.
                        add(
                            com.velravio.aggregator.R.id.flContent,
                            exitGameDialogFragment,
                            null
                        )
                        addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                        commit()
                    }
                }
            })
                ?: run {
                    if (context != null) {
                        activity?.let { context->
                            val analytics = Analytics
                            analytics.sendEvents("BackInGame",gameDetails?.name)
                            when(text){
                                null -> {
                                    val exitMessageText=CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.exit_confirm_msg_cms),getString(com.velravio.aggregator.R.string.exit_text),null)
                                    // Confirming exit finishes the activity; staying does nothing.
                                    this.sgGameExitConfirmDialogFragment=SGConfirmDialogFragment.newInstance(getSoundViewModel(),  "SoldeVo", "exit", null,exitMessageText,"",CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.stay_btn_cms),getString(com.velravio.aggregator.R.string.stay),null),CMSUpdate.findValue(getString(com.velravio.aggregator.R.string.exit_btn_cms),getString(com.velravio.aggregator.R.string.label_dialog_exit),null),{ activity?.finish() },{},context.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_left_button), context.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_right_button),showRoundedImageView = true)
                                    val fragManager = activity
                                    val fragmentManager2=fragManager?.supportFragmentManager
                                    fragmentManager2?.let{
                                        this.sgGameExitConfirmDialogFragment?.let { exitGameDialogFragment ->
                                            fragmentManager2.beginTransaction().apply {
                                                add(
                                                    com.velravio.aggregator.R.id.flContent,
                                                    exitGameDialogFragment,
                                                    null
                                                )
                                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                                                commit()
                                            }
                                        }
                                    }

                                }
                                else ->{
                                    // The error text is only shown if an errorDialog already
                                    // exists; once dismissed it is cleared to null, so later calls
                                    // show nothing.
                                    errorDialog?.let {

                                        it.setError(text, getString( com.velravio.aggregator.R.string.label_dialog_exit),
                                            {
                                                errorDialog?.let {
                                                    it.dismissDialog()
                                                }
                                                errorDialog=null

                                            }, {},context.getColor(com.velravio.aggregator.R.color.try_again_color))
                                            ?.fullDialog()
                                    }
                                }
                            }
                            analytics.sendEvents("BackClicked",gameDetails?.name?:null)
                        }
                    }
                }
        } else
            activity?.let {

                it.finish()
            }
    }

    override fun getAndroidDeviceId(): String {
        // The result depends on a non-null activity; with the fragment detached the resolver
        // passed is null.
        return Settings.Secure.getString(
            activity?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
    var campaignCompletedToastShowTimeStamp: Long =0L
    /**
     * The account has changed
     *
     * @param updatedUserAccount new user account
     */
    override fun onAccountChanged(updatedUserAccount: UserAccount?) {
        // Only a real login with a non-empty user id restarts loading, and not a token refresh,
        // which would otherwise wipe the CMS files mid-game.
        if((updatedUserAccount?.userId != null && (updatedUserAccount.userId.length > 0)) && !TokenRefreshStatus.isFromRefreshToken){
            context?.let {
                deleteAllFiles()
                val values = context?.resources?.getStringArray(com.velravio.aggregator.R.array.soldevo_array)
                // One progress step per CMS string plus seven further API calls.
                var totalApiCount=(values?.size ?: 0)+7
                binding?.progressMeterComponent?.setProgressForApi(100/ totalApiCount)
                binding?.progressMeterComponent?.progressInitilization()
                // Each step adds 100 / totalApiCount in integer division, so the progress bar
                // starts at the remainder; e.g. with 5 strings, 12 APIs give 8 per step and a
                // start of 100 - 96 = 4, so the last step lands on 100.
                binding?.progressMeterComponent?.updateProgressBar(100- (100/totalApiCount) *totalApiCount)
                binding?.progressMeterComponent?.visibility = View.VISIBLE
                context?.let {
                    val savedLanguageCode = VelraVioManager.getInstance().languageCode
                    val versionCode = VelraVioManager.getInstance().versionCode
                    // Below the game's minimum CMS version the language falls back to "en"; a
                    // missing minimum counts as 0, so the saved language is kept.
                    val selectedLanguageCode = if (versionCode < (gameDetails?.metaInfo?.minimumCMSVersionSupported ?: 0L)) "en" else savedLanguageCode
                    val supportedLanguages = LanguageConstant.getGameLanguageConstant()["spin-to-win"]
                    // languageCode changes only when the selected language is supported by
                    // "spin-to-win"; otherwise it keeps its earlier value, which starts out empty.
                    if (supportedLanguages != null && selectedLanguageCode in supportedLanguages){
                        languageCode = VelraVioManager.getInstance().languageCode
                    }
                    gameDetails?.name?.let { gameName ->
                        getGameViewModel().getExitGameList(gameName)
                    }
                    binding?.progressMeterComponent?.callCMSAPI(
                        getCmsViewModel(),
                        cmsApiList,
                        cmsGameName,
                        languageCode
                    )
                }
            }
        }
    }

    /**
     * Account relative event happened
     *
     * @param event account relative event
     */
    override fun onAccountEvent(event: AccountChangeEvent) {
        // A token refresh also fires account events, so the login dialog is skipped then.
        if (!TokenRefreshStatus.isFromRefreshToken) {
            activity?.let {
                // A dialog must not be shown on a finishing or destroyed activity.
                if (!it.isFinishing) {
                    if (activity?.isDestroyed == false) {
                        context?.let {context->
                            LoginDialog(context,"SoldeVo").setError(getString( com.velravio.aggregator.R.string.game_not_available),
                                getString( com.velravio.aggregator.R.string.label_dialog_exit),
                                {
                                    activity?.finish()
                                }, {},context.getColor(com.velravio.aggregator.R.color.try_again_color))
                                .fullDialog()

                        }


                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDisplayListener) {
            // The listener is kept only when the host implements DialogDisplayListener; otherwise
            // it stays null.
            dialogDisplayListener = context as DialogDisplayListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the root view itself.
        binding = FragmentSoldeVoBinding.inflate(inflater, container, false)
        return binding?.root

    }

    override fun onDestroy() {
        // The shared error handler dialog, view models and account listener are released here so
        // none keeps the destroyed fragment.
        SoldeVoErrorHandler.clearErrorDialog()
        viewModelStore.clear()
        // Without removing the listener, account events would reach a destroyed fragment.
        VelraVioManager.getInstance().removeAccountUpdatedListener(this)
        super.onDestroy()
    }

    fun onDoneClicked() {
        isBoarding = false
        binding?.onboardingImages?.visibility = View.GONE
        getGameViewModel().getPromotionalGifts()
        // Leaving onboarding fetches promotional gifts and clears any chips placed so far.
        clearAllChips()
    }

    override fun onPause() {
        super.onPause()
        // Socket errors while pausing are only logged, so pausing never crashes the game.
        try {
            // Observers are removed before disconnecting so no late socket message reaches the
            // paused view.
            getGamesCampaignSocketViewModel().observeGamesCampaignSocket().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().observeTopicGamesCampaign().removeObservers(viewLifecycleOwner)
            getGamesCampaignSocketViewModel().disconnectGamesCampaign()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.LoginDialog
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.remote.models.BetAmountVO
import com.velravio.redblack.remote.models.PlaceBetResponse
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.redblack.views.adapters.UserHistoryAdapter
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(), GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {
    lateinit var errorDialog: ErrorDialog
    private var userName: String = ""
    private var gameDetails: GameDetails? = null
    private var loginDialog: LoginDialog? = null
    var placeBetResponse: PlaceBetResponse? = null
    lateinit var soundViewModel: SoundViewModel
    var betAmount: BetAmountVO? = null
    var gameLoaded = false
    var userHistoryAdapter: UserHistoryAdapter? = null
    private val gameName = ""
    private val cmsApiList: ArrayList<String> = ArrayList()
    private var langCode  = ""
    private lateinit var mServiceReceiver: BroadcastReceiver

    /**
     * to get the screen height from hosted mobile applications
     */
    var height: Int = 0

    private var setLoader: Boolean = false


    /**
     * to get the screen width from hosted mobile applications
     */
    var width: Int = 0
    private lateinit var campaignEndDialog: CampaignEndDialog
    var campaignCompletedToastShowTimeStamp: Long = 0
    private var cmsViewModel: CMSViewModel? = null

    var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    override fun onStop() {
        // onStop can run before onViewCreated has assigned soundViewModel, so the lateinit is
        // checked before any sound is stopped.
        if (this::soundViewModel.isInitialized) {
            soundViewModel.stopAllSounds()
            binding?.progressMeterComponent?.stopSound(soundViewModel)
        }
        super.onStop()
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The CMS view model is scoped to this fragment and lives only as long as the fragment
        // does.
        cmsViewModel = ViewModelProvider(this).get(CMSViewModel::class.java)
        val screenName = "games/red-black"
        VelraVioManager.getInstance().setScreenName(screenName)
        setStatusBarColor()
        progressBarVisibility()
        // langCode stays empty unless the current language is listed for red-black, so unsupported
        // languages fall back to the default CMS content.
        if(LanguageConstant.gameLanguageConstant["red-black"]?.contains(VelraVioManager.getInstance().getLanguageCode()) == true){
            langCode = VelraVioManager.getInstance().getLanguageCode()
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        editor = preferences?.edit()
        // Devices on API 25 or lower get smaller label text.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            binding?.red?.textSize = 18F
            binding?.black?.textSize = 18F
            binding?.nextHandText?.textSize = 18F
        }
        // The sound view model is scoped to the activity, so its state is shared with other
        // screens of the same activity.
        soundViewModel = ViewModelProvider(requireActivity())[SoundViewModel::class.java]

        observeFiles()
        // This fragment is registered for account updates through AccountEventListener.
        VelraVioManager.getInstance().addAccountUpdatedListener(this)

        userName = getString(R.string.guest_username)
        val displayMetrics:DisplayMetrics? = context?.resources?.displayMetrics
        val screenWidth = (displayMetrics?.widthPixels ?: 0)
        // The cast requires navigationView to sit directly inside a DrawerLayout; any other
        // parent's layout params make it throw.
        val params = binding?.navigationView?.layoutParams as DrawerLayout.LayoutParams
        // The drawer takes 72% of the screen width, truncated by integer division; for example,
        // 1080 px gives 777 px.
        params.width = screenWidth * 72 / 100
        binding?.navigationView?.layoutParams = params
        errorDialog = ErrorDialog(requireActivity(), soundViewModel, "Red-Black")
        // If the campaign view model cannot be read, the exception is only logged and
        // campaignEndDialog stays uninitialised.
        try {
            activity?.let {
                campaignEndDialog = CampaignEndDialog(it, getCampaignViewModel().getCampaignName() ?: "Ongoing")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each broadcast re-reads the sound setting and starts or stops sound to match it.
        mServiceReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (VelraVioManager.getInstance().isSoundAllowed()) {
                    VelraVioManager.getInstance().playSound()
                } else {
                    VelraVioManager.getInstance().stopSound()
                }
            }
        }
        loginDialog = activity?.let { LoginDialog(it, "Red-Black") }
        // This 70% width is replaced by getScreenWidth a few steps below.
        width = (resources.displayMetrics.widthPixels * 7) / 10
        setLoader(false)
        binding?.drawerLayout?.setScrimColor(requireContext().getColor(R.color.trans_black_60))

        binding?.gameHeader?.getChat()?.setOnClickListener{
            val intent = Intent(requireActivity(), com.velravio.commons.views.ChatActivity::class.java)
            startActivityForResult(intent, CHAT_ACTIVITY_REQUEST_CODE)
        }
        binding?.gameHeader?.setBackListener {
            closeGame()
        }
        binding?.betchipContainer?.setColor(R.color.chip_bg_rb)
        binding?.addMoney?.setOnClickListener(AddMoneyClickListener())
        // Only API 25 shrinks the add-money text.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            binding?.addMoney?.textSize = 14F
        }

        binding?.gameHeader?.spinkitLoader(View.VISIBLE)
        height = getScreenHeight(requireActivity())
        width = getScreenWidth(requireActivity())
        loadAnimations()
        binding?.gameHeader?.setAlpha(0.5F)
        changeCameraDistance()
        binding?.gameHeader?.setNavigationListener(NavigationClickListener(this, 0))

        userHistoryAdapter = UserHistoryAdapter(requireContext())
        binding?.turnCards?.adapter = userHistoryAdapter
        binding?.turnCards?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding?.selectBlackBtn?.setSafeOnClickListener {
            activity?.finish()
        }
        binding?.selectRedBtn?.setSafeOnClickListener {
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.nextHandBtn?.setSafeOnClickListener {
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.anotherBtn?.setSafeOnClickListener {
            resetBoards(this, langCode,soundViewModel)
            setupExchangeX()
            soundViewModel.cardBackAnimation()
        }
        binding?.newRoundButton?.setSafeOnClickListener {
            // Both branches end in addToBasketView; when not already in basket view, the chip
            // amounts are reset and the one-tap option hidden first.
            if(isAddToBasketView) {
                addToBasketView()
            } else {
                binding?.betchipContainer?.setButtonBetAmounts()
                binding?.useOneTapBets?.visibility = View.GONE
                addToBasketView()
            }
        }
        binding?.betchipContainer?.setBetAmountAddListener{ amount->
            addOneTapPlayBasketAmount(amount.toDouble())
            fbgControl(amount.toDouble())
        }
        binding?.betchipContainer?.setFbgClickListener {
            startActivity(Intent(requireContext(), JalveDorLandingActivity::class.java))
        }
        binding?.betAmountbox?.getCrossFbg()?.setSafeOnClickListener {
            // The cross clears the basket by sending an amount of zero.
            addOneTapPlayBasketAmount(0.0)
            fbgControl(0.0)
        }
        // amount last handed on by the slider's second listener
        var previousAmount = 0.0
        binding?.redChipSlider?.setAmountChangeListener({ amount, fromUser ->
            if (fromUser) {
                addOneTapPlayBasketAmount(amount.toDouble())
                fbgControl(amount.toDouble())
            }
        }, {
            val currentAmount = binding?.redChipSlider?.getCurrentAmount()?.toDouble() ?: 0.0
            // Only a changed amount reaches fbgControl, so repeated callbacks with the same slider
            // value are ignored.
            if (currentAmount != previousAmount) {
                previousAmount = currentAmount
                fbgControl(currentAmount)
            }
        }, {
            // The final slider amount is pushed to both the basket and the free-bet control, even
            // when it equals the last value seen above.
            val lastAmountB = binding?.redChipSlider?.getCurrentAmount()?.toDouble() ?: 0.0
            addOneTapPlayBasketAmount(lastAmountB)
            fbgControl(lastAmountB)
        })
        // gameDetails is set only through newInstance; without it the exit-game lookup by name is
        // skipped.
        gameDetails?.let { game->
            game.getName()?.let {
                getViewModel()?.getExitGameList(it)
            }
        }
        getExitGameList()
        initHamburgerMenu()
        initGame()
        initUserStatus(true)
        initRoundInitialize()
        initPlaceBet()
        initFetchBetAmount()
        initEndRoundStats()
        initDraveNorItems()
        initPromotionalGiftListener()
        observeGiftV2()
        binding?.progressMeterComponent?.callCMSAPI(cmsViewModel, cmsApiList, gameName, langCode)

        // With no gameDetails, the sound view model receives an empty game name.
        soundViewModel.setGameName(gameDetails?.getName() ?: "")

    }

    override fun getViewBinding(): RedblackMainGameFragmentBinding {
        return RedblackMainGameFragmentBinding.inflate(layoutInflater)
    }

    override fun onActivityPause() {}

    companion object{
        /**
         * Use this factory so gameDetails is set before onViewCreated reads it.
         */
        fun newInstance(gameDetails: GameDetails) = RedBlackFragment().apply{
            this.gameDetails = gameDetails
        }
    }
}

/*
 * Sets up the Spin da' Bottle game screen. onViewCreated sizes the side drawer and table image
 * from screen metrics, builds the error and campaign-end dialogs, loads preferences, registers as
 * an account listener, starts the view-model observers and wires the button, chip and slider
 * listeners. The click handlers share mutable game state: the stage, the up/down flags, the rebet
 * values and the chips. They also drive the shared sound view model, pausing the ambience and
 * playing a click. The setters at the end store the detail response the chip listener reads, a
 * campaign toast timestamp and a loaded flag.
 */
package com.velravio.pelnobex.views

// Another version of SpinFragment (another app's session, currency, analytics and chat drawer:
// SessionObject, BaseApplication, FirebaseManager, ChatView, R.string.currency_naira, a Base64
// "gameData" argument). Left out of the build beside the merged SpinFragment.kt.

import account.AccountEventListener
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.velravio.aggregator.R
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.constants.LanguageConstant
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.setSafeOnClickListener
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.compose.campaign.CampaignEndDialog
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.pelnobex.viewmodels.AvailableViewModel

/**
 * As an AccountEventListener, this fragment registers itself with VelraVioManager in
 * onViewCreated.
 */
class SpinFragment : BaseFragment<AvailableViewModel, PelnobexGameFragmentBinding>(),
  LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {
  /**
   * Assigned only near the end of onViewCreated, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mServiceReceiver: BroadcastReceiver

  /**
   * Starts empty and becomes the localized guest user name once onViewCreated runs.
   */
  private var userName: String = ""

  private var campaignEndDialog: CampaignEndDialog? = null

  private lateinit var errorDialog: ErrorDialog

  private var cmsViewModel: CMSViewModel? = null
  /**
   * Set through setBetAmount; the chip listener writes the largest max bet into its first entry.
   */
  private var betAmount: DetailResponse? = null
  private var gameLoaded = false
  /**
   * Stays zero until setCampaignCompletedToastShowTimeStamp stores a value.
   */
  private var campaignCompletedToastShowTimeStamp = 0L

  internal var gameDetails: GameDetails? = null
  private var editor: SharedPreferences.Editor? = null
  /**
   * Assigned only when the manager's language code is in the game's supported list, so otherwise
   * it stays uninitialized.
   */
  private lateinit var langCode:String
  internal var preferences: SharedPreferences? = null
  internal lateinit var soundViewModel: SoundViewModel

  @SuppressLint("WrongConstant")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Scoped to this fragment, unlike the SoundViewModel below, which is shared through the
    // activity.
    cmsViewModel = ViewModelProvider(this)[CMSViewModel::class.java]
    VelraVioManager.getInstance().setScreenName("games/spin-da-bottle")
    // A missing map entry gives null, and the == true check then treats the language as
    // unsupported.
    val langCodeList = LanguageConstant.gameLanguageConstant["spin-da-bottle"]
    if (langCodeList?.contains(VelraVioManager.getInstance().languageCode) == true) {
      langCode = VelraVioManager.getInstance().languageCode
    }
    setStatusBarColor()
    progressBarVisibility()
    val displayMetrics: DisplayMetrics? = context?.resources?.displayMetrics
    // Falls back to 0 when there is no context, which makes the drawer zero wide.
    val width = (displayMetrics?.widthPixels ?: 0) // screen width in pixels
    // The cast throws if the params are missing or are not DrawerLayout params; the integer math
    // turns a 1080 px wide screen into a 777 px drawer.
    val navigationLayoutParams: DrawerLayout.LayoutParams =
      binding?.navigationView?.layoutParams as DrawerLayout.LayoutParams
// set drawer width to 72% of screen width
    navigationLayoutParams.width = (width * 72 / 100)
    binding?.navigationView?.layoutParams = navigationLayoutParams
    // Reads the system display metrics rather than the fragment's context; either branch gives
    // full width and 22/50 of the height, so a 2400 px tall screen gives a 1056 px table.
    val tableLayoutParams: RelativeLayout.LayoutParams =
      if (Resources.getSystem().displayMetrics.heightPixels < 1800) {
        RelativeLayout.LayoutParams(
          Resources.getSystem().displayMetrics.widthPixels,
          Resources.getSystem().displayMetrics.heightPixels * 22 / 50
        )
      }else{
        RelativeLayout.LayoutParams(
          Resources.getSystem().displayMetrics.widthPixels,
          Resources.getSystem().displayMetrics.heightPixels * 22 / 50
        )
      }
    // Must exist before the ErrorDialog, which receives it.
    soundViewModel = ViewModelProvider(requireActivity())[SoundViewModel::class.java]
    observeFiles()
    binding?.tableImage?.layoutParams = tableLayoutParams

    // The !! requires an attached activity; without one, onViewCreated throws NullPointerException
    // here.
    errorDialog =
      activity?.let {
          ErrorDialog(
          it,
          soundViewModel,
          "Spin da' Bottle"
        )
      }!!

    // A failure building the campaign dialog is only logged and leaves campaignEndDialog null; a
    // null campaign name becomes Ongoing.
    try {
      activity?.let { CampaignEndDialog(it, campaignViewModel.campaignName?:"Ongoing") }?.also { campaignEndDialog = it }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    // One editor is obtained here and kept for later writes.
    editor = preferences?.edit()
    userName = getString(R.string.guest_username)

    VelraVioManager.getInstance().addAccountUpdatedListener(this)

    binding?.betchipContainer?.setColor(R.color.chip_bg_bottle)
    setLoader(true)
    binding?.chipSlider?.setTooltipColor(R.drawable.trans_bottle_round)
    // Requests the exit game list only when gameDetails already has a name; a null gameDetails
    // skips this call.
    gameDetails?.name?.let { viewModel?.getExitGameList(it) }
    getExitGameList()
    observeGameAvailable()
    observeGiftV2()
    initPromotionalGiftListener()
    placeBetResponse()
    gameDetails()
    mServiceReceiver = SpinFragmentServiceReceiver(this)
    binding?.gameHeader?.navigation?.alpha = 0.5f
    binding?.drawerLayout?.setScrimColor(requireContext().getColor(R.color.trans_black_60))
    binding?.gameHeader?.setNavigationListener {
      // Opens the drawer only while it is closed, and raises the menu icon from 0.5 to full
      // opacity.
      if ((binding?.drawerLayout?.isDrawerOpen(binding?.navigationView!!) != true)) {
        binding?.drawerLayout?.openDrawer(binding?.navigationView!!)
        binding?.gameHeader?.navigation?.alpha = 1.0f
        sendAnalytics(
          FirebaseEventName.SIDE_NAV_MENU, FirebaseManager.getUid()
        )
      }
    }
    binding?.gameHeader?.setBackListener {
      leaveGame()
    }
    binding?.addMoney?.setOnClickListener(){
      VelraVioManager.getInstance().profile()
    }
    // API 25 and below get smaller fixed text sizes.
    if (Build.VERSION.SDK_INT <= 25){
      binding?.addMoney?.textSize = 14f
      binding?.up?.textSize = 18.5f
      binding?.down?.textSize = 18.5f
      binding?.payUp?.textSize = 10f
      binding?.payDown?.textSize = 10f
    }

    binding?.newRoundBtn?.setSafeOnClickListener{
      soundViewModel.switchSounds(false)
      gameStage = spinabottle_newRoundLayout
      placeBet = false
      hideFocusChips()
      rebetAvailable = true
      // The !! reads throw if rebetAmount is null; the first entry supplies both the previous bet
      // and the rebet chip, and a non-numeric chip string becomes null.
      previousBet = rebetAmount!!.get(0).previousbetCoin
      rebetChip = rebetAmount!!.get(0).rebetChip2.toIntOrNull()
      resetTableLayout()
      // Background sounds are touched only when music is unmuted: the bottle ambience is paused if
      // it is flagged as playing, then the game background is resumed if nothing is playing.
      if (!soundViewModel.getMusicMuted()) {
        if (soundViewModel.getGameBgIsPlaying()) {
          soundViewModel.setGameBgIsPlaying(false)
          soundViewModel.pauseSound(R.raw.bottle_ambience)
        }
        if (!soundViewModel.getIsBackGroundPlaying()) {
          soundViewModel.pauseGameBgSound(false)
        }
      }
    }

    // Dims the up button, sets the up flag and clears the down flag before refreshing the bet and
    // down buttons.
    binding?.selectUpBtn?.setSafeOnClickListener
    {
      soundViewModel.switchSounds(false)
      binding?.selectUpBtn?.alpha = 0.5f
      gameStage = spinabottle_betLayout
      spinBottleUpBtn = true
      spinBottleDownBtn = false
      setBetBtn()
      setSpinBottleDownBtn()
      // When music is muted, only the click is handled. Otherwise the ambience is paused first if
      // no effect is flagged. with(true) simply yields the click resource id, and the first call
      // goes to soundOff and sets the interaction flag so later clicks play directly.
      if(soundViewModel.getMusicMuted()){
        if (soundViewModel.getNonUserInteractionFront()) {
          soundViewModel.playSound(R.raw.bottle_click)
        }else{
          soundViewModel.soundOff(with(true){R.raw.bottle_click})
          soundViewModel.setNonUserInteractionFront(true)
        }
      }else{
      if (!soundViewModel.getSoundEffectIsPlaying()) {
        soundViewModel.setSoundIsPlaying(true)
        soundViewModel.pauseSound(R.raw.bottle_ambience)
      }
      if (soundViewModel.getNonUserInteractionFront()) {
        soundViewModel.playSound(R.raw.bottle_click)
      } else {
        soundViewModel.soundOff(with(true) { R.raw.bottle_click })
        soundViewModel.setNonUserInteractionFront(true)
      }
    }
    }

    binding?.rebetBtn?.setSafeOnClickListener{
      soundViewModel.switchSounds(false)
      // Does nothing unless rebetAvailable was set, as the new-round handler does.
      if(rebetAvailable){
        gameStage = spinabottle_betLayout
        viewModel?.rebet()
        hideTableLayout(true)
        soundViewModel.setNonUserInteractionFront(true)
      }
    }
    // Mirrors the up handler with the flags reversed, but refreshes through setSpinBtn instead of
    // setBetBtn.
    binding?.selectDownBtn?.setSafeOnClickListener{
      soundViewModel.switchSounds(false)
      binding?.selectDownBtn?.alpha = 0.5f
      spinBottleDownBtn = true
      spinBottleUpBtn = false
      gameStage = spinabottle_betLayout
      setSpinBottleDownBtn()
      setSpinBtn()
      if(soundViewModel.getMusicMuted()){
        if(soundViewModel.getNonUserInteractionFront()){
          soundViewModel.playSound(R.raw.bottle_click)
        }else{
          soundViewModel.soundOff(with(true){R.raw.bottle_click})
          soundViewModel.setNonUserInteractionFront(true)
        }
      }else if(!soundViewModel.getSoundEffectIsPlaying()){
        soundViewModel.setSoundIsPlaying(true)
        soundViewModel.pauseSound(R.raw.bottle_ambience)
        if(soundViewModel.getNonUserInteractionFront()){
          soundViewModel.playSound(R.raw.bottle_click)
        }else{
          soundViewModel.soundOff(with(true){R.raw.bottle_click})
          soundViewModel.setNonUserInteractionFront(true)
        }
      }else{
        if(soundViewModel.getNonUserInteractionFront()){
          soundViewModel.playSound(R.raw.bottle_click)
        }else{
          soundViewModel.soundOff(with(true){R.raw.bottle_click})
          soundViewModel.setNonUserInteractionFront(true)
        }
      }
    }

    binding?.gameHeader?.getChat()?.setOnClickListener(){
      sendAnalytics(
        FirebaseEventName.CHAT_BUTTON, FirebaseManager.getUid()
      )
      // Chat opens only when hosted by GameMainActivity, and each click adds a new ChatView to the
      // drawer layout.
      if (activity is GameMainActivity) {
        Utility.actionRequired = true
        chatView = ChatView(activity as GameMainActivity)
        binding?.drawerLayout?.addView(chatView)
        chatView?.setView("spin-da-bottle"){
          chatCloseActions()
        }
      }
    }

    binding?.betchipContainer?.setBetAmountAddListener { amount ->
      sendAnalytics(
        FirebaseEventName.CHIPS_BUTTON, FirebaseManager.getUid()
      )
      // compareLargestBets runs twice, once for the response entry and once for largeMaxBet. A
      // null betAmount makes !! throw inside the try, so it is only logged. toInt truncates, so
      // 2.7 becomes 2 chips.
      try {
        betAmount?.get(0)?.largestMaxBet = viewModel?.compareLargestBets(betAmount!!, amount.toInt())
        largeMaxBet = viewModel?.compareLargestBets(betAmount!!, amount.toInt())
      } catch (e: Exception) {
        e.printStackTrace()
      }
      binding?.betAmountbox?.setAmount(true, amount, FontUtils.cryptoCurrencySymbol(context))
      binding?.betchipContainer?.currentAmount = amount
      chips = amount.toInt()
    }

    binding?.betchipContainer?.setFbgClickListener(){
      sendAnalytics(
        FirebaseEventName.FBG_BUTTON, FirebaseManager.getUid()
      )
      // The web view opens only when gameDetails is set.
      gameDetails?.let { details -> openWebView(details) }
    }

    binding?.betAmountbox?.crossFbg?.setSafeOnClickListener{
      // Resets both the shown amount and the container's current amount to zero.
      binding?.betAmountbox?.setAmount(false, 0.0, FontUtils.cryptoCurrencySymbol(context))
      binding?.betchipContainer?.currentAmount = 0.0
    }
    // The first lambda maps a slider position to a chip amount, falling back to 0 on any failure.
    // The second refreshes the amount box from the container's current amount, and the trailing
    // lambda closes the chip drawer.
    binding?.chipSlider?.setAmountChangeListener(
      { position, maxScrollValue ->
        try {
          binding?.betchipContainer?.setAmount(viewModel?.getChipColorsAdapterPosition(position)!!)
        } catch (e: Exception) {
          e.printStackTrace()
          binding?.betchipContainer?.setAmount(0)
        }
      },
      {
        try {
          binding?.betAmountbox?.setAmount(
            true,
            binding?.betchipContainer?.currentAmount,
            FontUtils.cryptoCurrencySymbol(context)
          )
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }) {
      binding?.betchipContainer?.closeDrawer()
    }
    initDraveNorItems()
    // Runs only after the observers above have been registered.
    viewModel?.gameAvailableStatus()
    observeUserStatus(true)
    // Uses an empty game name when gameDetails is null.
    soundViewModel.setGameName(gameDetails?.name ?: "")
  }

  /**
   * Stores the response the chip listener updates with the largest max bet.
   */
  fun setBetAmount(betAmount: DetailResponse?) {
    this.betAmount = betAmount
  }

  fun setCampaignCompletedToastShowTimeStamp(campaignCompletedToastShowTimeStamp: Long) {
    this.campaignCompletedToastShowTimeStamp = campaignCompletedToastShowTimeStamp
  }

  fun setGameLoaded(gameLoaded: Boolean) {
    this.gameLoaded = gameLoaded
  }

}

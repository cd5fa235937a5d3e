/*
 * Builds the game screen from its layout and the game details passed in its arguments, then joins
 * two streams to the views: REST results from the available, coefficient and DraveNor view models,
 * and JSON text from the socket view model, which Gson parses and routes to the two bet slots, the
 * balance header, the round-bet list and toasts. onViewCreated registers every listener and
 * observer first and calls resetCall last, which fires the requests and connects the socket. The
 * paths share state through fields: the last multiplier frame, the balance, the stake limits and
 * the place-bet request counter. onDestroyView ends the header subscription and the socket before
 * it drops the binding.
 */
package com.velravio.sportyherov1.views

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.ErrorDialog
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.models.GPSData
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.LorriTecFragmentBinding
import com.velravio.sportyherov1.components.SHBackDialogFragment
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov1.components.WhatProvableContainer
import com.velravio.sportyherov1.constants.Constant
import com.velravio.sportyherov1.viewmodels.AvailableViewModel
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov1.viewmodels.DraveNorViewModel
import com.velravio.sportyherov1.utils.CustomStompClient
import com.velravio.sportyherov1.viewmodels.SocketViewModel
import com.velravio.sportyherov1.views.adapter.SHDraveNorAdapter
import com.velravio.sportyherov1.views.adapter.viewholder.MyBetsAdapter
import com.velravio.sportyherov1.views.adapter.viewholder.TopWinsAdapter
import com.velravio.sportyherov2.remote.models.CashoutRequest
import com.velravio.sportyherov2.remote.models.MultiplierResponse
import com.velravio.sportyherov2.remote.models.PlaceBetRequest
import com.velravio.sportyherov2.remote.models.TopBets
import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import com.velravio.sportyherov2.utils.ErrorPayload
import com.velravio.sportyherov2.utils.HeaderPayload
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Tag of the onboarding fragment that onBoardingImageVisibility adds to the child fragment
 * manager.
 */
private const val ONBOARDING_TAG = "onboarding_main"

/**
 * The hero game (version 1): two bet slots stake on the next round, the hero's multiplier rises
 * over the game socket until he flies away, and a riding bet is cashed out (by hand or at its auto
 * cash-out) for stake x multiplier or is lost. Its configuration, wallet and bet history come over
 * REST; bets, cash-outs and the round over STOMP.
 */
class LorriTecFragment : Fragment(), GameMainActivity.GameFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a safe call and
     * does nothing while the view is gone.
     */
    var binding: LorriTecFragmentBinding? = null
    var gameDetails: GameDetails? = null
    var gameName: String = Constant.SPORTY_HERO_GAME_NAME
    /**
     * Holds the latest multiplier frame and is first set by the multiplier observer; BetListener
     * checks isInitialized before it reads the round id or the multiplier.
     */
    lateinit var multiplierResponse: MultiplierResponse
    var gpsData: GPSData? = null
    /**
     * Filled in onViewCreated; it holds the two side-bet visited flags that pickBetType writes and
     * onViewCreated reads.
     */
    var preferences: SharedPreferences? = null
    var chatVisible = false
    /**
     * Set to true when the game socket reports closed or error, just before setupNetworkErrorReset
     * runs.
     */
    var netLost = false
    var autoReconnectSocket = true
    /**
     * Set to true when the socket refuses the token and the player is sent to sign in.
     */
    var loginVisible = false
    var errorDialog: ErrorDialog? = null
    /**
     * The open bet-history dialog, set by showDraveNor; until then the DraveNor data observer
     * returns without doing anything.
     */
    private var draveNor: DraveNor? = null
    var isXmasTheme = false
    var isValentineThemeApi = false
    /** The game's details came: the loading meter's end goes on to the sound, the room message and the onboarding. */
    var detailApiCall = false
    /**
     * The loop launched in onViewCreated awaits each queued Deferred in turn, so queued toasts
     * play one at a time in the order sent; with UNLIMITED capacity a send never suspends.
     */
    var toastsChannel: Channel<Deferred<Unit>>? = Channel(Channel.UNLIMITED)

    /**
     * One lazy owner shared by the four view-model lazies below, so all of them resolve the same
     * store; NONE skips locking because the views only reach it from the main thread.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, OwnerProducer(OwnerFragmentProducer(this)))

    val socketViewModel: SocketViewModel by createViewModelLazy(
        SocketViewModel::class, OwnerStoreProducer(ownerDelegate), OwnerCreationExtrasProducer(null, ownerDelegate),
        ViewModelFactoryFromOwner(this, ownerDelegate),
    )
    val availableViewModel: AvailableViewModel by createViewModelLazy(
        AvailableViewModel::class, OwnerStoreProducer(ownerDelegate), OwnerCreationExtrasProducer(null, ownerDelegate),
        ViewModelFactoryFromOwner(this, ownerDelegate),
    )
    val coefficientViewModel: CoefficientViewModel by createViewModelLazy(
        CoefficientViewModel::class, OwnerStoreProducer(ownerDelegate), OwnerCreationExtrasProducer(null, ownerDelegate),
        ViewModelFactoryFromOwner(this, ownerDelegate),
    )
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, OwnerStoreProducer(ownerDelegate), OwnerCreationExtrasProducer(null, ownerDelegate),
        ViewModelFactoryFromOwner(this, ownerDelegate),
    )

    /**
     * Unlike the four above, this one is built from the activity producers, not from
     * ownerDelegate.
     */
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, ActivityViewModelStoreProducer(this), ActivityCreationExtrasProducer(null, this),
        ActivityViewModelFactoryProducer(this),
    )

    /** The game socket's view model, as the socket's helpers name it. */
    val viewModel: SocketViewModel? get() = if (isAdded) socketViewModel else null

    /**
     * One Gson instance parses every socket frame and writes every bet and cash-out request.
     */
    private val gson = Gson()
    /**
     * Null until a non-empty list arrives; while it is null, exitGameDialog shows the game's own
     * back dialog.
     */
    private var exitGames: List<GameDetails>? = null
    /**
     * Null until the first wallet or user-info balance arrives; while null, updateBalance plays no
     * animation and stakeRefusal skips the balance check.
     */
    private var balance: Double? = null
    /**
     * With these defaults of 0 and Double.MAX_VALUE, stakeRefusal sets no lower or upper limit
     * until the game details arrive.
     */
    private var minStake = 0.0
    private var maxStake = Double.MAX_VALUE
    /**
     * Incremented before each place-bet request, so the first request carries 1; the same value
     * also goes to sendPlaceBet.
     */
    private var requestIds = 0L
    /**
     * The STOMP header subscription; resetCall disposes it before it subscribes again, and
     * onDestroyView disposes it.
     */
    private var headerFrames: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val b = LorriTecFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments come from newInstance; when they are absent, gameDetails stays null and
        // the name falls back to the constant.
        gameDetails = arguments?.let { BundleCompat.getParcelable(it, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java) }
        gameName = gameDetails?.displayName ?: Constant.SPORTY_HERO_GAME_NAME
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding?.header?.binding?.mainTitle?.text = gameName
        binding?.header?.setOnBackClick { exitGameDialog() }
        binding?.header?.binding?.navigation?.setOnClickListener { binding?.drawerLayout?.openDrawer(GravityCompat.START) }
        initHamburgerMenu()
        // The == true comparison turns a missing preference object into false.
        val overUnderVisited = preferences?.getBoolean(Constant.SPORTY_HERO_OVER_UNDER_VISIT, false) == true
        val rangeVisited = preferences?.getBoolean(Constant.SPORTY_HERO_RANGE_VISIT, false) == true
        // The tab starts on classic; when neither side bet has been visited, the overlay offers
        // both, and its second and third actions switch to over/under or range.
        binding?.sideBetTab?.setup(overUnderVisited, rangeVisited) { pickBetType(it) }
        pickBetType(Constant.CLASSIC)
        if (!overUnderVisited && !rangeVisited) {
            SGOverlayLorriTec(requireActivity()).initDialog({}, { pickBetType(Constant.OVER_UNDER) }, { pickBetType(Constant.RANGE) }).fullDialog()
        }
        binding?.betContainer?.binding?.zalnoTixText?.viewTreeObserver?.addOnGlobalLayoutListener(CmsZalnoTixLayoutListener(this))
        errorDialog = ErrorDialog(requireActivity(), null, gameName)
        observeRest()
        observeSocket()
        observeSocketResponseHeader()
        // Ends at once when the channel is null; otherwise it runs until the channel closes or the
        // view's lifecycle scope is cancelled.
        lifecycleScope.launch { for (toast in toastsChannel ?: return@launch) toast.await() }
        // Called last, so every observer above is registered before any request or socket message
        // goes out.
        resetCall()
    }

    /** Asks the server for everything the game shows and connects the game socket. */
    fun resetCall() {
        // The REST requests go out first; their results arrive through the observers that
        // observeRest registered.
        availableViewModel.validateUser()
        availableViewModel.gameDetails()
        availableViewModel.walletInfo()
        coefficientViewModel.getPreviousMultiplier()
        availableViewModel.getExitGameList(gameDetails?.name.orEmpty())
        val country = VelraVioManager.getInstance().getCountry()
        // Disposing before resubscribing keeps a single header subscription across repeated
        // resetCall calls; postValue lets frames arrive on any thread.
        headerFrames?.dispose()
        headerFrames = CustomStompClient.headerFrames().subscribe { socketViewModel.get_observedHeaderFlow().postValue(it) }
        // The socket connections are opened before the room, exception, last-round and round-bet
        // subscriptions that use them.
        socketViewModel.connectStomp()
        socketViewModel.connectMultiplier()
        socketViewModel.room1Info(country)
        socketViewModel.getException()
        socketViewModel.lastRoundMultiplier()
        socketViewModel.getRoundBets(VelraVioManager.getInstance().getCountryCurrency(), country)
    }

    private fun observeRest() {
        // Missing limits become 0 and Double.MAX_VALUE, and a missing default stake becomes the
        // minimum; both slots get the same limits, chips and one shared listener. detailApiCall
        // makes the progress animation start only on the first emission.
        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            val details = state.data?.data ?: return@observe
            minStake = details.minStake ?: 0.0
            maxStake = details.maxStake ?: Double.MAX_VALUE
            val listener = BetListener()
            binding?.betContainer?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            binding?.betContainer1?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            if (!detailApiCall) {
                detailApiCall = true
                lifecycleScope.launch { progressBarVisibilityAnimation() }
            }
        }
        // An empty or missing list is ignored and the previous list is kept.
        availableViewModel.observeExitGames().observe(viewLifecycleOwner) { state ->
            state.data?.data?.takeIf { it.isNotEmpty() }?.let { exitGames = it }
        }
        // Only successful results update the balance, and a missing balance counts as 0.0.
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val wallet = state.data?.data ?: return@observe
            updateBalance(wallet.balance ?: 0.0, wallet.currency)
        }
        draveNorViewModel.observeMyBetsData().observe(viewLifecycleOwner) { state ->
            val bets = state.data?.data ?: return@observe
            binding?.shAllBetList?.binding?.recyclerViewBets?.adapter = MyBetsAdapter(bets)
        }
        // The dialog shows loading while the status is RUNNING. On success the page is added with
        // the current paging values, and the no-records notice appears only when the first page,
        // at offset 0, is empty; an empty page at offset 15 shows nothing.
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            dialog.setLoading(state.status == Status.RUNNING)
            if (state.status != Status.SUCCESS) return@observe
            val paging = draveNorViewModel.observePagingData().value
            val items = state.data?.data.orEmpty()
            dialog.addHeroItems(items, state.data?.total, paging?.offset ?: 0, paging?.limit ?: Constant.LIMIT, paging?.fetchType ?: PagingFetchType.VIEW_MORE)
            dialog.setNoRecords(items.isEmpty() && (paging?.offset ?: 0) == 0)
        }
        binding?.myBets?.setOnClickListener { draveNorViewModel.getMyBets(Constant.OFFSET, Constant.LIMIT) }
        coefficientViewModel.observeTopWinsV2().observe(viewLifecycleOwner) { state ->
            val wins = state.data?.data ?: return@observe
            binding?.shAllBetList?.binding?.recyclerViewBets?.adapter = TopWinsAdapter(wins)
        }
        binding?.topWins?.setOnClickListener {
            coefficientViewModel.getTopWinsV2(getString(R.string.payout_amount), Constant.LIMIT, Constant.OFFSET, getString(R.string.daily))
        }
        // Puts back the list's own adapter, the one setBets keeps filled with the current round's
        // bets, in place of a my-bets or top-wins adapter.
        binding?.allBets?.setOnClickListener {
            binding?.shAllBetList?.let { it.binding.recyclerViewBets.adapter = it.adapter }
        }
        coefficientViewModel.observeCoefficient().observe(viewLifecycleOwner) { state ->
            val previous = state.data?.data ?: return@observe
            // Clearing before setting replaces the chips, so they do not pile up across emissions.
            binding?.previousMultiplier?.clearChips(coefficientViewModel, viewLifecycleOwner)
            binding?.previousMultiplier?.setChips(previous, coefficientViewModel, viewLifecycleOwner)
        }
    }

    private fun observeSocket() {
        // Every frame updates the multiplier view, but only ROUND_ONGOING frames whose multiplier
        // parses as a number reach the slots; "1.57" passes 1.57 on, while text that does not
        // parse stops there. A frame that Gson turns into null is dropped.
        socketViewModel.observeMultiplier().observe(viewLifecycleOwner) { json ->
            val response = gson.fromJson(json, MultiplierResponse::class.java) ?: return@observe
            multiplierResponse = response
            binding?.multiplier?.setState(response.messageType, response.currentMultiplier, response.countdown)
            if (response.messageType == Constant.ROUND_ONGOING) {
                val m = response.currentMultiplier?.toDoubleOrNull() ?: return@observe
                binding?.betContainer?.onMultiplier(response.roundId, m)
                binding?.betContainer1?.onMultiplier(response.roundId, m)
            }
        }
        socketViewModel.observeUserInfo().observe(viewLifecycleOwner) { json ->
            onUserInfo(gson.fromJson(json, UserInfoResponseSocket::class.java) ?: return@observe)
        }
        socketViewModel.observeException().observe(viewLifecycleOwner) { json ->
            val message = gson.fromJson(json, UserInfoResponseSocket::class.java)?.message ?: return@observe
            showToast(message)
        }
        // A missing or unparsable array leaves the list as it is.
        socketViewModel.observeRoundBet().observe(viewLifecycleOwner) { json ->
            val bets = gson.fromJson(json, Array<TopBets>::class.java)?.toList() ?: return@observe
            binding?.shAllBetList?.setBets(bets)
        }
        // The end of a round refreshes the previous-multiplier chips and the wallet balance.
        socketViewModel.observeLastRoundMultiplier().observe(viewLifecycleOwner) {
            coefficientViewModel.getPreviousMultiplier()
            availableViewModel.walletInfo()
        }
        // Both "closed" and "error" lead to the same reset; "go_to_login" sends the player to sign
        // in, and any other event is ignored.
        socketViewModel.observeGameSocket().observe(viewLifecycleOwner) { event ->
            when (event) {
                "closed", "error" -> {
                    netLost = true
                    lifecycleScope.launch { setupNetworkErrorReset() }
                }
                "go_to_login" -> VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
            }
        }
    }

    /**
     * Index 1 picks the second slot; any other value, null included, picks the first.
     */
    private fun slot(index: Int?): ShBetContainer? = if (index == 1) binding?.betContainer1 else binding?.betContainer

    /**
     * BET_PLACED records the bet in its slot, CASHOUT clears the slot and plays that slot's win
     * toast, and LOST clears it. Any message that carries a balance updates it afterwards, in the
     * country's currency.
     */
    private fun onUserInfo(info: UserInfoResponseSocket) {
        val slot = slot(info.betIndex)
        when (info.messageType) {
            "BET_PLACED" -> slot?.betPlaced(info.betId, info.roundId, info.stake ?: 0.0)
            "CASHOUT" -> {
                slot?.reset()
                // The payout goes into a DoubleRef so the suspend toast helpers receive it as a
                // reference; a missing payout becomes 0.0.
                val amount = Ref.DoubleRef().apply { element = info.payout ?: 0.0 }
                lifecycleScope.launch {
                    if (info.betIndex == 1) observeUserInfoToast10(info, amount) else observeUserInfoToast8(info, amount)
                }
            }
            "LOST" -> slot?.reset()
        }
        info.balance?.let { updateBalance(it, VelraVioManager.getInstance().getCountryCurrency()) }
    }

    /** Shows the new balance; a change of it slides in as a gain or a loss. */
    private fun updateBalance(newBalance: Double, currency: String?) {
        // The header always shows the new value, but the first balance or an unchanged one plays
        // no animation. For example, 100.0 to 112.5 slides in +12.5 as a gain, and 100.0 to 80.0
        // slides in -20.0 as a loss.
        val old = balance
        balance = newBalance
        binding?.header?.setBalance(newBalance, currency)
        if (old == null || old == newBalance) return
        val difference = Ref.DoubleRef().apply { element = newBalance - old }
        lifecycleScope.launch {
            if (difference.element > 0) observeWalletInfoAddAnimation2(difference) else observeWalletInfoMinusAnimation3(difference)
        }
    }

    /**
     * Hands the amount, the text view and the direction to LorriTecFragmentCashAddRemoveAnimation
     * and suspends until it finishes.
     */
    suspend fun cashAddRemoveAnimation(textView: TextView?, amount: Double, direction: String) {
        LorriTecFragmentCashAddRemoveAnimation(amount, textView, direction, this).run()
    }

    private fun showToast(message: String) {
        // The message is set before the display coroutine starts, so it is already in place when
        // the toast appears.
        binding?.toast?.setMessage(message)
        lifecycleScope.launch { LorriTecFragmentObserveException(this@LorriTecFragment).run() }
    }

    /** The win of a cashed-out bet of slot [slot]. */
    fun showCashOutToast(slot: Int, amount: Double, userInfo: UserInfoResponseSocket?) {
        // Does nothing without a view; otherwise it fills the multiplier, win, stake and gift
        // amounts, shows the toast and keeps the slot number in the root's tag.
        val toast = binding?.cashOutToast ?: return
        toast.coeff.text = "${userInfo?.multiplier}x"
        toast.winAmount.text = AmountFormat.formatBalance(amount, 12)
        toast.betAmount.text = AmountFormat.formatBalance(userInfo?.stake ?: 0.0, 12)
        toast.giftAmount.text = AmountFormat.formatBalance(userInfo?.giftAmount ?: 0.0, 12)
        toast.root.visibility = View.VISIBLE
        toast.giftAmount2.viewTreeObserver.addOnGlobalLayoutListener(CashOutToastLayoutListener(this))
        toast.root.tag = slot
    }

    /** With the chat open, the win goes to the chat's notice instead; the chat is not part of this screen here. */
    fun sendCashoutNotificationForToast(slot: Int, amount: Double, userInfo: UserInfoResponseSocket?) {
        showCashOutToast(slot, amount, userInfo)
    }

    /** Tells the player of bets still riding when the game comes back. */
    fun showActiveBetsToast() {
        // The active bets are asked of the server; the reply reaches whichever observer handles
        // the user's round.
        availableViewModel.getUserRound()
    }

    /** True when a socket header is an error (its JSON carries the back end's code). */
    fun responseHasError(headers: String): Boolean =
        runCatching { gson.fromJson(headers.substringBefore("\nuser-name:"), ErrorPayload::class.java)?.bizCode != null }.getOrDefault(false)


    /** The game's first-run onboarding, from its first page not yet seen, in the onboarding container. */
    fun onBoardingImageVisibility() {
        val context = context ?: return
        val details = gameDetails ?: return
        val game = details.name.orEmpty()
        val seen = OnBoardingPreferenceUtils.getPrefList(context, game)
        // Returns when every stored page is marked seen; an empty list means the onboarding has
        // never run.
        if (seen.isNotEmpty() && seen.none { it.isView != true }) return
        // indexOfFirst gives -1 for an empty list, which coerceAtLeast turns into 0; for pages
        // [seen, unseen, unseen] it starts at position 1.
        val position = seen.indexOfFirst { it.isView != true }.coerceAtLeast(0)
        lifecycleScope.launch {
            showOnboardingSafely {
                val onboarding = OnboardingFragmentMain.newInstance(game, position, details, CMSUpdate.getFiles(), this@LorriTecFragment)
                childFragmentManager.beginTransaction().add(R.id.onboarding_images, onboarding, ONBOARDING_TAG).commit()
                binding?.onboardingImages?.visibility = View.VISIBLE
            }
        }
    }

    /** The onboarding's done or skip: the game shows again. */
    fun onDoneClicked() {
        binding?.onboardingImages?.visibility = View.GONE
    }

    /** The player's position for the game's location rules (asked of the game host). */
    fun getGPSData() {
        lifecycleScope.launch { LorriTecFragmentGetGpsDataOnPermissionGranted(this@LorriTecFragment).run() }
    }

    /** Ends the loading meter: nothing more is coming. */
    fun updateProgressHundred() {
        binding?.progressMeterComponent?.setCurrentProgress(100)
        binding?.progressMeterComponent?.visibility = View.GONE
    }

    /** The socket refused the player's token: the socket closes and the player signs in again. */
    fun refreshTokenAndDisconnectSocket() {
        socketViewModel.disconnect()
        loginVisible = true
        VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
    }

    /** Whether the socket lets the player play; when not, says why. */
    fun handleUserValidate(header: HeaderPayload): Boolean {
        // A false flag shows the insufficient-balance message when there is one; a missing flag
        // returns false without a message.
        if (header.isAllowedToPlay == false) header.insufficientBalanceMessage?.let { showToast(it) }
        return header.isAllowedToPlay == true
    }

    /** Leaves the game. */
    fun exitGame() {
        activity?.finish()
    }

    /** Forgets the slots' bets and the round shown, before the game is asked for again. */
    fun clearAllLayouts() {
        // Clears both slots and the socket view model's cash-out and place-bet maps.
        binding?.betContainer?.reset()
        binding?.betContainer1?.reset()
        socketViewModel.clearCashoutPlaceBetHashMaps()
    }

    /** Cashes out the first slot's bet (the onboarding's cash-out, SHCashOutClick). */
    fun cashOutClicked() {
        // BetListener keeps no state of its own, so a fresh instance acts the same as the one the
        // slots hold.
        binding?.betContainer?.let { BetListener().onCashOut(it) }
    }

    /** Cashes out the second slot's bet. */
    fun cashOut1Clicked() {
        binding?.betContainer1?.let { BetListener().onCashOut(it) }
    }

    /** Slot actions: a stake the game refuses is told, else it goes to the socket. */
    private inner class BetListener : ShBetContainer.Listener {
        /**
         * The check uses the slot's typed stake, while the request carries the stake passed in.
         * The refusal text gets the maximum for an over-max stake and the minimum for every other
         * refusal. The slot index is found by identity against the second container.
         */
        override fun onPlaceBet(slot: ShBetContainer, stake: Double, autoCashout: String?) {
            val refusal = stakeRefusal(slot.typedStake(), minStake, maxStake, balance)
            if (refusal != null) {
                showToast(getString(refusal, AmountFormat.formatBalance(if (refusal == R.string.sh_stake_over_max) maxStake else minStake, 12)))
                return
            }
            val index = if (slot === binding?.betContainer1) 1 else 0
            val request = PlaceBetRequest(stake = stake, autoCashout = autoCashout, betIndex = index, requestId = ++requestIds)
            // With no multiplier frame yet, the round is 0; the Long id is narrowed with toInt for
            // sendPlaceBet.
            val round = if (::multiplierResponse.isInitialized) multiplierResponse.roundId ?: 0L else 0L
            socketViewModel.sendPlaceBet(gson.toJson(request), Constant.CLASSIC, requestIds, round.toInt())
        }

        /**
         * Sends nothing unless the slot holds a bet id and a round id and that round is the one
         * the latest multiplier frame belongs to.
         */
        override fun onCashOut(slot: ShBetContainer) {
            val betId = slot.betId ?: return
            val roundId = slot.roundId ?: return
            if (!::multiplierResponse.isInitialized || multiplierResponse.roundId != roundId) return
            // The request carries the latest multiplier shown and the current time in milliseconds
            // as a string.
            val request = CashoutRequest(betId, roundId, multiplierResponse.currentMultiplier, false, System.currentTimeMillis().toString())
            socketViewModel.sendCashout(gson.toJson(request), Constant.CLASSIC, betId, roundId)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    /** The side menu (opened from the header): the game's name, how to play, bet history and what provably fair is. */
    fun initHamburgerMenu() {
        // Three menu entries, each with a CMS label key and a local string: how to play, bet
        // history and provably fair.
        val items = listOf(
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                R.drawable.ic_how_to_play, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showHowToPlay() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showDraveNor() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.provably_fair_cms), getString(R.string.provably_fair_menu), null),
                R.drawable.sh_ic_provably_fair, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp),
                { WhatProvableContainer(requireContext()).fullDialog() }, false, null, null, null, null),
        )
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(null, R.string.sh_name, null, null, items, logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )
        binding?.hamburgerMenu?.binding?.gameTitle?.text = gameName
    }

    /** Shows the classic bet slots or a side bet's panel; a side bet counts as visited once shown. */
    fun pickBetType(type: String) {
        // Exactly one panel is visible afterwards. Choosing a side bet stores its visited flag,
        // and onViewCreated shows the side-bet overlay only while neither flag is set.
        val b = binding ?: return
        b.sideBetTab.select(type)
        val classic = if (type == Constant.CLASSIC) View.VISIBLE else View.GONE
        b.betContainerLayout.visibility = classic
        b.betContainer.visibility = classic
        b.betContainer1.visibility = classic
        b.overUnderTabContainer.visibility = if (type == Constant.OVER_UNDER) View.VISIBLE else View.GONE
        b.rangeTabContainer.visibility = if (type == Constant.RANGE) View.VISIBLE else View.GONE
        when (type) {
            Constant.OVER_UNDER -> preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_OVER_UNDER_VISIT, true)?.apply()
            Constant.RANGE -> preferences?.edit()?.putBoolean(Constant.SPORTY_HERO_RANGE_VISIT, true)?.apply()
        }
    }

    /**
     * Asks before leaving the game (in flContent): the exit dialog with the games the lobby recommends
     * once they came, else the game's own question; leaving closes the game's host.
     */
    fun exitGameDialog(message: String? = null) {
        // When recommended games have arrived, they go to ExitDialogFragment; otherwise the game's
        // own back dialog pops itself and finishes the activity only when the player chose to
        // leave.
        exitGames?.let { games ->
            val exit = ExitDialogFragment.newInstance(games, gameDetails?.id ?: 0, gameDetails?.name.orEmpty(), message)
            childFragmentManager.beginTransaction().add(R.id.flContent, exit).addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
            return
        }
        val dialog = SHBackDialogFragment.newInstance(
            null, gameName, "exit", null, getString(R.string.sh_exit_message), "", R.string.sh_exit_confirm, R.string.cancel_bet,
            { leave ->
                childFragmentManager.popBackStack()
                if (leave) activity?.finish()
            },
            {},
        )
        childFragmentManager.beginTransaction().add(R.id.flContent, dialog).addToBackStack("SH_BACK").commit()
    }

    /** The player's bets (the side menu's bet history), fifteen at a time, then the archived ones. */
    fun showDraveNor(): DraveNor {
        // Storing the dialog lets the DraveNor data observer feed it pages; the view-more and
        // archive requests differ only in their fetch type.
        val dialog = DraveNor(requireActivity(), gameName)
        draveNor = dialog
        dialog.fullDialog()
        dialog.setAdapter(null, SHDraveNorAdapter(requireActivity(), coefficientViewModel, viewLifecycleOwner, "", ""))
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE, Constant.CLASSIC) }
            .setDraveNorArchiveFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE, Constant.CLASSIC) }
            .callService()
        return dialog
    }

    /** The game's rules; closing them runs [onClose]. */
    fun showHowToPlay(autoPlay: Boolean = false, onClose: () -> Unit = {}): DialogHowToPlay =
        DialogHowToPlay(requireContext(), gameName, null, null, onClose).apply { show() }

    override fun onActivityResume() {
        // onResume3 returns a function, which is invoked right away.
        onResume3().invoke()
    }

    /**
     * The header subscription is disposed before the socket view model is disposed and
     * disconnected, and the binding is cleared last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        headerFrames?.dispose()
        socketViewModel.dispose()
        socketViewModel.disconnect()
        binding = null
    }

    companion object {
        fun newInstance(gameDetails: GameDetails): LorriTecFragment = LorriTecFragment().apply {
            arguments = Bundle().apply { putParcelable(GameLauncher.KEY_GAME_DETAILS, gameDetails) }
        }

        /** Why a typed stake is refused (a string with the limit), or null when the game takes it. */
        fun stakeRefusal(stake: Double?, min: Double, max: Double, balance: Double?): Int? = when {
            stake == null || stake <= 0.0 -> R.string.sh_stake_empty
            stake < min -> R.string.sh_stake_under_min
            stake > max -> R.string.sh_stake_over_max
            balance != null && stake > balance -> R.string.sh_stake_over_balance
            else -> null
        }
    }
}

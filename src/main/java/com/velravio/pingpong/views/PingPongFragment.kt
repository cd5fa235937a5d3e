/*
 * Runs the ping-pong screen. onViewCreated wires the header, the side menu and a local cash-out
 * receiver, registers the REST and socket observers, then calls resetCall, which asks for
 * validation, details, wallet and history and connects the STOMP socket. The details set the stake
 * limits and set up both bet slots. Multiplier messages, parsed with Gson, drive the table and the
 * slots. User-info messages move a slot between placed, cashed out and lost, and update the
 * balance. A slot's bet goes through BetListener to the socket; its cash-out goes out as a local
 * broadcast. onDestroyView undoes the registration and closes the socket.
 */
package com.velravio.pingpong.views

import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.common.framework.GameIsolationKoinContext
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.landenex.views.LandeNexFragment
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.otlp.api.OpenTelemetryHelper
import com.velravio.pingpong.components.SHDraveNor
import com.velravio.pingpong.components.ShBetContainer
import com.velravio.pingpong.remote.models.PlaceBetRequest
import com.velravio.pingpong.utils.PpConstants
import com.velravio.pingpong.viewmodels.AvailableViewModel
import com.velravio.pingpong.viewmodels.DraveNorViewModel
import com.velravio.pingpong.viewmodels.PlaceBetViewModel
import com.velravio.pingpong.viewmodels.PpCoefficientViewModel
import com.velravio.pingpong.viewmodels.SocketViewModel
import com.velravio.pingpong.views.adapter.DraveNorAdapter
import com.velravio.sglibrary.databinding.FragmentPingPongBinding
import com.velravio.sportyherov2.remote.models.MultiplierResponse
import com.velravio.sportyherov2.remote.models.UserInfoResponseSocket
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Ping-pong: two bet slots stake on the next rally, its multiplier rises over the game socket until
 * the rally ends at the point the server drew, and a riding bet is cashed out (by hand, at its auto
 * cash-out, or by the "cashoutCall" broadcast) for stake x multiplier or is lost. Its
 * configuration and wallet come over REST; bets, cash-outs and the rally over STOMP.
 */
class PingPongFragment : Fragment(), GameMainActivity.GameFragment, KoinComponent {

    /**
     * Cleared in onDestroyView. Every view access goes through safe calls, so callbacks that
     * arrive after the view is gone do nothing.
     */
    var binding: FragmentPingPongBinding? = null
    var gameDetails: GameDetails? = null
    /**
     * Replaced by the details' display name in onViewCreated when there is one.
     */
    var gameName: String = GAME_NAME
    /**
     * Set by each multiplier message. BetListener checks isInitialized before reading it, since no
     * message may have come yet.
     */
    lateinit var multiplierResponse: MultiplierResponse
    var preferences: SharedPreferences? = null
    /**
     * While true, a socket event of "closed" or "error" leads to a delayed socket reset.
     */
    var autoReconnectSocket = true
    /**
     * Unlimited capacity, so sending a job into it never suspends.
     */
    var toastsChannel: Channel<Job> = Channel(Channel.UNLIMITED)

    private val socketOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE, ViewModelOwnerFromProducer2(ViewModelOwnerProvider1(this)),
    )
    private val availableOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE, PingPongFragmentViewModelsDefault7(PingPongFragmentViewModelsDefault6(this)),
    )
    private val draveNorOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE, ViewModelOwnerFromProducer12(ViewModelOwnerProvider11(this)),
    )
    private val coefficientOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE, ViewModelOwnerFromProducer17(ViewModelOwnerProvider16(this)),
    )
    private val placeBetOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE, PingPongFragmentViewModelsDefault22(PingPongFragmentViewModelsDefault21(this)),
    )

    internal val socketViewModel: SocketViewModel by createViewModelLazy(
        SocketViewModel::class, PingPongFragmentViewModelsDefault3(socketOwner),
        PingPongFragmentViewModelsDefault4(null, socketOwner), PingPongFragmentViewModelsDefault5(this, socketOwner),
    )
    val availableViewModel: AvailableViewModel by createViewModelLazy(
        AvailableViewModel::class, PingPongFragmentViewModelsDefault8(availableOwner),
        PingPongFragmentViewModelsDefault9(null, availableOwner), ViewModelFactoryProvider10(this, availableOwner),
    )
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, ViewModelStoreFromOwner13(draveNorOwner),
        ViewModelCreationExtrasProvider14(null, draveNorOwner), ViewModelFactoryProvider15(this, draveNorOwner),
    )
    val coefficientViewModel: PpCoefficientViewModel by createViewModelLazy(
        PpCoefficientViewModel::class, ViewModelStoreFromOwner18(coefficientOwner),
        ViewModelCreationExtrasProvider19(null, coefficientOwner), PingPongFragmentViewModelsDefault20(this, coefficientOwner),
    )
    val placeBetViewModel: PlaceBetViewModel by createViewModelLazy(
        PlaceBetViewModel::class, PingPongFragmentViewModelsDefault23(placeBetOwner),
        PingPongFragmentViewModelsDefault24(null, placeBetOwner), PingPongFragmentViewModelsDefault25(this, placeBetOwner),
    )
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, ActivityViewModelStoreProvider1(this), ActivityCreationExtrasProvider2(null, this),
        ActivityFactoryProvider3(this),
    )
    val openTelemetryHelper: OpenTelemetryHelper by lazy { OpenTelemetryLazyInitializer(this, null, null).invoke() as OpenTelemetryHelper }

    /** The game socket's view model, as the cash-out receiver names it. */
    internal val viewModel: SocketViewModel? get() = if (isAdded) socketViewModel else null

    private val gson = Gson()
    /**
     * One instance, registered in onViewCreated and unregistered in onDestroyView by the same
     * reference.
     */
    private val cashoutReceiver = CashoutReceiver(this)
    /**
     * Null until the first wallet or user-info balance. While it is null, updateBalance shows no
     * animation and the stake check gets null.
     */
    private var balance: Double? = null
    private var minStake = 0.0
    private var maxStake = Double.MAX_VALUE
    /**
     * Pre-incremented for each bet, so the first request id is 1 and ids do not repeat within this
     * fragment.
     */
    private var requestIds = 0L
    /**
     * The last history dialog opened. The history observer fills only this one, and drops data
     * while none has been opened.
     */
    private var draveNor: SHDraveNor? = null
    /** The game's details came: the loading meter's end goes on to the sound, the room message and the onboarding. */
    var detailApiCall = false

    /**
     * Koin lookups of this fragment use the game-isolated Koin instance.
     */
    override fun getKoin(): Koin = GameIsolationKoinContext.koin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPingPongBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no arguments, and then the name falls back to GAME_NAME.
        gameDetails = arguments?.let { BundleCompat.getParcelable(it, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java) }
        gameName = gameDetails?.displayName ?: GAME_NAME
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        binding?.header?.binding?.mainTitle?.text = gameName
        binding?.header?.setOnBackClick { activity?.finish() }
        binding?.header?.binding?.navigation?.setOnClickListener { binding?.drawerLayout?.openDrawer(GravityCompat.START) }
        initHamburgerMenu()
        // A global layout listener runs on every layout pass of the first slot's text view.
        binding?.betContainer1?.binding?.zalnoTixText?.viewTreeObserver?.addOnGlobalLayoutListener(PingPongFragmentUpdateCMSData12(this))
        // Both actions go to the same receiver. CASHOUT_CALL carries a "betIndex" extra.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            cashoutReceiver, IntentFilter().apply { addAction(CASHOUT_CALL); addAction(PLAY_CASHOUT) },
        )
        // The observers are registered before resetCall sends its requests.
        observeRest()
        observeSocket()
        lifecycleScope.launch { toastsChannel.onViewCreated5AwaitJobs() }
        resetCall()
    }

    /** Asks the server for everything the game shows and connects the game socket. */
    fun resetCall() {
        // Also called again after clearlayout, when the game is asked for once more.
        availableViewModel.validateUser()
        availableViewModel.gameDetails()
        availableViewModel.walletInfo()
        val country = VelraVioManager.getInstance().getCountry()
        // Connects the socket before the multiplier, room, exception and round-bet subscriptions
        // are set up.
        socketViewModel.connectStomp()
        socketViewModel.connectMultiplier()
        socketViewModel.room1Info(country)
        socketViewModel.getException()
        socketViewModel.lastRoundMultiplier()
        coefficientViewModel.getPreviousMultiplier()
        socketViewModel.getRoundBets(VelraVioManager.getInstance().getCountryCurrency(), country)
    }

    /** Forgets the slots' bets and closes the socket, before the game is asked for again. */
    fun clearlayout() {
        // Also drops both slots' bets and pending socket maps. autoReconnectSocket is left as it
        // is.
        binding?.betContainer?.reset()
        binding?.betContainer1?.reset()
        socketViewModel.clearCashoutPlaceBetHashMaps()
        socketViewModel.dispose()
        socketViewModel.disconnect()
    }

    private fun observeRest() {
        // An emission without data returns early. Missing limits become 0.0 and Double.MAX_VALUE,
        // and a missing default stake becomes the minimum.
        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            val details = state.data?.data ?: return@observe
            minStake = details.minStake ?: 0.0
            maxStake = details.maxStake ?: Double.MAX_VALUE
            // One listener serves both slots and tells them apart by identity.
            val listener = BetListener()
            // setup runs on every details emission. It rebinds the clicks and puts the stake text
            // and the slot's view back to the default stake and IDLE.
            binding?.betContainer?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            binding?.betContainer1?.setup(minStake, maxStake, details.defaultStake ?: minStake, details.chips, listener)
            // The flag lets the progress run start only once for this fragment instance.
            if (!detailApiCall) {
                detailApiCall = true
                lifecycleScope.launch { runProgressBarVisibility() }
            }
        }
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            dialog.setLoading(state.status == Status.RUNNING)
            if (state.status != Status.SUCCESS) return@observe
            val paging = draveNorViewModel.observePagingData().value
            val items = ArrayList(state.data?.data.orEmpty())
            // addMoreItems empties the list it is given once its rows are copied
            dialog.setNoRecords(items.isEmpty() && (paging?.offset ?: 0) == 0)
            // Missing paging values fall back to offset 0, limit 15 and VIEW_MORE.
            dialog.addMoreItems(items, state.data?.total, paging?.offset ?: 0, paging?.limit ?: 15, paging?.fetchType ?: PagingFetchType.VIEW_MORE)
        }
        coefficientViewModel.observeCoefficient().observe(viewLifecycleOwner) { state ->
            binding?.previousMultiplier?.setChips(state.data?.data ?: return@observe)
        }
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val wallet = state.data?.data ?: return@observe
            // A missing balance is shown as 0.0.
            updateBalance(wallet.balance ?: 0.0, wallet.currency)
        }
    }

    private fun observeSocket() {
        socketViewModel.observeMultiplier().observe(viewLifecycleOwner) { json ->
            val response = gson.fromJson(json, MultiplierResponse::class.java) ?: return@observe
            multiplierResponse = response
            // The table gets every message type; the slots react only while the rally runs.
            binding?.multiplier?.setState(response.messageType, response.currentMultiplier, response.countdown)
            if (response.messageType == PpConstants.ROUND_ONGOING) {
                // An unparsable multiplier skips the slots, but the table has already been
                // updated.
                val m = response.currentMultiplier?.toDoubleOrNull() ?: return@observe
                // Each slot ignores the value unless it holds a bet of this round id.
                binding?.betContainer?.onMultiplier(response.roundId, m)
                binding?.betContainer1?.onMultiplier(response.roundId, m)
            }
        }
        socketViewModel.observeUserInfo().observe(viewLifecycleOwner) { json ->
            onUserInfo(gson.fromJson(json, UserInfoResponseSocket::class.java) ?: return@observe)
        }
        socketViewModel.observeException().observe(viewLifecycleOwner) { json ->
            showToast(gson.fromJson(json, UserInfoResponseSocket::class.java)?.message ?: return@observe)
        }
        // Whatever the payload, the end of a round refreshes the wallet and the row of past
        // multipliers.
        socketViewModel.observeLastRoundMultiplier().observe(viewLifecycleOwner, ObserverAdapter<String> { availableViewModel.walletInfo(); coefficientViewModel.getPreviousMultiplier() })
        // Only "closed", "error" and "go_to_login" are handled; other events are ignored.
        socketViewModel.observeApiCalls().observe(viewLifecycleOwner) { event ->
            when (event) {
                "closed", "error" -> if (autoReconnectSocket) lifecycleScope.launch { resetSocketAfterDelay() }
                "go_to_login" -> VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
            }
        }
    }

    /**
     * A bet index of 1 picks the second slot. Any other value, including 0 or null, picks the
     * first.
     */
    private fun slot(index: Int?): ShBetContainer? = if (index == 1) binding?.betContainer1 else binding?.betContainer

    private fun onUserInfo(info: UserInfoResponseSocket) {
        // The slot may be null once the view is gone, and then no state changes.
        val slot = slot(info.betIndex)
        when (info.messageType) {
            "BET_PLACED" -> slot?.betPlaced(info.betId, info.roundId, info.stake ?: 0.0)
            "CASHOUT" -> {
                slot?.reset()
                // The receiver also listens for PLAY_CASHOUT, so this broadcast reaches it as
                // well.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(PLAY_CASHOUT))
                showCashOutToast(info)
            }
            "LOST" -> slot?.reset()
        }
        // A socket balance is shown with the country currency, not with the wallet's currency.
        info.balance?.let { updateBalance(it, VelraVioManager.getInstance().getCountryCurrency()) }
    }

    /** Shows the new balance; a change of it slides in as a gain or a loss. */
    private fun updateBalance(newBalance: Double, currency: String?) {
        val old = balance
        balance = newBalance
        binding?.header?.setBalance(newBalance, currency)
        // The first balance and an unchanged one update the text only. For example, going from 100
        // to 120 shows a gain of 20, and going from 120 to 90 shows a loss of 30.
        if (old == null || old == newBalance) return
        lifecycleScope.launch {
            if (newBalance > old) animateCashChange(newBalance - old, binding?.cashAddTxt, "up")
            else animateCashChange(old - newBalance, binding?.cashMinusTxt, "down")
        }
    }

    /** The side menu (opened from the header): the game's name, how to play and the bet history. */
    fun initHamburgerMenu() {
        // Two entries: how to play and bet history. Each takes its label from CMS, with the string
        // resource as the fallback.
        val items = listOf(
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                R.drawable.ic_how_to_play, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showHowToPlay() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showDraveNor() }, false, null, null, null, null),
        )
        // The menu's logout action only closes the drawer.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(null, R.string.pp_name, null, null, items, logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )
        binding?.hamburgerMenu?.binding?.gameTitle?.text = gameName
    }

    /** The player's bets (the side menu's bet history), fifteen at a time, then the archived ones. */
    fun showDraveNor(): SHDraveNor {
        // Each call makes a new dialog and replaces the one the history observer fills.
        val dialog = SHDraveNor(requireActivity(), gameName)
        draveNor = dialog
        dialog.fullDialog()
        // Normal pages ask with VIEW_MORE and archived pages with ARCHIVE_MORE, both for "CLASSIC"
        // bets.
        dialog.setAdapter(null, DraveNorAdapter(requireActivity(), coefficientViewModel, viewLifecycleOwner, "", ""))
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE, "CLASSIC") }
            .setDraveNorArchiveFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE, "CLASSIC") }
            .callService()
        return dialog
    }

    /** The game's rules; closing them runs [onClose]. */
    fun showHowToPlay(autoPlay: Boolean = false, onClose: () -> Unit = {}): DialogHowToPlay =
        DialogHowToPlay(requireContext(), gameName, null, null, onClose).apply { show() }

    /** The game's first-run onboarding, from its first page not yet seen, in the onboarding container. */
    fun onBoardingImageVisibility() {
        val context = context ?: return
        val details = gameDetails ?: return
        val game = details.name.orEmpty()
        val seen = OnBoardingPreferenceUtils.getPrefList(context, game)
        // Returns only when there is a record and every page has been seen. An empty list still
        // shows the onboarding.
        if (seen.isNotEmpty() && seen.none { it.isView != true }) return
        // The first unseen page is where it starts. For example, with [seen, seen, unseen] it
        // starts at 2; with an empty list, -1 becomes 0.
        val position = seen.indexOfFirst { it.isView != true }.coerceAtLeast(0)
        val onboarding = OnboardingFragmentMain.newInstance(game, position, details, CMSUpdate.getFiles(), this)
        childFragmentManager.beginTransaction().add(R.id.onboarding_images, onboarding, ONBOARDING_TAG).commit()
        binding?.onboardingImages?.visibility = View.VISIBLE
    }

    /** The onboarding's done or skip: the game shows again. */
    fun onDoneClicked() {
        binding?.onboardingImages?.visibility = View.GONE
    }

    private fun showToast(message: String) {
        // The message stays until the delayed hide runs.
        binding?.toast?.setMessage(message)
        lifecycleScope.launch { hideToastAfterDelay() }
    }

    /** The win of a cashed-out bet, for three seconds: the multiplier, the stake and what it paid. */
    private fun showCashOutToast(info: UserInfoResponseSocket) {
        val toast = binding?.cashOutToast ?: return
        toast.coeff.text = "${info.multiplier}x"
        // Missing payout, stake and gift amounts are shown as 0.0.
        toast.winAmount.text = AmountFormat.formatBalance(info.payout ?: 0.0, 12)
        toast.betAmount.text = AmountFormat.formatBalance(info.stake ?: 0.0, 12)
        toast.giftAmount.text = AmountFormat.formatBalance(info.giftAmount ?: 0.0, 12)
        toast.root.visibility = View.VISIBLE
        // Hides the toast 3000 ms after it is shown.
        toast.root.postDelayed({ toast.root.visibility = View.GONE }, 3000)
        // A new layout listener is added each time a cash-out toast is shown.
        toast.giftAmount2.viewTreeObserver.addOnGlobalLayoutListener(CashOutToastLayoutListener(this))
    }

    /** Cashes out the first slot's bet (the cash-out call the receiver answers). */
    fun cashOutClicked() = sendCashoutCall(1)

    /** Cashes out the second slot's bet. */
    fun cashOut1Clicked() = sendCashoutCall(2)

    private fun sendCashoutCall(betIndex: Int) {
        // Here betIndex 1 means the first slot and 2 the second, unlike the 0 and 1 used for
        // placing bets.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent(CASHOUT_CALL).putExtra("betIndex", betIndex))
    }

    /** The casino's cash-out event of a bet (which slot, manual or auto). */
    fun logCasinoCashOutEvent(manual: Boolean, slot: String) {
        // The event name depends on the manual flag. The game name is null when no details were
        // passed.
        Analytics.sendEvents(if (manual) "CashoutManual" else "CashoutAuto", gameDetails?.name, slot)
    }

    /** Slot actions: a stake the game refuses is told, else it goes to the socket. */
    private inner class BetListener : ShBetContainer.Listener {
        override fun onPlaceBet(slot: ShBetContainer, stake: Double?, autoCashout: String?) {
            // A non-null refusal is a string resource id.
            val refusal = LandeNexFragment.stakeRefusal(stake, minStake, maxStake, balance)
            if (refusal != null) {
                // An over-max refusal shows the maximum stake; any other refusal shows the
                // minimum.
                showToast(getString(refusal, AmountFormat.formatBalance(if (refusal == R.string.sh_stake_over_max) maxStake else minStake, 12)))
                return
            }
            // 1 for the second slot and 0 for the first, the same mapping that slot() reads back
            // from the server.
            val index = if (slot === binding?.betContainer1) 1 else 0
            val request = PlaceBetRequest(stake = stake, autoCashout = autoCashout, betIndex = index, requestId = ++requestIds)
            // The round is 0 before any multiplier message or when the message has no round id.
            val round = if (::multiplierResponse.isInitialized) multiplierResponse.roundId ?: 0L else 0L
            socketViewModel.sendPlaceBet(gson.toJson(request), "CLASSIC", round, index)
        }

        override fun onCashOut(slot: ShBetContainer) {
            // The second slot sends betIndex 2; any other slot sends 1.
            if (slot === binding?.betContainer1) cashOut1Clicked() else cashOutClicked()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to Fragment's own handling.
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is unregistered and the socket closed before the binding is cleared.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cashoutReceiver)
        socketViewModel.dispose()
        socketViewModel.disconnect()
        binding = null
    }

    companion object {
        const val GAME_NAME = "Ping Pong"
        private const val ONBOARDING_TAG = "onboarding_main"
        /**
         * Action of the local broadcast that asks for a cash-out.
         */
        private const val CASHOUT_CALL = "cashoutCall"
        /**
         * Action of the local broadcast sent after the server confirms a cash-out.
         */
        private const val PLAY_CASHOUT = "playCashout"

        fun newInstance(gameDetails: GameDetails): PingPongFragment = PingPongFragment().apply {
            // Stored under the same key that onViewCreated reads back.
            arguments = Bundle().apply { putParcelable(GameLauncher.KEY_GAME_DETAILS, gameDetails) }
        }
    }
}

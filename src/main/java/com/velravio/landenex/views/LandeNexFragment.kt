/*
 * Builds the pocket rockets screen in a set order. onViewCreated reads the game details from the
 * arguments, wires the header and tab clicks and builds the side menu. It then registers the REST
 * and socket observers and finally calls resetCall() to send every request. REST results set up
 * the three bet slots, the balance and the bet lists. Socket messages arrive as JSON strings that
 * Gson turns into the round state, this player's bet events and the all-bets list. Handlers share
 * binding, details, balance and multiplierResponse; binding is cleared in onDestroyView, so every
 * handler reaches the views through a null check.
 */
package com.velravio.landenex.views

import android.app.Dialog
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
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.GPSData
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.MenuIconSize
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.ExitDialogFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.landenex.component.BetContainer
import com.velravio.landenex.component.SGDraveNorLandeNex
import com.velravio.landenex.model.response.BetDetails
import com.velravio.landenex.model.response.DetailResponse
import com.velravio.landenex.model.response.MultiplierResponse
import com.velravio.landenex.model.response.RoundBetResponse
import com.velravio.landenex.model.response.TopWinResponse
import com.velravio.landenex.util.Constant
import com.velravio.landenex.viewmodels.AvailableViewModel
import com.velravio.landenex.viewmodels.DraveNorViewModel
import com.velravio.landenex.viewmodels.SocketViewModel
import com.velravio.landenex.views.adapter.PRDraveNorAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.PrGameLimitsBinding
import com.velravio.sglibrary.databinding.RocketFragmentBinding
import kotlinx.coroutines.launch

/**
 * Pocket rockets: three rockets (red, purple, blue) take off together in each round and each stops at its own
 * multiplier. A bet on a rocket, placed while the round waits, rides it and is cashed out (by hand or at its auto
 * cash-out) for stake x multiplier, or is lost when the rocket stops first. Configuration, wallet, bet lists and
 * history over REST; bets, cash-outs and the round over the game's STOMP socket.
 */
class LandeNexFragment : Fragment(), GameMainActivity.GameFragment {

    /**
     * Null before onCreateView and after onDestroyView; when it is null, slots() is empty and the
     * binding?. calls do nothing.
     */
    var binding: RocketFragmentBinding? = null
    var gameDetails: GameDetails? = null
    var gameName: String = GAME_NAME
    var gpsData: GPSData? = null
    var preferences: SharedPreferences? = null
    /**
     * Set to true once the rocket details have arrived and the slots are set up; nothing here sets
     * it back to false.
     */
    var detailApiCall = false
    /**
     * While true, a "closed" or "error" event from the socket view model schedules a delayed
     * socket reset.
     */
    var autoReconnectSocket = true
    /**
     * The latest round state from the socket; its roundId goes with each bet placed, and it is
     * null until the first message.
     */
    var multiplierResponse: MultiplierResponse? = null

    /**
     * Each view model below has its own lazily resolved store owner; LazyThreadSafetyMode.NONE
     * does no locking, so each one must first be read from one thread only.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LandeNexFragmentSpecialInlinedViewModelsDefault2(LandeNexFragmentViewModelOwnerProvider(this)),
    )
    val socketViewModel: SocketViewModel by createViewModelLazy(
        SocketViewModel::class, LandeNexFragmentSpecialInlinedViewModelsDefault3(ownerDelegate),
        LandeNexFragmentSpecialInlinedViewModelsDefault4(null, ownerDelegate),
        LandeNexFragmentSpecialInlinedViewModelsDefault5(this, ownerDelegate),
    )

    private val availableOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LandeNexFragmentSpecialInlinedViewModelsDefault7(LandeNexFragmentSpecialInlinedViewModelsDefault6(this)),
    )
    val availableViewModel: AvailableViewModel by createViewModelLazy(
        AvailableViewModel::class, LandeNexFragmentSpecialInlinedViewModelsDefault8(availableOwner),
        LandeNexFragmentSpecialInlinedViewModelsDefault9(null, availableOwner),
        LandeNexFragmentViewModelFactoryProvider(this, availableOwner),
    )

    private val draveNorOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LandeNexFragmentSpecialInlinedViewModelsDefault12(LandeNexFragmentSpecialInlinedViewModelsDefault11(this)),
    )
    internal val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, LandeNexFragmentSpecialInlinedViewModelsDefault13(draveNorOwner),
        LandeNexFragmentSpecialInlinedViewModelsDefault14(null, draveNorOwner),
        LandeNexFragmentSpecialInlinedViewModelsDefault15(this, draveNorOwner),
    )

    private val soundOwner: Lazy<ViewModelStoreOwner> = lazy(
        LazyThreadSafetyMode.NONE,
        LandeNexFragmentSpecialInlinedViewModelsDefault17(LandeNexFragmentSpecialInlinedViewModelsDefault16(this)),
    )
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, LandeNexFragmentSpecialInlinedViewModelsDefault18(soundOwner),
        LandeNexFragmentSpecialInlinedViewModelsDefault19(null, soundOwner),
        LandeNexFragmentSpecialInlinedViewModelsDefault20(this, soundOwner),
    )

    private val gson = Gson()
    /**
     * Per-rocket stake limits from the game-details call. While this is still empty, a bet click
     * is dropped without any message and the limits dialog shows 0.
     */
    private var details: List<DetailResponse> = emptyList()
    /**
     * Only a non-empty list is stored here; while it is null, the back arrow finishes the activity
     * without asking.
     */
    private var exitGames: List<GameDetails>? = null
    /**
     * The last known wallet balance; while it is null, stakeRefusal skips the balance check.
     */
    private var balance: Double? = null
    /**
     * Incremented before each bet, so the first bet carries 1 and the third carries 3.
     */
    private var requestIds = 0L
    /**
     * The open bet-history dialog; history results are ignored until showDraveNor sets it, and a
     * newer dialog replaces it.
     */
    private var draveNor: SGDraveNorLandeNex? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = RocketFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, gameDetails stays null and the title falls back
        // to GAME_NAME.
        gameDetails = arguments?.let { BundleCompat.getParcelable(it, GameLauncher.KEY_GAME_DETAILS, GameDetails::class.java) }
        gameName = gameDetails?.displayName ?: GAME_NAME
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // If the view is already gone, nothing below runs: no click wiring, no observers and no
        // resetCall().
        val b = binding ?: return
        b.header.binding.mainTitle.text = gameName
        b.header.binding.backicon.setOnClickListener { exitGameDialog() }
        b.header.binding.navigation.setOnClickListener { b.drawerLayout.openDrawer(GravityCompat.START) }
        b.myBetHeader.setOnClickListener { showTab(Constant.My_BETS) }
        b.allBetText.setOnClickListener { showTab(Constant.ALL_BETS) }
        b.topWinHeader.setOnClickListener { showTab(Constant.TOP_WINS) }
        // All bets is the starting tab and makes no REST call, because its list is filled from the
        // socket's round bets.
        showTab(Constant.ALL_BETS)
        initHamburgerMenu()
        observeRest()
        observeSocket()
        resetCall()
    }

    /** Asks the server for everything the game shows and connects the game socket. */
    fun resetCall() {
        // Every call here is fire-and-forget; its result comes back through the observers set up
        // in observeRest and observeSocket.
        availableViewModel.gameDetails()
        availableViewModel.walletInfo()
        availableViewModel.getExitGameList(gameDetails?.name.orEmpty())
        // The country is read once here and used for both the user-info subscription and the
        // round-bets subscription.
        val country = VelraVioManager.getInstance().getCountry()
        socketViewModel.connectStomp()
        socketViewModel.multiplier()
        socketViewModel.getUserInfo(country)
        socketViewModel.getException()
        socketViewModel.lastRoundMultiplier()
        socketViewModel.getRoundBets(VelraVioManager.getInstance().getCountryCurrency(), country)
    }

    private fun observeRest() {
        // The value arrives untyped and is cast to a loading state that holds the details list.
        // Any other type, or a missing list, makes the observer ignore the value.
        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner, LandeNexFragmentSamObserver { value ->
            @Suppress("UNCHECKED_CAST")
            val list = (value as? com.velravio.commons.remote.model.LoadingState<com.velravio.commons.remote.model.HTTPResponse<List<DetailResponse>>>)
                ?.data?.data ?: return@LandeNexFragmentSamObserver
            details = list
            val listener = BetListener()
            slots().forEach { (type, slot) ->
                val detail = list.firstOrNull { it.rocketType == type } ?: list.firstOrNull() ?: return@forEach
                // The label is the type in lower case with its first letter raised, e.g. "ABC"
                // becomes "Abc".
                slot.setup(type, type.lowercase().replaceFirstChar { it.uppercase() }, detail, listener)
                slot.binding.betText.viewTreeObserver.addOnGlobalLayoutListener(
                    LandeNexFragmentSyncTextSizesListener(slot.binding.betText, slot.binding.cashoutButton)
                )
            }
            detailApiCall = true
            lifecycleScope.launch { progressBarVisibilityDelayed() }
        })
        availableViewModel.observeExitGames().observe(viewLifecycleOwner) { state ->
            state.data?.data?.takeIf { it.isNotEmpty() }?.let { exitGames = it }
        }
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val wallet = state.data?.data ?: return@observe
            updateBalance(wallet.balance ?: 0.0, wallet.currency)
        }
        availableViewModel.observeBetData().observe(viewLifecycleOwner) { state ->
            binding?.userBet?.setBets(state.data?.data ?: return@observe)
        }
        availableViewModel.observeTopWins().observe(viewLifecycleOwner) { state ->
            binding?.topWin?.setWins(state.data?.data ?: return@observe)
        }
        availableViewModel.observeUserBetLiveData().observe(viewLifecycleOwner) { state ->
            val riding = state.data?.data ?: return@observe
            // This is the answer to showActiveBetsToast; only a non-empty list shows a message,
            // e.g. two riding bets give pr_active_bets filled with 2.
            if (riding.isNotEmpty()) showToast(getString(R.string.pr_active_bets, riding.size))
        }
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            val dialog = draveNor ?: return@observe
            // The loading flag is on only while the request runs; only SUCCESS adds rows to the
            // dialog.
            dialog.setLoading(state.status == Status.RUNNING)
            if (state.status != Status.SUCCESS) return@observe
            val paging = draveNorViewModel.observePagingData().value
            val items = state.data?.data.orEmpty()
            // Uses the paging request the view model holds; if there is none, it defaults to
            // offset 0, Constant.LIMIT and VIEW_MORE.
            dialog.addMoreItems(ArrayList(items), paging?.offset ?: 0, paging?.limit ?: Constant.LIMIT,
                paging?.fetchType ?: com.velravio.commons.models.enums.PagingFetchType.VIEW_MORE)
            // The no-records view shows only when the first page (offset 0) comes back empty; an
            // empty later page leaves the rows already shown.
            dialog.setNoRecords(items.isEmpty() && (paging?.offset ?: 0) == 0)
        }
    }

    private fun observeSocket() {
        socketViewModel.observeMultiplier().observe(viewLifecycleOwner) { json ->
            val response = gson.fromJson(json, MultiplierResponse::class.java) ?: return@observe
            multiplierResponse = response
            binding?.multiplier?.setState(response)
            // Only an ongoing round drives the slots. Each rocket with no stop multiplier yet gets
            // the live value, so a slot stops updating once its rocket has stopped. A
            // currentMultiplier that is not a number skips the update for all three slots.
            if (response.messageType == Constant.ROUND_ONGOING) {
                val m = response.currentMultiplier?.toDoubleOrNull() ?: return@observe
                slots().forEach { (type, slot) -> if (stoppedAt(response, type) == null) slot.onMultiplier(response.roundId, m) }
            }
        }
        socketViewModel.observeUserInfo().observe(viewLifecycleOwner) { json ->
            onUserInfo(gson.fromJson(json, RoundBetResponse::class.java) ?: return@observe)
        }
        socketViewModel.observeException().observe(viewLifecycleOwner) { json ->
            showToast(gson.fromJson(json, RoundBetResponse::class.java)?.message ?: return@observe)
        }
        // The message is a JSON array of bets and replaces the whole all-bets list.
        socketViewModel.observeRoundBet().observe(viewLifecycleOwner) { json ->
            binding?.allUserBet?.setBets(gson.fromJson(json, Array<BetDetails>::class.java)?.toList() ?: return@observe)
        }
        // The payload is not read; each message only triggers a wallet refresh.
        socketViewModel.observeLastRoundMultiplier().observe(viewLifecycleOwner) {
            availableViewModel.walletInfo()
        }
        // Any event string other than these three is ignored.
        socketViewModel.observeApiCalls().observe(viewLifecycleOwner) { event ->
            when (event) {
                "closed", "error" -> if (autoReconnectSocket) lifecycleScope.launch { resetSocketAfterDelay() }
                "go_to_login" -> VelraVioManager.getInstance().gotoElneTia(navigation.GotoTarget.Login, null)
            }
        }
    }

    /**
     * Always in the order red, purple, blue; empty once the view is gone, so loops over it then do
     * nothing.
     */
    private fun slots(): List<Pair<String, BetContainer>> {
        val b = binding ?: return emptyList()
        return listOf(Constant.RED_ROCKET to b.red, Constant.PURPLE_ROCKET to b.purple, Constant.BLUE_ROCKET to b.blue)
    }

    /**
     * Null for an unknown or null rocket type, so a bet event for such a type updates no slot.
     */
    private fun slot(rocketType: String?): BetContainer? = slots().firstOrNull { it.first == rocketType }?.second

    private fun onUserInfo(info: RoundBetResponse) {
        val bet = info.bet
        val slot = slot(bet?.rocketType)
        // BET_PLACED stores the bet's ids and stake in its slot; CASHOUT and LOST free the slot. A
        // placed bet or a cash-out with no bet object changes nothing, and any other type only
        // shows its message.
        when (info.messageType) {
            "BET_PLACED" -> if (bet != null) {
                slot?.betPlaced(bet.betId, bet.roundId, bet.stakeAmount)
                lifecycleScope.launch { cashAddRemoveAnimation(bet.stakeAmount, binding?.cashMinusTxt, "down") }
            }
            "CASHOUT" -> if (bet != null) {
                slot?.reset()
                showCashOutToast(info)
                lifecycleScope.launch { cashAddRemoveAnimation(bet.payoutAmount, binding?.cashAddTxt, "up") }
            }
            "LOST" -> slot?.reset()
            else -> info.message?.let { showToast(it) }
        }
        // Runs after every message type; the header currency is always the country currency, not
        // one from the message.
        info.balance?.let { updateBalance(it, VelraVioManager.getInstance().getCountryCurrency()) }
    }

    private fun updateBalance(newBalance: Double, currency: String?) {
        // This stored value is the balance that stakeRefusal checks the next stake against.
        balance = newBalance
        binding?.header?.setBalance(newBalance, currency)
    }

    private fun showToast(message: String) {
        binding?.toast?.setMessage(message)
        lifecycleScope.launch { hideToastAfterDelay() }
    }

    /** The win of a cashed-out bet, for three seconds: its rocket, coefficient and amount. */
    private fun showCashOutToast(info: RoundBetResponse) {
        val toast = binding?.cashOutToast ?: return
        val bet = info.bet ?: return
        toast.coeff.text = getString(R.string.coeff, AmountFormat.trailingWithDecimal(bet.cashoutCoefficient))
        toast.winAmount.text = AmountFormat.formatBalance(bet.payoutAmount, 12)
        toast.giftAmount.text = AmountFormat.formatBalance(bet.giftAmount, 12)
        toast.root.visibility = View.VISIBLE
        toast.root.postDelayed({ toast.root.visibility = View.GONE }, 3000)
        toast.giftAmount2.viewTreeObserver.addOnGlobalLayoutListener(LandeNexFragmentCashOutLayoutListener(this))
        lifecycleScope.launch { showCashOutRocketImage(info) }
    }

    /** Tells the player of bets still riding when the game comes back. */
    fun showActiveBetsToast() {
        // The answer arrives through observeUserBetLiveData in observeRest, which shows the count.
        availableViewModel.getUserRound()
    }

    /** Forgets the slots' bets and the round shown, before the game is asked for again. */
    fun clearLayout() {
        // Frees every slot and clears the view model's pending bet and cash-out maps before the
        // socket is closed; resetCall() connects and subscribes again.
        slots().forEach { it.second.reset() }
        socketViewModel.clearCashoutPlaceBetHashMaps()
        socketViewModel.dispose()
        socketViewModel.disconnect()
    }

    fun getGPSData() = updateGpsData()

    /** Shows the onboarding hint frame on a first visit only. */
    fun onBoardingImageVisibility() {
        // The flag is written on the first call, so the frame shows only the first time. A null
        // preferences object shows the frame and stores nothing.
        val seen = preferences?.getBoolean(Constant.ROCKET_ONE_TAP, false) == true
        binding?.onboardingImages?.visibility = if (seen) View.GONE else View.VISIBLE
        preferences?.edit()?.putBoolean(Constant.ROCKET_ONE_TAP, true)?.apply()
    }

    private fun showTab(tab: String) {
        val b = binding ?: return
        // Exactly one of the three lists is visible; a tab value that matches none of them hides
        // all three.
        b.userBet.visibility = if (tab == Constant.My_BETS) View.VISIBLE else View.GONE
        b.allUserBet.visibility = if (tab == Constant.ALL_BETS) View.VISIBLE else View.GONE
        b.topWin.visibility = if (tab == Constant.TOP_WINS) View.VISIBLE else View.GONE
        when (tab) {
            // My bets and top wins reload from REST every time their tab is picked.
            Constant.My_BETS -> availableViewModel.getUserBetList(Constant.OFFSET, Constant.LIMIT)
            Constant.TOP_WINS -> availableViewModel.getTopWins(getString(R.string.payout_amount), Constant.LIMIT, Constant.OFFSET, getString(R.string.daily))
        }
    }

    /** Slot actions: a stake the game refuses is told, else it goes to the socket. */
    private inner class BetListener : BetContainer.Listener {
        override fun onPlaceBet(slot: BetContainer, stake: Double?, autoCashout: Double?) {
            // Uses this rocket's limits, else the first rocket's; with no details at all the click
            // is dropped without a message.
            val detail = details.firstOrNull { it.rocketType == slot.rocketType } ?: details.firstOrNull() ?: return
            val refusal = stakeRefusal(stake, detail.minStake, detail.maxStake, balance)
            if (refusal != null) {
                // The text carries the max stake only for an over-max refusal; every other refusal
                // shows the min stake. For example, with min 1 and max 100, a stake of 150 shows
                // 100.
                showToast(getString(refusal, AmountFormat.formatBalance(if (refusal == R.string.sh_stake_over_max) detail.maxStake else detail.minStake, 12)))
                return
            }
            // The pre-increment makes the JSON requestId and the number passed to sendPlaceBet the
            // same value. A null autoCashout is left out of the JSON, because Gson drops null map
            // values by default. roundId is sent as null before the first round message.
            val request = mapOf("stake" to stake, "rocketType" to slot.rocketType, "autoCashout" to autoCashout, "requestId" to ++requestIds)
            socketViewModel.sendPlaceBet(gson.toJson(request), requestIds, multiplierResponse?.roundId?.toString())
        }

        override fun onCashOut(slot: BetContainer) {
            // Both ids must be held by the slot; a slot with no live bet ignores the click.
            val betId = slot.betId ?: return
            val roundId = slot.roundId ?: return
            socketViewModel.sendCashout(gson.toJson(mapOf("betId" to betId, "roundId" to roundId)), betId, roundId)
        }
    }

    /** The side menu (opened from the header): how to play, the bet history and the game limits. */
    fun initHamburgerMenu() {
        val items = listOf(
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.how_to_play_nav_cms), getString(R.string.how_to_play_menu), null),
                R.drawable.ic_how_to_play, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showHowToPlay() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showDraveNor() }, false, null, null, null, null),
            LeftMenuButton(0, CMSUpdate.findValue(getString(R.string.game_limits_cms), getString(R.string.game_limits), null),
                R.drawable.sg_rush_menu_game_limits, MenuIconSize(R.dimen._13sdp, R.dimen._13sdp), { showGameLimits() }, false, null, null, null, null),
        )
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(soundViewModel, R.string.pr_name, null, null, items, logOut = { binding?.drawerLayout?.closeDrawers() }),
            requireActivity(),
        )
        binding?.hamburgerMenu?.binding?.gameTitle?.text = gameName
    }

    /** The player's bets, fifteen at a time, then the archived ones. */
    fun showDraveNor(): SGDraveNorLandeNex {
        // Kept so the history observer can add rows to this dialog.
        val dialog = SGDraveNorLandeNex(requireActivity(), gameName)
        draveNor = dialog
        dialog.fullDialog()
        // Both fetch callbacks call the same view model method; archive requests differ only in
        // passing ARCHIVE_MORE.
        dialog.setAdapter(null, PRDraveNorAdapter(requireActivity(), "", ""))
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit) }
            .setDraveNorArchiveFetchRequest { offset, limit ->
                draveNorViewModel.getDraveNorList(offset, limit, com.velravio.commons.models.enums.PagingFetchType.ARCHIVE_MORE)
            }
            .callService()
        return dialog
    }

    /** The stake limits of each rocket. */
    fun showGameLimits(): Dialog {
        val dialogBinding = PrGameLimitsBinding.inflate(layoutInflater)
        // Only the first rocket's limits are shown; before details arrive, both values show 0.
        val detail = details.firstOrNull()
        dialogBinding.maxLayoutValue.text = getString(
            R.string.pr_limits, AmountFormat.formatBalance(detail?.minStake ?: 0.0, 12), AmountFormat.formatBalance(detail?.maxStake ?: 0.0, 12)
        )
        return Dialog(requireContext()).apply {
            setContentView(dialogBinding.root)
            dialogBinding.gameLimitClose.setOnClickListener { dismiss() }
            show()
        }
    }

    /** Asks before leaving the game: the exit dialog with the games the lobby recommends, else leaves. */
    fun exitGameDialog(message: String? = null) {
        val games = exitGames
        // With no exit list yet, the activity finishes at once without a dialog.
        if (games == null) {
            activity?.finish()
            return
        }
        val exit = ExitDialogFragment.newInstance(games, gameDetails?.id ?: 0, gameDetails?.name.orEmpty(), message)
        // Added into flContent and put on the back stack, so a back press removes the dialog.
        childFragmentManager.beginTransaction().add(R.id.flContent, exit).addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
    }

    /** The game's rules; closing them runs [onClose]. */
    fun showHowToPlay(autoPlay: Boolean = false, onClose: () -> Unit = {}): DialogHowToPlay =
        DialogHowToPlay(requireContext(), gameName, null, null, onClose).apply { show() }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityResume() {
        ShowActiveBetsOnResume(this).invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The socket goes down with the view; binding is cleared last, and after that every
        // binding?. call does nothing.
        socketViewModel.dispose()
        socketViewModel.disconnect()
        binding = null
    }

    companion object {
        const val GAME_NAME = "Pocket Rockets"

        fun newInstance(gameDetails: GameDetails): LandeNexFragment = LandeNexFragment().apply {
            arguments = Bundle().apply { putParcelable(GameLauncher.KEY_GAME_DETAILS, gameDetails) }
        }

        /** The multiplier a rocket stopped at in this round, or null while it flies. */
        fun stoppedAt(m: MultiplierResponse, rocketType: String): String? = when (rocketType) {
            Constant.RED_ROCKET -> m.redMultiplier
            Constant.PURPLE_ROCKET -> m.purpleMultiplier
            else -> m.blueMultiplier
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

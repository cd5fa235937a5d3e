/*
 * Runs the spin-match screen on top of RalmeVanViewModel, DraveNorViewModel and SoundViewModel.
 * onViewCreated registers the observers and listeners and locks the actions, then asks the view
 * model for availability, validation, details, wallet and gifts. The observers fill the board
 * (DorriNia), the chip strip (BetChips) and the balance. Taps on the board grow hashmap and placed
 * together, and spin checks the total with stakeRefusal before sending a PlaceBetPayload.
 * onPlaceBet locks the board, spins the wheels and launches the result, while onWallet keeps
 * balance and the chips' dimming in step.
 */
package com.velravio.ralmevan.views

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.constants.Constant
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.ralmevan.model.request.PlaceBetPayload
import com.velravio.ralmevan.model.response.DetailResponse
import com.velravio.ralmevan.model.response.MatchPlaceBetResponse
import com.velravio.ralmevan.model.response.WalletInfoResponse
import com.velravio.ralmevan.util.RotationAngle
import com.velravio.ralmevan.views.adapters.SgRalmeVanDraveNorAdapter
import com.velravio.ralmevan.viewmodel.DraveNorViewModel
import com.velravio.ralmevan.viewmodel.RalmeVanViewModel
import com.velravio.sglibrary.databinding.MatchGameLimitsBinding
import com.velravio.sglibrary.databinding.SgFragmentRalmeVanBinding
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.core.emitter.Emitter

/**
 * Spin-match: the player puts stake chips on picks (five colours and "no match"), spins, and two
 * wheels stop on the segments the server drew; a pick of the colour both show pays its stake times
 * its payout, two wilds are a free spin. The round's pieces are in this package: addBetDetailsChips
 * (stakes the server holds), showPlaceBetResult, animateCashAdd/Minus, resetUiAfterDelay,
 * hideGiftToastBar.
 */
class RalmeVanFragment : Fragment(), GameMainActivity.GameFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView. Every use goes through ?., so a callback
     * that arrives after the view is gone does nothing.
     */
    var binding: SgFragmentRalmeVanBinding? = null
    /**
     * Set by newInstance. Only its name is read, as the sound game name, with Constant.SPIN_MATCH
     * as the fallback.
     */
    var gameDetails: GameDetails? = null

    /**
     * Created once on first use without locking. The store, extras and factory producers of
     * viewModel all read this one owner, so they agree on where the view model lives.
     */
    private val gameOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer2(FragmentProducer1(this))::invoke)
    val viewModel: RalmeVanViewModel by createViewModelLazy(
        RalmeVanViewModel::class, OwnerStoreProducer3(gameOwner)::invoke, OwnerExtrasProducer14(null, gameOwner)::invoke,
        OwnerFactoryProducer10(this, gameOwner)::invoke,
    )
    private val draveNorOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProducer12(FragmentProducer11(this))::invoke)
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, OwnerStoreProducer13(draveNorOwner)::invoke, OwnerExtrasProducer14(null, draveNorOwner)::invoke,
        OwnerFactoryProducer15(this, draveNorOwner)::invoke,
    )
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, ActivityStoreProducer1(this)::invoke, ActivityExtrasProducer2(null, this)::invoke,
        ActivityFactoryProducer3(this)::invoke,
    )

    /** The stakes on the board: each pick's id to its chips, in the order they were placed. */
    var hashmap: HashMap<Long, MutableList<Double>> = HashMap()
    /** The ids of the picks in the order chips were put on them (undo takes the last one back). */
    private val placed = mutableListOf<Long>()
    /**
     * The chip amounts from the game details, passed along with each chip put on the board.
     */
    var chipList: List<Double> = emptyList()
    /**
     * Sorted by orderedPosition, so an index here matches the board cell position that onPick
     * reports.
     */
    var dorriNiaList: List<DetailResponse.DorriNiaList> = emptyList()
    /**
     * The currency code from the wallet. It is empty until the first wallet reply and is used in
     * the error and limit texts.
     */
    var currency: String = ""
    var fbgApplied = false
    var fragmentJustLoaded = true
    /**
     * Konfetti emitter that runs for one second at 200 particles per second.
     */
    val emitterConfig = Emitter(1L, TimeUnit.SECONDS).perSecond(200)

    /**
     * Null until the game details arrive. Until then spin does nothing and the limits dialog stays
     * unfilled.
     */
    private var details: DetailResponse? = null
    /**
     * Null until the first wallet reply, which lets onWallet tell a first load apart from a rise
     * in balance.
     */
    private var balance: Double? = null
    private var draveNor: DraveNor? = null
    /**
     * The last bet sent by spin. spinAgain resends it and does nothing while it is null.
     */
    private var lastPayload: PlaceBetPayload? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SgFragmentRalmeVanBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundViewModel.setGameName(gameDetails?.name ?: Constant.SPIN_MATCH)
        // Observers and listeners are set before the requests go out, and the actions start
        // disabled until a stake is on the board.
        observe()
        setClickListeners()
        initHamburgerMenu()
        disableWholeUi()
        viewModel.gameAvailableStatus()
        viewModel.validateUser()
        viewModel.getGameDetails()
        viewModel.getWalletInfo()
        viewModel.getPromotionalGifts()
        // Launched in the view lifecycle scope, so it is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch { hideGiftToastBar() }
    }

    private fun observe() {
        viewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val response = state.data?.data ?: return@observe
            details = response
            dorriNiaList = response.dorriNiaList.orEmpty().sortedWith(OrderedPositionComparator<DetailResponse.DorriNiaList>())
            chipList = response.betChipList.orEmpty()
            // setPicks empties every cell's stake and setChips selects the first chip, so a
            // repeated details reply resets both.
            binding?.dorriNiaDataList?.setPicks(dorriNiaList)
            binding?.chipLayout?.setChips(chipList)
            binding?.chipLayout?.binding?.minAmount?.text = AmountFormat.addCommas(response.minAmount ?: 0.0)
            binding?.chipLayout?.binding?.maxAmount?.text = AmountFormat.addCommas(response.maxAmount ?: 0.0)
            // Stakes the server still holds for an open bet are put back on the board, but only
            // when there are some.
            if (!response.betDetails.isNullOrEmpty()) {
                viewLifecycleOwner.lifecycleScope.launch { addBetDetailsChips(state) }
            }
        }
        viewModel.observeWalletInfo().observe(viewLifecycleOwner, ::onWallet)
        viewModel.observeIsGameAvailable().observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS && state.data?.data?.isGameAvailable == false) {
                isClickable(false)
                showError(getString(R.string.sg_spin_match_unavailable))
            }
        }
        viewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { state ->
            val validate = state.data?.data ?: return@observe
            if (state.status == Status.SUCCESS && !validate.isAllowedToPlay) {
                showError(
                    validate.insufficientBalanceMessage
                        ?: getString(R.string.sg_spin_match_insufficient_balance, currency, AmountFormat.addCommas(validate.balance ?: 0.0)),
                )
            }
        }
        viewModel.observePlaceBet().observe(viewLifecycleOwner, ::onPlaceBet)
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                // The history dialog is updated only while one exists; while draveNor is null
                // every branch does nothing.
                Status.RUNNING -> draveNor?.setLoading(true)
                Status.SUCCESS -> {
                    val response = state.data ?: return@observe
                    draveNor?.setLoading(false)
                    // No-records shows only when this page is empty and the list has no rows yet,
                    // so an empty later page keeps the earlier rows.
                    if (response.data.isNullOrEmpty() && draveNor?.recyclerView?.childCount == 0) draveNor?.setNoRecords(true)
                    // Offset, limit and fetch type come from the paging value the view model holds
                    // now, with 0, 0 and VIEW_MORE when it is unset.
                    val paging = draveNorViewModel.observePagingData().value
                    draveNor?.addRalmeVanItems(
                        response.data?.toMutableList(), response.total, paging?.offset ?: 0, paging?.limit ?: 0,
                        paging?.fetchType ?: PagingFetchType.VIEW_MORE,
                    )
                }
                Status.FAILED -> draveNor?.setLoading(false)
            }
        }
    }

    /**
     * Stores balance and currency, redraws the amount, and re-dims the chips against what remains
     * after the current stake.
     */
    private fun onWallet(state: LoadingState<HTTPResponse<WalletInfoResponse>>) {
        if (state.status != Status.SUCCESS) return
        val wallet = state.data?.data ?: return
        val old = balance
        val new = wallet.balance ?: 0.0
        balance = new
        currency = wallet.currency.orEmpty()
        binding?.amount?.text = CMSUpdate.getCurrencySymbol(currency) + " " + AmountFormat.amountDisplay(new)
        binding?.chipLayout?.updateChipItem(totalStake(), new)
        // Only a rise after an earlier reply is animated: old 100 and new 150 shows +50. The first
        // reply and any fall show nothing.
        if (old != null && new > old) viewLifecycleOwner.lifecycleScope.launch { animateCashAdd(new - old) }
    }

    private fun onPlaceBet(state: LoadingState<HTTPResponse<MatchPlaceBetResponse>>) {
        when (state.status) {
            // While the bet is in flight, the board, chips and actions are locked and the spinner
            // shows.
            Status.RUNNING -> {
                isClickable(false)
                disableWholeUi()
                binding?.spinKitSymbol?.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                val bet = state.data?.data ?: return
                binding?.spinKitSymbol?.visibility = View.GONE
                binding?.header?.setBackImageVisible(View.INVISIBLE)
                binding?.buttonLayout?.visibility = View.GONE
                // The local balance drops by the debited amount at once, so 200 with 30 debited
                // becomes 170. A null balance stays null.
                balance = balance?.minus(bet.actualDebitedAmount ?: 0.0)
                // Each wheel's end angle comes from its drawn colour, using an empty name when the
                // draw or colour is missing. SPIN_MILLIS sets how long the wheels turn.
                binding?.calraRex?.spin(
                    RotationAngle.getLeftAngle(bet.wheel1Draw?.colour.orEmpty()),
                    RotationAngle.getRightAngle(bet.wheel2Draw?.colour.orEmpty()),
                    SPIN_MILLIS,
                )
                // The balance animation and the result run as two separate coroutines, so neither
                // waits for the other.
                viewLifecycleOwner.lifecycleScope.launch { animateCashMinus(bet.actualDebitedAmount ?: 0.0) }
                viewLifecycleOwner.lifecycleScope.launch { showPlaceBetResult(state) }
            }
            Status.FAILED -> {
                binding?.spinKitSymbol?.visibility = View.GONE
                // A failed bet gives the board back, and updateActions turns spin, undo and clear
                // back on if stakes are still on the board.
                isClickable(true)
                updateActions()
                when (val code = state.error?.code) {
                    // Either location-refusal code opens the activity's permission dialog, told
                    // whether the refusal is permanent. Any other failure shows the server's
                    // message, or else a network or generic bet-failed text.
                    GPS_DENIED_PERMANENTLY, GPS_DENIED ->
                        (activity as? GameMainActivity)?.showGPSPermissionDialog(code == GPS_DENIED_PERMANENTLY)
                    else -> showError(
                        state.error?.error?.message ?: getString(
                            if (state.networkError != null) R.string.sg_spin_match_network_error else R.string.sg_spin_match_bet_failed,
                        ),
                    )
                }
            }
        }
    }

    private fun setClickListeners() {
        val binding = binding ?: return
        binding.dorriNiaDataList.onPick = { position -> placeChip(position) }
        binding.undoLayout.setOnClickListener { undo() }
        binding.deleteAll.setOnClickListener { clearBoard() }
        binding.spin.setOnClickListener { spin() }
        // Rebet and free spin both resend the last payload through spinAgain.
        binding.rebetBtn.setOnClickListener { spinAgain() }
        binding.freeSpin.setOnClickListener { spinAgain() }
        binding.newRoundBtn.setOnClickListener { newRound() }
        // Back finishes the whole activity, not just this fragment.
        binding.header.binding.backicon.setOnClickListener { activity?.finish() }
        binding.header.binding.navigation.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        binding.rebetLayout.visibility = View.GONE
        binding.freeSpinLayout.visibility = View.GONE
        binding.spinKitSymbol.visibility = View.GONE
        binding.cashAddTxt.visibility = View.GONE
        binding.cashMinusTxt.visibility = View.GONE
    }

    private fun initHamburgerMenu() {
        // Each label is the CMS value for its key, with the app string as the fallback. The
        // game-limits label has no CMS lookup.
        val menu = listOf(
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.how_to_play_cms), getString(R.string.sg_spin_match_how_to_play_menu)),
                R.drawable.sg_rush_menu_how_to_play, null, { showHowToPlay() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, null, { showDraveNor() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, getString(R.string.sg_spin_match_game_limits_menu),
                R.drawable.sg_rush_menu_game_limits, null, { showGameLimits() }, false, null, null, null, null,
            ),
        )
        // The menu gets the sound view model and the user's nickname. Its log-out action here only
        // closes the drawer.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                soundViewModel, R.string.sg_spin_match_name, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { binding?.drawerLayout?.closeDrawers() },
            ),
            requireActivity(),
        )
    }

    fun showHowToPlay(): SGHowToPlayRalmeVan = SGHowToPlayRalmeVan(requireActivity()).initDialog("").fullDialog()

    /** The player's spins in the platform's history dialog, a page at a time, then the archive. */
    fun showDraveNor(): DraveNor? {
        val activity = activity ?: return null
        // Each call builds a new history dialog and replaces draveNor. The dialog asks for pages
        // through these callbacks, and the rows come back through the observeDraveNorData
        // observer, which writes into draveNor.
        draveNor = DraveNor(activity, "Spin Match")
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit ->
                draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE)
            }
            .fullDialog()
            .setAdapter(null, SgRalmeVanDraveNorAdapter(activity))
            .callService()
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
        return draveNor
    }

    /** The game's limits: the least and the most the stakes of one spin may add up to, and each pick's payout. */
    fun showGameLimits(): Dialog {
        val limits = MatchGameLimitsBinding.inflate(layoutInflater)
        // Without details, the texts stay as the layout has them.
        details?.let {
            limits.minBet.text = getString(R.string.sg_spin_match_min_bet_limit, currency, AmountFormat.addCommas(it.minAmount ?: 0.0))
            limits.maxBet.text = getString(R.string.sg_spin_match_max_bet_limit, currency, AmountFormat.addCommas(it.maxAmount ?: 0.0))
            // One line per pick in board order; for example, a pick with payout 5 reads "x5" after
            // its colour.
            limits.multiplier.text = dorriNiaList.joinToString("\n") { pick -> pick.colour.orEmpty() + " x" + pick.payout.orEmpty() }
        }
        // A plain dialog on the fragment's context, shown at once; its close button dismisses it.
        return Dialog(requireContext()).apply {
            setContentView(limits.root)
            limits.gameLimitClose.setOnClickListener { dismiss() }
            show()
        }
    }

    /** Puts the chosen chip on the pick at [position]. */
    private fun placeChip(position: Int) {
        // A position with no pick, or no selected chip, places nothing.
        val pick = dorriNiaList.getOrNull(position) ?: return
        val chip = binding?.chipLayout?.selectedChip ?: return
        // The board, hashmap and placed change together, and placed holds one id per chip in
        // hashmap. Chip 10 twice on pick 7 gives hashmap[7] = [10, 10], placed = [7, 7] and a
        // stake of 20.
        binding?.dorriNiaDataList?.addChip(position, chip, chipList, false)
        hashmap.getOrPut(pick.id) { mutableListOf() }.add(chip)
        placed.add(pick.id)
        // A missing balance counts as 0, so every chip is over what is left and is dimmed.
        binding?.chipLayout?.updateChipItem(totalStake(), balance ?: 0.0)
        updateActions()
    }

    private fun undo() {
        // There is nothing to undo while placed is empty.
        val id = placed.removeLastOrNull() ?: return
        val chips = hashmap[id] ?: return
        // Takes back the last chip on that pick, so [10, 25] drops 25. An emptied pick's key is
        // removed, so hashmap.isEmpty() stays the test for an empty board.
        val chip = chips.removeAt(chips.size - 1)
        if (chips.isEmpty()) hashmap.remove(id)
        // The board cell is found by the pick's id in the sorted list.
        binding?.dorriNiaDataList?.removeChip(dorriNiaList.indexOfFirst { it.id == id }, chip)
        binding?.chipLayout?.updateChipItem(totalStake(), balance ?: 0.0)
        updateActions()
    }

    private fun clearBoard() {
        // Clears the cells of every staked pick and the winner's fade, then drops all stakes and
        // the undo history.
        binding?.dorriNiaDataList?.resetLayout(hashmap.keys.toList())
        hashmap = HashMap()
        placed.clear()
        // With nothing staked, the chips are measured against the whole balance.
        binding?.chipLayout?.updateChipItem(0.0, balance ?: 0.0)
        updateActions()
    }

    /** Spins with the stakes on the board, unless they are refused (the refusal is shown). */
    private fun spin() {
        // No spin is possible before the game details arrive.
        val limits = details ?: return
        // A refusal shows its text with the limit that applies, taken from refusalLimit, and no
        // bet is sent.
        val refusal = stakeRefusal(totalStake(), balance ?: 0.0, limits)
        if (refusal != null) {
            showError(getString(refusal, currency, AmountFormat.addCommas(refusalLimit(refusal))))
            return
        }
        // One BetDetail per pick, with its chips summed: [10, 10] becomes a stake of 20.
        val payload = PlaceBetPayload(
            hashmap.map { (id, chips) -> DetailResponse.BetDetail(id, chips.sum()) }, viewModel.giftId, viewModel.giftAmount,
        )
        // Kept so that rebet and free spin can send the same stakes again.
        lastPayload = payload
        viewModel.setBetAmountValue(totalStake().toString())
        // When GPS is required the bet goes through the view model's GPS path; otherwise it is
        // sent as it is.
        if (GPSProvider.gpsRequired()) viewModel.placeBetWithGPS(payload, activity) else viewModel.placeBet(payload)
    }

    /** The same picks again: after a round (rebet) or on a free spin. */
    private fun spinAgain() {
        // gpsData is cleared so the GPS path fills in a fresh location. With no earlier spin, this
        // does nothing.
        val payload = lastPayload?.copy(gpsData = null) ?: return
        // The result, buttons, crown and wheels are reset before the request, so the next
        // onPlaceBet starts from a clear board.
        binding?.result?.visibilityManage(false)
        binding?.rebetLayout?.visibility = View.GONE
        binding?.freeSpinLayout?.visibility = View.GONE
        binding?.dorriNiaDataList?.removeCrown()
        binding?.calraRex?.resetWheel()
        if (GPSProvider.gpsRequired()) viewModel.reBetWithGPS(payload, activity) else viewModel.rebet(payload)
    }

    private fun newRound() {
        binding?.result?.visibilityManage(false)
        binding?.rebetLayout?.visibility = View.GONE
        placed.clear()
        // The steps in this coroutine run only after resetUiAfterDelay returns. Chips are then
        // measured against the whole balance again and the limit texts are redrawn.
        viewLifecycleOwner.lifecycleScope.launch {
            resetUiAfterDelay()
            isClickable(true)
            binding?.chipLayout?.updateChipItem(0.0, balance ?: 0.0)
            details?.let {
                binding?.chipLayout?.binding?.minAmount?.text = AmountFormat.addCommas(it.minAmount ?: 0.0)
                binding?.chipLayout?.binding?.maxAmount?.text = AmountFormat.addCommas(it.maxAmount ?: 0.0)
            }
        }
    }

    /**
     * Every chip on every pick added up; 0 when the board is empty.
     */
    private fun totalStake(): Double = hashmap.values.sumOf { it.sum() }

    /**
     * The number shown in a refusal: the game's minimum or maximum, or the balance for the other
     * refusals. Missing values show as 0.
     */
    private fun refusalLimit(refusal: Int): Double = when (refusal) {
        R.string.sg_spin_match_min_stake -> details?.minAmount ?: 0.0
        R.string.sg_spin_match_max_stake -> details?.maxAmount ?: 0.0
        else -> balance ?: 0.0
    }

    /** Whether the board and the chips take taps. */
    fun isClickable(clickable: Boolean) {
        // Board taps check picksEnabled at the moment of the tap, so this also applies to cells
        // already drawn.
        binding?.dorriNiaDataList?.picksEnabled = clickable
        binding?.chipLayout?.updateButtonClick(clickable)
    }

    /** Spin, undo and clear are off (nothing is staked, or a spin is on its way). */
    fun disableWholeUi() {
        // Spin, undo and clear are disabled and drawn at half opacity.
        binding?.let { listOf(it.spin, it.undoLayout, it.deleteAll) }?.forEach {
            it.isEnabled = false
            it.alpha = .5f
        }
    }

    /** Spin, undo and clear are on while a stake is on the board. */
    private fun updateActions() {
        // An empty board disables them; any stake enables all three.
        if (hashmap.isEmpty()) return disableWholeUi()
        binding?.let { listOf(it.spin, it.undoLayout, it.deleteAll) }?.forEach {
            it.isEnabled = true
            it.alpha = 1f
        }
    }

    /** Shows [amount] coming onto ("up") or going off ("down") the balance for a moment. */
    suspend fun cashAddRemoveAnimation(view: TextView?, amount: Double, direction: String) {
        view ?: return
        // Any direction other than "up" is shown as a loss moving down.
        view.text = (if (direction == "up") "+" else "-") + AmountFormat.addCommas(amount)
        view.visibility = View.VISIBLE
        // Moves the text CASH_SHIFT pixels over CASH_MILLIS. After the same wait it cancels, puts
        // the text back at 0 and hides it, so the next call starts from rest.
        view.animate().translationY(if (direction == "up") -CASH_SHIFT else CASH_SHIFT).setDuration(CASH_MILLIS).start()
        delay(CASH_MILLIS)
        view.animate().cancel()
        view.translationY = 0f
        view.visibility = View.GONE
    }

    fun playSoundByName(name: String) {
        soundViewModel.play(name)
    }

    private fun showError(message: String) {
        binding?.errorToast?.showError(message)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The wheels, confetti and history dialog are stopped while the binding still exists; the
        // binding is dropped last.
        binding?.calraRex?.resetWheel()
        binding?.matchKonfetti?.reset()
        draveNor?.dismiss()
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * How long the wheels turn, how long a cash change shows, and how far it moves, in pixels.
         */
        private const val SPIN_MILLIS = 3000L
        private const val CASH_MILLIS = 1000L
        private const val CASH_SHIFT = 40f
        /** The view model's codes for a refused location permission (permanently, this once). */
        private const val GPS_DENIED_PERMANENTLY = 123450
        private const val GPS_DENIED = 123451

        /**
         * The game's details are put straight into gameDetails on the new fragment.
         */
        fun newInstance(gameDetails: GameDetails): RalmeVanFragment = RalmeVanFragment().apply { this.gameDetails = gameDetails }

        /**
         * Why a spin with [stake] on the board is refused (the message's string), or null when it
         * may be placed: nothing staked, under the game's minimum, over its maximum, or over the
         * [balance].
         */
        fun stakeRefusal(stake: Double, balance: Double, details: DetailResponse): Int? = when {
            // Checked in this order, so the first failing rule wins. With min 5, max 500 and
            // balance 100: 0 asks for a stake, 3 is under the minimum, 600 is over the maximum
            // though also over the balance, 200 is over the balance, and 50 may be placed.
            stake <= 0.0 -> R.string.sg_spin_match_place_a_stake
            // A missing minimum counts as 0, so any positive stake passes it.
            stake < (details.minAmount ?: 0.0) -> R.string.sg_spin_match_min_stake
            // A missing maximum means there is no upper limit.
            stake > (details.maxAmount ?: Double.MAX_VALUE) -> R.string.sg_spin_match_max_stake
            stake > balance -> R.string.sg_spin_match_insufficient_balance
            else -> null
        }
    }
}

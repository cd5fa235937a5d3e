/*
 * Runs the Rush screen and one bet at a time. onViewCreated attaches the observers and fires five
 * view-model requests; their results fill config, balance and currency, the strip of recent
 * coefficients and the history dialog. A tap on place bet runs placeBet, which checks the stake
 * and target with stakeRefusal before asking the view model to place the bet. onPlaceBet then
 * reacts to each state of the bet, and on success counts the house coefficient up in
 * showRoundResult. Auto bet reuses the same path: each successful round posts zalnoTixNext, which
 * places the next bet until the loop is stopped or a bet is refused.
 */
package com.velravio.rush.view

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.ToastCommonModel
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.rush.model.entity.DetailResponseEntity
import com.velravio.rush.model.response.RushCoeffListResponse
import com.velravio.rush.model.response.RushPlaceBetResponse
import com.velravio.rush.model.response.WalletInfoResponse
import com.velravio.rush.util.ZalnoTixLiveData
import com.velravio.rush.view.adapters.CoffListAdapter
import com.velravio.rush.view.adapters.SgRushDraveNorAdapter
import com.velravio.rush.viewmodel.DraveNorViewModel
import com.velravio.rush.viewmodel.RushViewModel
import com.velravio.sglibrary.databinding.RushGameLimitsBinding
import com.velravio.sglibrary.databinding.SgFragmentRushBinding
import com.velravio.sportyherov2.components.SHKeypadContainer

/**
 * The Rush game: the player picks a stake and a target coefficient, the house draws its
 * coefficient, and the bet pays stake x target when the house coefficient reaches the target.
 */
class RushFragment : Fragment(), GameMainActivity.GameFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. Observers, animators and posted callbacks
     * reach it with safe calls, so any that fire after the view is gone do nothing.
     */
    var binding: SgFragmentRushBinding? = null
    var gameDetails: GameDetails? = null

    /** The view models' owner: this fragment. */
    private val thisOwner = object : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
        // Both owner lazies below start from this producer, so both view models are looked up from
        // this fragment.
        override fun invoke(): ViewModelStoreOwner = this@RushFragment
    }
    /**
     * NONE skips locking, so this lazy must be read on one thread; here it is first read from
     * lifecycle callbacks on the main thread.
     */
    private val rushOwner = lazy(LazyThreadSafetyMode.NONE, RushOwnerProducer2(thisOwner)::invoke)
    /**
     * Created on first access, which happens in observe().
     */
    val viewModel: RushViewModel by createViewModelLazy(
        RushViewModel::class, RushViewModelStore3(rushOwner)::invoke, RushCreationExtras4(null, rushOwner)::invoke,
        RushFactory5(this, rushOwner)::invoke,
    )
    private val draveNorOwner = lazy(LazyThreadSafetyMode.NONE, RushOwnerProducer7(thisOwner)::invoke)
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, RushViewModelStore8(draveNorOwner)::invoke, RushCreationExtras9(null, draveNorOwner)::invoke,
        RushFactory10(this, draveNorOwner)::invoke,
    )

    /** Whether the win of the bet in play has been shown (false from each new bet on). */
    val winResultShown = MutableLiveData(false)

    /**
     * Null until the game-details request succeeds. While it is null, placeBet refuses without a
     * message, and the amount, coefficient and win-chance updates do nothing.
     */
    private var config: DetailResponseEntity? = null
    /**
     * Stays 0.0 until a wallet arrives, so any stake that is within the limits is refused for
     * insufficient balance before then.
     */
    private var balance: Double = 0.0
    private var currency: String = ""
    /**
     * Replaced on each successful coefficient-list load; showRoundResult adds the round to
     * whichever adapter is current.
     */
    private var coeffAdapter: CoffListAdapter? = null
    private var zalnoTixRunning = false
    private var zalnoTixCount = 0
    /**
     * Posted after each successful auto-bet round. If the loop still runs it places the next bet,
     * and a refused bet ends the loop, for example once the stake exceeds the balance that is
     * left.
     */
    private val zalnoTixNext = Runnable { if (zalnoTixRunning && !placeBet()) stopZalnoTix() }
    /**
     * Kept so the history observer can hand pages to the dialog that is open.
     */
    private var draveNor: DraveNor? = null

    /** The field the keypad types into: the stake or the target coefficient. */
    private var keypadTarget: android.widget.TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SgFragmentRushBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the requests below are sent, and each request runs again
        // every time the view is created.
        observe()
        setClickListeners()
        viewModel.gameAvailableStatus()
        viewModel.validateUser()
        viewModel.getGameDetails()
        viewModel.getWalletInfo()
        viewModel.getCoeffList()
    }

    private fun observe() {
        // Only a success is used. It stores config and resets both fields to the server defaults,
        // replacing whatever was typed, then recalculates the win chance.
        viewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            val details = state.data?.data ?: return@observe
            config = details
            binding?.tvBetAmt?.text = Utility.round(details.defaultAmount)
            binding?.tvTargetMulti?.text = Utility.round(details.defaultUserCoefficient)
            updateWinChance()
        }
        // The first wallet and the wallet after a bet both go through onWallet, so the later one
        // replaces the balance.
        viewModel.observeWalletInfo().observe(viewLifecycleOwner, ::onWallet)
        viewModel.observeUpdatedWalletInfo().observe(viewLifecycleOwner, ::onWallet)
        // Only an explicit false disables betting; missing data leaves the button enabled.
        viewModel.observeIsGameAvailable().observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS && state.data?.data?.isGameAvailable == false) {
                binding?.placeBetBtn?.isEnabled = false
                showError(getString(R.string.sg_rush_game_unavailable))
            }
        }
        viewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { state ->
            val validate = state.data?.data ?: return@observe
            // Shows the server's message, or a fallback string, but does not disable the button.
            if (state.status == Status.SUCCESS && !validate.isAllowedToPlay) {
                showError(validate.insufficientBalanceMessage ?: getString(R.string.sg_rush_insufficient_balance))
            }
        }
        viewModel.observeCoeffList().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            // A copy of the server list; a missing list gives an empty strip.
            val adapter = CoffListAdapter(ArrayList(state.data?.data.orEmpty()))
            coeffAdapter = adapter
            binding?.coeffList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding?.coeffList?.adapter = adapter
        }
        viewModel.observePlaceBet().observe(viewLifecycleOwner, ::onPlaceBet)
        // The red button only sets this shared flag; the stop itself happens here, and
        // startZalnoTix resets the flag to false.
        ZalnoTixLiveData.stopZalnoTix().observe(viewLifecycleOwner) { stop -> if (stop == true) stopZalnoTix() }
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> draveNor?.setLoading(true)
                Status.SUCCESS -> {
                    val response = state.data ?: return@observe
                    draveNor?.setLoading(false)
                    // The empty state is shown only when the page is empty and the list has no
                    // rows yet.
                    if (response.data.isNullOrEmpty() && draveNor?.recyclerView?.childCount == 0) draveNor?.setNoRecords(true)
                    // The paging values that the fetch request recorded decide where the page
                    // goes; missing values fall back to 0, 0 and VIEW_MORE.
                    val paging = draveNorViewModel.observePagingData().value
                    draveNor?.addRushItems(
                        response.data?.toMutableList(), response.total, paging?.offset ?: 0, paging?.limit ?: 0,
                        paging?.fetchType ?: PagingFetchType.VIEW_MORE,
                    )
                }
                Status.FAILED -> draveNor?.setLoading(false)
            }
        }
    }

    private fun onWallet(state: LoadingState<HTTPResponse<WalletInfoResponse>>) {
        if (state.status != Status.SUCCESS) return
        val wallet = state.data?.data ?: return
        // A missing balance counts as 0.0 and a missing currency as an empty string.
        balance = wallet.balance ?: 0.0
        currency = wallet.currency.orEmpty()
        binding?.header?.setBalance(currency, AmountFormat.amountDisplay(balance))
    }

    private fun onPlaceBet(state: LoadingState<HTTPResponse<RushPlaceBetResponse>>) {
        when (state.status) {
            Status.RUNNING -> {
                // The button stays disabled while a bet is in flight, so a second tap cannot send
                // another; it is enabled again on success or failure.
                binding?.placeBetBtn?.isEnabled = false
                binding?.loaderPlaceBet?.visibility = View.VISIBLE
            }
            Status.SUCCESS -> {
                binding?.loaderPlaceBet?.visibility = View.GONE
                binding?.placeBetBtn?.isEnabled = true
                showRoundResult(state.data?.data)
                // During auto bet a success schedules the next round, and a failure below ends the
                // loop before the error is shown.
                if (zalnoTixRunning) onZalnoTixRound(state.data?.data)
            }
            Status.FAILED -> {
                if (zalnoTixRunning) stopZalnoTix()
                binding?.loaderPlaceBet?.visibility = View.GONE
                binding?.placeBetBtn?.isEnabled = true
                // The two location codes open the activity's permission dialog, with true for a
                // permanent denial. Any other failure shows the server's message, or else a
                // network or bet-failed string depending on networkError.
                when (val code = state.error?.code) {
                    GPS_DENIED_PERMANENTLY, GPS_DENIED ->
                        (activity as? GameMainActivity)?.showGPSPermissionDialog(code == GPS_DENIED_PERMANENTLY)
                    else -> showError(
                        state.error?.error?.message ?: getString(
                            if (state.networkError != null) R.string.sg_rush_network_error else R.string.sg_rush_bet_failed,
                        ),
                    )
                }
            }
        }
    }

    /** Counts the house coefficient up to the drawn one; RushHouseCoeffAnimatorListener tells the result. */
    private fun showRoundResult(response: RushPlaceBetResponse?) {
        // Missing values count as 0.0. The round is marked won when the house reaches the target:
        // a house value of 2.35 against a target of 2.00 is a win.
        val houseCoeff = response?.houseCoefficient ?: 0.0
        val userCoeff = response?.userCoefficient ?: 0.0
        coeffAdapter?.addItem(RushCoeffListResponse(houseCoeff, houseCoeff >= userCoeff))
        // One item goes in and one comes out, so the strip keeps its length.
        coeffAdapter?.removeLastItem()
        binding?.tvHouseCoefficient?.visibility = View.VISIBLE
        // Counts the label from 1 up to the drawn value over HOUSE_COEFF_DURATION, adding "X" on
        // each frame. A missing draw of 0.0 counts down instead.
        ValueAnimator.ofFloat(1.0f, houseCoeff.toFloat()).apply {
            duration = HOUSE_COEFF_DURATION
            addUpdateListener { binding?.tvHouseCoefficient?.text = Utility.round((it.animatedValue as Float).toDouble()) + "X" }
            addListener(RushHouseCoeffAnimatorListener(this@RushFragment, response, houseCoeff, userCoeff))
            start()
        }
    }

    /** Shows the win of [response]: the amount won at the target coefficient. */
    fun showWinResult(response: RushPlaceBetResponse?) {
        // Set before the context check, so the flag turns true even if the fragment is no longer
        // attached.
        winResultShown.value = true
        val context = context ?: return
        // The toast is built from the localized "You won", the currency and payout, "at", and the
        // target coefficient.
        binding?.winToastBar?.showToast(
            ToastCommonModel(
                CMSUpdate.findValue(getString(R.string.win_message_you_won_android), "You won") + " ",
                currency + " " + AmountFormat.addCommas(Utility.round(response?.payoutAmount ?: 0.0)),
                " " + CMSUpdate.findValue(getString(R.string.win_message_at_android), "at") + " ",
                Utility.round(response?.userCoefficient ?: 0.0) + "X",
                context.getColor(R.color.sg_rush_toast_color),
            ),
        )
    }

    private fun setClickListeners() {
        // With no view there is nothing to wire.
        val binding = binding ?: return
        binding.placeBetBtn.setOnClickListener { placeBet() }
        binding.zalnoTixBtn.setOnClickListener { startZalnoTix() }
        binding.zalnoTixRedBtn.setOnClickListener { ZalnoTixLiveData.stopZalnoTixLiveData.value = true }
        // The stop button starts hidden, and startZalnoTix and stopZalnoTix swap it with the start
        // button.
        binding.zalnoTixRedBtn.visibility = View.INVISIBLE
        binding.bgPlusAmt.setOnClickListener { changeAmount { it * 2 } }
        binding.bgMinusAmt.setOnClickListener { changeAmount { it / 2 } }
        binding.bgMinAmt.setOnClickListener { changeAmount { config?.minAmount ?: it } }
        // Max is the lower of the table maximum and the balance; changeAmount then clamps that
        // into the limits. With a maximum of 500 and a balance of 120 the stake becomes 120.
        binding.bgMaxAmt.setOnClickListener { changeAmount { minOf(config?.maxAmount ?: it, balance) } }
        // An empty field makes the next amount button start from the minimum stake.
        binding.bgCrossAmt.setOnClickListener { binding.tvBetAmt.text = "" }
        binding.bgPlusMulti.setOnClickListener { changeCoefficient { it + 1 } }
        binding.bgMinusMulti.setOnClickListener { changeCoefficient { it - 1 } }
        binding.bgMinMulti.setOnClickListener { changeCoefficient { config?.minUserCoefficient ?: it } }
        binding.bgMaxMulti.setOnClickListener { changeCoefficient { config?.maxUserCoefficient ?: it } }
        binding.tvBetAmt.setOnClickListener { openKeypad(binding.tvBetAmt) }
        binding.tvTargetMulti.setOnClickListener { openKeypad(binding.tvTargetMulti) }
        binding.keypad.visibility = View.GONE
        // Every key goes to onKeypadKey, which writes into whichever field openKeypad chose.
        binding.keypad.onKey = { key -> onKeypadKey(key) }
        // Back closes the whole activity, not just this fragment.
        binding.header.binding.icBack.setOnClickListener { activity?.finish() }
        binding.header.binding.navigation.setOnClickListener { binding.drawerLayout.openDrawer(GravityCompat.START) }
        initHamburgerMenu()
    }

    private fun initHamburgerMenu() {
        // The three menu rows each run a method of this fragment when tapped.
        val menu = listOf(
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.how_to_play_cms), getString(R.string.sg_rush_how_to_play_menu)),
                R.drawable.sg_rush_menu_how_to_play, null, { showHowToPlay() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, null, { showDraveNor() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, getString(R.string.sg_rush_game_limits_menu),
                R.drawable.sg_rush_menu_game_limits, null, { showGameLimits() }, false, null, null, null, null,
            ),
        )
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                null, R.string.sg_rush_name, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { binding?.drawerLayout?.closeDrawers() },
            ),
            requireActivity(),
        )
    }

    fun showHowToPlay(): SGHowToPlayRush =
        SGHowToPlayRush(requireContext()).initDialog("", {}, requireContext().getColor(R.color.sg_rush_toast_color)).fullDialog()

    /** The player's bets in the platform's history dialog, a page at a time, then the archive. */
    fun showDraveNor(): DraveNor? {
        // Without an activity no dialog is built. Each call builds a new dialog and replaces the
        // stored one.
        val activity = activity ?: return null
        // Both fetch requests go to the same view-model call and differ only in the fetch type,
        // which the history observer reads back to place the page.
        draveNor = DraveNor(activity, "Rush")
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit ->
                draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE)
            }
            .fullDialog()
            .setAdapter(null, SgRushDraveNorAdapter(activity), R.drawable.rush_bet_history_bg)
            .callService()
        // Clearing the items on dismiss lets the next dialog start empty, so the no-records check
        // works again.
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
        return draveNor
    }

    /** The game's limits: the stakes, the target coefficients and the payout of one bet. */
    fun showGameLimits(): Dialog {
        val limits = RushGameLimitsBinding.inflate(layoutInflater)
        // Without config the labels keep the layout's own text.
        config?.let {
            limits.minBet.text = getString(R.string.sg_rush_min_bet_limit, currency, AmountFormat.addCommas(it.minAmount))
            limits.maxBet.text = getString(R.string.sg_rush_max_bet_limit, currency, AmountFormat.addCommas(it.maxAmount))
            limits.minCoeff.text = getString(R.string.sg_rush_min_coeff_limit, Utility.round(it.minUserCoefficient))
            limits.maxCoeff.text = getString(R.string.sg_rush_max_coeff_limit, Utility.round(it.maxUserCoefficient))
            limits.maxPayout.text = getString(R.string.sg_rush_max_payout_limit, currency, AmountFormat.addCommas(it.maxPayout))
        }
        return Dialog(requireContext()).apply {
            setContentView(limits.root)
            limits.gameLimitClose.setOnClickListener { dismiss() }
            show()
        }
    }

    private fun openKeypad(target: android.widget.TextView) {
        // Keys go into this field until DONE is pressed.
        keypadTarget = target
        binding?.keypad?.visibility = View.VISIBLE
    }

    private fun onKeypadKey(key: String) {
        val target = keypadTarget ?: return
        val keypad = binding?.keypad ?: return
        // The keypad combines the current text with the key. The win chance is recalculated after
        // every key, even when the stake field is the one being edited.
        target.text = keypad.apply(target.text.toString(), key)
        if (key == SHKeypadContainer.DONE) {
            keypad.visibility = View.GONE
            keypadTarget = null
        }
        updateWinChance()
    }

    private fun changeAmount(change: (Double) -> Double) {
        // Unreadable text starts from the minimum stake, and nothing happens without config.
        // Halving 30 with a minimum of 20 gives 15, which is clamped back to 20.
        val amount = binding?.tvBetAmt?.text?.toString()?.toDoubleOrNull() ?: config?.minAmount ?: return
        val limits = config ?: return
        binding?.tvBetAmt?.text = Utility.round(change(amount).coerceIn(limits.minAmount, limits.maxAmount))
    }

    private fun changeCoefficient(change: (Double) -> Double) {
        val limits = config ?: return
        // Unreadable text starts from the default target. Taking 1 from 1.5 with a minimum of 1.01
        // gives 0.5, which is clamped to 1.01.
        val coefficient = binding?.tvTargetMulti?.text?.toString()?.toDoubleOrNull() ?: limits.defaultUserCoefficient
        binding?.tvTargetMulti?.text = Utility.round(change(coefficient).coerceIn(limits.minUserCoefficient, limits.maxUserCoefficient))
        updateWinChance()
    }

    /** The chance that the house reaches the target: the game's return to player over the target. */
    private fun updateWinChance() {
        // An unreadable target or a missing config leaves the shown chance as it was. An rtp of
        // 0.97 and a target of 2 give 0.97 / 2 * 100 = 48.5.
        val coefficient = binding?.tvTargetMulti?.text?.toString()?.toDoubleOrNull() ?: return
        val rtp = config?.desiredRTP ?: return
        binding?.tvWinChance?.text = Utility.round(winChance(rtp, coefficient)) + "%"
    }

    /**
     * Auto bet: the same bet again and again, each [ZALNOTIX_INTERVAL] after the last, counted and
     * shown by SgRushChatComponentFragment in flContent until it or the player stops it.
     */
    private fun startZalnoTix() {
        // The first bet is placed at once; if the loop already runs or that bet is refused, auto
        // bet does not start.
        if (zalnoTixRunning || !placeBet()) return
        zalnoTixRunning = true
        zalnoTixCount = 0
        // Clears any earlier stop request so it cannot end this new loop.
        ZalnoTixLiveData.stopZalnoTixLiveData.value = false
        binding?.zalnoTixBtn?.visibility = View.INVISIBLE
        binding?.zalnoTixRedBtn?.visibility = View.VISIBLE
        // The round count is passed as a string, the same form the count LiveData uses later.
        val chat = SgRushChatComponentFragment().apply { arguments = bundleOf("currency" to currency, "zalnotixCount" to "0") }
        // The tag lets stopZalnoTix find and remove this child.
        childFragmentManager.beginTransaction().replace(R.id.flContent, chat, ZALNOTIX_TAG).commit()
    }

    private fun onZalnoTixRound(response: RushPlaceBetResponse?) {
        response?.let { ZalnoTixLiveData.zalnoTixLiveData.value = it }
        // The count is 1 after the first response.
        zalnoTixCount++
        ZalnoTixLiveData.zalnoTixCountLiveData.value = zalnoTixCount.toString()
        // Removing any pending run first keeps exactly one next round scheduled.
        view?.removeCallbacks(zalnoTixNext)
        view?.postDelayed(zalnoTixNext, ZALNOTIX_INTERVAL)
    }

    private fun stopZalnoTix() {
        // Repeated stops do nothing, so the stop flag, a failure and onDestroyView may all call
        // it.
        if (!zalnoTixRunning) return
        zalnoTixRunning = false
        view?.removeCallbacks(zalnoTixNext)
        binding?.zalnoTixBtn?.visibility = View.VISIBLE
        binding?.zalnoTixRedBtn?.visibility = View.INVISIBLE
        childFragmentManager.findFragmentByTag(ZALNOTIX_TAG)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    /** Places the bet on the screen; false when it is refused (the refusal is shown). */
    private fun placeBet(): Boolean {
        val amountText = binding?.tvBetAmt?.text?.toString().orEmpty()
        val coefficientText = binding?.tvTargetMulti?.text?.toString().orEmpty()
        // The checks run against the current balance and config; without config no bet is placed
        // and nothing is shown.
        val refusal = stakeRefusal(amountText.toDoubleOrNull(), coefficientText.toDoubleOrNull(), balance, config ?: return false)
        // Hidden on every attempt, so an old payout error disappears once a bet passes.
        binding?.layoutPayoutError?.visibility = View.GONE
        if (refusal != null) {
            val message = getString(refusal, currency, Utility.round(refusalLimit(refusal)))
            // A payout refusal also appears in the inline error next to the fields.
            if (refusal == R.string.sg_rush_max_payout) {
                binding?.payoutError?.text = message
                binding?.layoutPayoutError?.visibility = View.VISIBLE
            }
            showError(message)
            return false
        }
        // A new bet clears the win flag and resets the house label before the request goes out.
        winResultShown.value = false
        binding?.tvHouseCoefficient?.text = "1.00X"
        val giftId = viewModel.getGiftId()
        val giftAmount = viewModel.getGiftAmount()
        viewModel.setBetAmount(amountText)
        // When the platform requires location, the bet goes through the GPS variant with the
        // activity; otherwise it is placed directly.
        if (GPSProvider.gpsRequired()) {
            viewModel.placeBetWithGPS(currency, amountText, coefficientText, giftId, giftAmount, false, activity)
        } else {
            viewModel.placeBet(currency, amountText, coefficientText, giftId, giftAmount)
        }
        return true
    }

    /**
     * Picks the number shown in a refusal message. A target refusal shows the minimum target; an
     * empty stake or insufficient balance shows the balance.
     */
    private fun refusalLimit(refusal: Int): Double = when (refusal) {
        R.string.sg_rush_min_stake -> config?.minAmount ?: 0.0
        R.string.sg_rush_max_stake -> config?.maxAmount ?: 0.0
        R.string.sg_rush_max_payout -> config?.maxPayout ?: 0.0
        R.string.sg_rush_coefficient_limits -> config?.minUserCoefficient ?: 0.0
        else -> balance
    }

    private fun showError(message: String) {
        binding?.errorToast?.showError(message)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only passes the result on to Fragment.
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // A zalnoTixNext still pending then does nothing when it runs, because it checks this flag
        // first.
        zalnoTixRunning = false
        draveNor?.dismiss()
        super.onDestroyView()
        // Cleared after super so nothing reaches the old views.
        binding = null
        coeffAdapter = null
    }

    companion object {
        /**
         * Length of the count-up of the house coefficient.
         */
        private const val HOUSE_COEFF_DURATION = 1500L
        /**
         * Pause between one auto-bet result and the next bet.
         */
        private const val ZALNOTIX_INTERVAL = 3000L
        private const val ZALNOTIX_TAG = "ZalnoTix"
        /** The view model's codes for a refused location permission (permanently, this once). */
        private const val GPS_DENIED_PERMANENTLY = 123450
        /**
         * Compared with the error code in onPlaceBet.
         */
        private const val GPS_DENIED = 123451

        /**
         * gameDetails is set as a field on the new instance, not passed through the arguments
         * bundle.
         */
        fun newInstance(gameDetails: GameDetails): RushFragment = RushFragment().apply { this.gameDetails = gameDetails }

        /** The chance in percent that the house coefficient reaches [coefficient], for a game paying back [rtp]. */
        fun winChance(rtp: Double, coefficient: Double): Double = rtp / coefficient * 100

        /**
         * Why a bet of [amount] at [coefficient] is refused (the message's string), or null when it
         * may be placed: no stake, a stake under the minimum, over the maximum or over the
         * [balance], a target out of the limits, or a payout over the maximum.
         */
        fun stakeRefusal(amount: Double?, coefficient: Double?, balance: Double, config: DetailResponseEntity): Int? = when {
            // The checks run top to bottom and the first match wins. With min 1, max 100, max
            // payout 1000 and a balance of 50, a stake of 80 fails on balance, while 40 at a
            // target of 30 passes to the payout check.
            amount == null || amount <= 0.0 -> R.string.sg_rush_enter_stake
            amount < config.minAmount -> R.string.sg_rush_min_stake
            amount > config.maxAmount -> R.string.sg_rush_max_stake
            amount > balance -> R.string.sg_rush_insufficient_balance
            // A missing target is refused together with one outside the limits.
            coefficient == null || coefficient < config.minUserCoefficient || coefficient > config.maxUserCoefficient ->
                R.string.sg_rush_coefficient_limits
            // Checked last: the stake times the target must not exceed the maximum payout, so 40
            // at 30 gives 1200 and is refused against a maximum of 1000.
            amount * coefficient > config.maxPayout -> R.string.sg_rush_max_payout
            else -> null
        }
    }
}

/*
 * Runs the even-odd screen by joining view-model LiveData to the layout. onViewCreated builds
 * three GL dice renderers, registers the observers, wires the taps with the controls off, and
 * sends the availability, validation, wallet and gift requests. A pick passes stakeRefusal, a
 * confirm dialog and placeBet. A successful bet stores the drawn faces and the decision, starts
 * the dice, raises updateWallet and asks for the wallet again. onWallet then records the balance
 * change and, ROLL_MILLIS later, hands over to evenOddAnimComplete, while mutable fields such as
 * walletBalance, currency, dice and decision carry state between these callbacks.
 */
package com.velravio.evenodd.views.fragments

import android.content.Intent
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGConfirmDialogFragment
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
import com.velravio.evenodd.components.CubeRender
import com.velravio.evenodd.constants.EvenOddConstant.DiceNumber
import com.velravio.evenodd.remote.models.PlaceBetRequest
import com.velravio.evenodd.remote.models.PlaceBetResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.evenodd.viewmodels.AvailableViewModel
import com.velravio.evenodd.viewmodels.DraveNorViewModel
import com.velravio.evenodd.viewmodels.PlaceBetViewModel
import com.velravio.evenodd.viewmodels.PromotionalGiftViewModel
import com.velravio.evenodd.views.adapter.DraveNorAdapter
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.EvenoddGameFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Even-odd: the player sets a stake (chips or the slider), picks EVEN or ODD and confirms; the house throws three
 * dice, whose sum decides even or odd (three of a kind is the house's), and a right pick pays twice the stake. The
 * throw's pieces are in this package: onResumeDice (the dice roll to the drawn faces), evenOddAnimComplete (the result,
 * the new balance, the win's confetti), hideGiftToastAfterDelay; the view models come through the producer pieces.
 */
class EvenOddFragment : Fragment(), GameMainActivity.GameFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each use goes through ?. or a local
     * copy taken after a null check. A callback that arrives with no view does nothing.
     */
    var binding: EvenoddGameFragmentBinding? = null
    /**
     * Set on the instance by newInstance. onViewCreated passes its name to the sound view model
     * and falls back to Constant.EVEN_ODD when it or the name is null.
     */
    var gameDetails: GameDetails? = null

    /**
     * The owner is resolved once, without locking. The store, extras and factory producers below
     * all receive this same lazy, so the view model is kept in and built for that one owner. The
     * place-bet, DraveNor and gift view models repeat the pattern, each with its own owner lazy.
     */
    private val availableOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProvider2(FragmentProvider1(this))::invoke)
    /**
     * Holds the game details, availability, validation, wallet and stake. pick reads its
     * getAmountConfig and giftAppliedDetail at the moment of the tap.
     */
    val availableViewModel: AvailableViewModel by createViewModelLazy(
        AvailableViewModel::class, OwnerStoreProducer3(availableOwner)::invoke,
        OwnerExtrasProducer4(null, availableOwner)::invoke, OwnerFactoryProducer5(this, availableOwner)::invoke,
    )
    private val placeBetOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProvider7(FragmentProvider6(this))::invoke)
    val placeBetViewModel: PlaceBetViewModel by createViewModelLazy(
        PlaceBetViewModel::class, ViewModelStoreProducer(placeBetOwner)::invoke,
        CreationExtrasProducer(null, placeBetOwner)::invoke, OwnerFactoryProducer10(this, placeBetOwner)::invoke,
    )
    private val draveNorOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProvider12(FragmentProvider11(this))::invoke)
    val draveNorViewModel: DraveNorViewModel by createViewModelLazy(
        DraveNorViewModel::class, OwnerStoreProducer13(draveNorOwner)::invoke,
        OwnerExtrasProducer14(null, draveNorOwner)::invoke, OwnerFactoryProducer15(this, draveNorOwner)::invoke,
    )
    private val giftOwner = lazy(LazyThreadSafetyMode.NONE, OwnerProvider17(FragmentProvider16(this))::invoke)
    val promotionalGiftViewModel: PromotionalGiftViewModel by createViewModelLazy(
        PromotionalGiftViewModel::class, OwnerStoreProducer18(giftOwner)::invoke,
        OwnerExtrasProducer19(null, giftOwner)::invoke, OwnerFactoryProducer20(this, giftOwner)::invoke,
    )
    /**
     * Its producers take the fragment itself rather than an owner lazy. It gets the game name
     * first in onViewCreated and is handed to the hamburger menu and the confirm dialog.
     */
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, ActivityStoreProducer4(this)::invoke, ActivityExtrasProducer5(null, this)::invoke,
        ActivityFactoryProducer6(this)::invoke,
    )

    /**
     * Empty until a successful wallet response supplies it. Messages, the gift toast and each bet
     * request read it.
     */
    var currency: String = ""
    /**
     * Null until the first wallet response, and that null is how onWallet recognises the first
     * one. The stake observer counts null as 0.0, so any positive stake shows as an error until
     * the wallet arrives.
     */
    var walletBalance: Double? = null
    /**
     * The game's minimum from the details response, or 0.0 when the response has none.
     */
    var minBetAmount = 0.0
    var addMoneyBg = R.drawable.hamberger_add_more_red

    /** A throw's new balance is awaited: it shows once the dice stop ([evenOddAnimComplete]). */
    var updateWallet = false

    /** The balance before the throw less the balance after it (negative: the throw paid). */
    var differenceAmount = 0.0
    var hashset: LinkedHashSet<String> = LinkedHashSet()

    /** The throw's outcome for the player: 1 a win, 2 a loss, 3 three of a kind (the house's). */
    var decision = 0
    var animStart = false
    var onPause = false
    /**
     * Set by newRound and cleared by each successful bet.
     */
    var newRoundClick = false
    var fbgApplied = false
    var placeResponse: PlaceBetResponse? = null

    /** The faces the house drew, "1" to "6", one per die. */
    var dice: List<String> = listOf("1", "1", "1")
    /**
     * One renderer for each GLSurfaceView, created in setUpDice. Each stays null until setUpDice
     * runs, and setUpDice returns early when no binding exists.
     */
    var cubeRender1: CubeRender? = null
    var cubeRender2: CubeRender? = null
    var cubeRender3: CubeRender? = null

    /**
     * The chips from the game details, empty until they arrive. The stake box receives them with
     * every stake change.
     */
    private var betChipList: List<Double> = emptyList()
    /**
     * The request last sent, whether or not it succeeded. rebet repeats it and does nothing while
     * it is null.
     */
    private var lastRequest: PlaceBetRequest? = null
    /**
     * The DraveNor dialog opened last. Its observer feeds it pages, onDestroyView dismisses it,
     * and each showDraveNor replaces it.
     */
    private var draveNor: DraveNor? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = EvenoddGameFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        soundViewModel.setGameName(gameDetails?.name ?: Constant.EVEN_ODD)
        // The renderers must exist before any bet can roll them. setClickListeners ends by
        // disabling the controls, and they stay off until game details succeed. The observers are
        // registered before the four requests below are sent.
        setUpDice()
        observe()
        setClickListeners()
        initHamburgerMenu()
        binding?.eoRoundResult?.visibility = View.GONE
        binding?.evenoddnew?.visibility = View.GONE
        // These requests run side by side. The first successful wallet response then requests game
        // details, and their success enables the controls.
        availableViewModel.gameAvailableStatus()
        availableViewModel.validateUser()
        availableViewModel.walletInfo()
        promotionalGiftViewModel.getPromotionalGifts()
    }

    private fun setUpDice() {
        val binding = binding ?: return
        cubeRender1 = CubeRender()
        cubeRender2 = CubeRender()
        cubeRender3 = CubeRender()
        // GLSurfaceView needs the ES version set before setRenderer and the render mode set after
        // it. WHEN_DIRTY draws a frame only when requestRender is called, so an idle die is not
        // redrawn over and over.
        listOf(binding.cubeLayout to cubeRender1, binding.cubeLayout2 to cubeRender2, binding.cubeLayout3 to cubeRender3)
            .forEach { (view, render) ->
                view.setEGLContextClientVersion(2)
                view.setRenderer(render)
                view.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
            }
    }

    private fun observe() {
        // Every observer is bound to viewLifecycleOwner, so none fires after onDestroyView has
        // cleared the binding.
        availableViewModel.observeWalletInfo().observe(viewLifecycleOwner, ::onWallet)
        availableViewModel.observeGameDetailData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            // Only a SUCCESS with data gets this far. The slider is seeded with the current stake,
            // and only after that are the controls enabled.
            val details = state.data?.data ?: return@observe
            minBetAmount = details.minAmount ?: 0.0
            betChipList = details.betChipList.orEmpty()
            binding?.betchipContainer?.setChipList(betChipList)
            binding?.betchipContainer?.setMinMaxChip(details.minAmount, details.maxAmount)
            binding?.chipSlider?.setConfiguration(details.minAmount, details.maxAmount, availableViewModel.userBetAmount.value)
            isClickable(true)
        }
        availableViewModel.observeBetAmount().observe(viewLifecycleOwner) { amount ->
            binding?.betAmountbox?.setBetAmount(amount, betChipList)
            // Example: a stake of 50 against a balance of 40 shows the error look. A stake of 40
            // against 40 does not, because the test is strictly greater than.
            if ((amount ?: 0.0) > (walletBalance ?: 0.0)) {
                binding?.betAmountbox?.setErrorBetAmount()
            } else {
                binding?.betAmountbox?.setErrorBetAmountLayout()
            }
        }
        availableViewModel.observeGameAvailableData().observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS && state.data?.data?.isAvailable == false) {
                // Only an explicit false disables the controls; a null flag or a failed request
                // leaves them as they were.
                isClickable(false)
                showError(getString(R.string.evenodd_unavailable))
            }
        }
        availableViewModel.observeUserValidateLiveData().observe(viewLifecycleOwner) { state ->
            val validate = state.data?.data ?: return@observe
            // A response without data is dropped, whatever its status. The server's message takes
            // priority over the local text built from the currency and the balance.
            if (state.status == Status.SUCCESS && validate.isAllowedToPlay == false) {
                showError(
                    validate.insufficientBalanceMessage ?: getString(
                        R.string.evenodd_insufficient_balance, currency, AmountFormat.amountDisplay(validate.userBalance),
                    ),
                )
            }
        }
        placeBetViewModel.observePlaceBet().observe(viewLifecycleOwner, ::onPlaceBet)
        promotionalGiftViewModel.observePromotionalGift().observe(viewLifecycleOwner) { state ->
            if (state.status == Status.RUNNING) return@observe
            // Both SUCCESS and FAILED arrive here. Only the first gift is shown, but the hide
            // timer starts in either case, in the view's scope, so it is cancelled along with the
            // view.
            val gift = state.data?.data?.entityList?.firstOrNull()
            if (gift != null) {
                binding?.giftToastBar?.setToastText(currency, gift.curBal)
                binding?.giftToastBar?.isClickable = true
                binding?.giftToastBar?.visibility = View.VISIBLE
            }
            viewLifecycleOwner.lifecycleScope.launch { hideGiftToastAfterDelay() }
        }
        draveNorViewModel.observeDraveNorData().observe(viewLifecycleOwner) { state ->
            when (state.status) {
                Status.RUNNING -> draveNor?.setLoading(true)
                Status.SUCCESS -> {
                    val response = state.data ?: return@observe
                    draveNor?.setLoading(false)
                    // The no-records state is set only when the page is empty and the list still
                    // has no rows.
                    if (response.data.isNullOrEmpty() && draveNor?.recyclerView?.childCount == 0) draveNor?.setNoRecords(true)
                    // The paging the request was made with is read back from the view model.
                    // Missing values default to offset 0, limit 0 and VIEW_MORE.
                    val paging = draveNorViewModel.observePagingData().value
                    draveNor?.addMoreItemsEven(
                        response.data, response.total, paging?.offset ?: 0, paging?.limit ?: 0,
                        paging?.fetchType ?: PagingFetchType.VIEW_MORE,
                    )
                }
                Status.FAILED -> draveNor?.setLoading(false)
            }
        }
    }

    private fun onWallet(state: LoadingState<HTTPResponse<WalletInfo>>) {
        if (state.status != Status.SUCCESS) return
        val wallet = state.data?.data ?: return
        // Read before walletBalance is overwritten below.
        val first = walletBalance == null
        currency = wallet.currency.orEmpty()
        if (updateWallet) {
            // the throw's new balance: shown when the dice stop
            differenceAmount = (walletBalance ?: 0.0) - (wallet.balance ?: 0.0)
            walletBalance = wallet.balance
            viewLifecycleOwner.lifecycleScope.launch {
                // The wait starts when this response arrives, not when the roll began. It runs in
                // the view's scope, so a destroyed view drops the pending call.
                delay(ROLL_MILLIS)
                evenOddAnimComplete()
            }
        } else {
            walletBalance = wallet.balance
            binding?.walletTextView?.setBalance(currency, walletBalance)
        }
        // the stake a round starts with rests on the balance
        if (first) availableViewModel.gameDetails(0.0)
    }

    private fun onPlaceBet(state: LoadingState<HTTPResponse<PlaceBetResponse>>) {
        when (state.status) {
            // RUNNING turns the controls off; FAILED below turns them back on.
            Status.RUNNING -> isClickable(false)
            Status.SUCCESS -> {
                val response = state.data?.data ?: return
                placeResponse = response
                // Example: "2:5:6" becomes ["2", "5", "6"]. A missing draw, or any count other
                // than three, keeps the previous faces, which start as three ones.
                dice = response.houseDraw.orEmpty().split(":").takeIf { it.size == 3 } ?: dice
                // Three of a kind is checked first, ignoring case, so it gives 3 even when
                // winStatus is true. A null winStatus counts as a loss.
                decision = when {
                    response.houseDrawDecision.equals(TRIPLE, true) -> 3
                    response.winStatus == true -> 1
                    else -> 2
                }
                newRoundClick = false
                binding?.gameHeader?.setBackImageVisible(View.INVISIBLE)
                // The roll starts before updateWallet is raised and the wallet requested. That way
                // the wallet response that follows goes into onWallet's delayed result path.
                onResumeDice()
                updateWallet = true
                availableViewModel.walletInfo()
            }
            Status.FAILED -> {
                isClickable(true)
                // The location refusal codes open the activity's permission dialog and tell it
                // whether the refusal is permanent; nothing shows when the activity is not a
                // GameMainActivity. Any other failure shows the server's message, or else a
                // network or general failure text, depending on whether a network error came back.
                when (val code = state.error?.code) {
                    GPS_DENIED_PERMANENTLY, GPS_DENIED ->
                        (activity as? GameMainActivity)?.showGPSPermissionDialog(code == GPS_DENIED_PERMANENTLY)
                    else -> showError(
                        state.error?.error?.message ?: getString(
                            if (state.networkError != null) R.string.evenodd_network_error else R.string.evenodd_bet_failed,
                        ),
                    )
                }
            }
        }
    }

    private fun setClickListeners() {
        val binding = binding ?: return
        binding.selectEvenBtn.setOnClickListener { pick(EVEN) }
        binding.selectOddBtn.setOnClickListener { pick(ODD) }
        binding.rebetBtn.setOnClickListener { rebet() }
        binding.newRoundBtn.setOnClickListener { newRound() }
        binding.gameHeader.setBackListener { activity?.finish() }
        binding.gameHeader.setNavigationListener { binding.drawerLayout.openDrawer(GravityCompat.END) }
        binding.betchipContainer.setChipListener({ chip -> availableViewModel.setBetAmountFromBetChipContainer(chip) }, {})
        // Only drags by the user reach the view model, so setConfiguration moving the slider does
        // not write the stake back.
        binding.chipSlider.setAmountChangeListener({ amount, fromUser ->
            if (fromUser) availableViewModel.setBetAmountFromSlider(amount)
        }, {}, {})
        isClickable(false)
    }

    private fun initHamburgerMenu() {
        val menu = listOf(
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.how_to_play_cms), getString(R.string.evenodd_how_to_play_menu)),
                R.drawable.sg_rush_menu_how_to_play, null, { showHowToPlay() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, getString(R.string.dravenor_menu), R.drawable.sg_rush_menu_game_limits, null, { showDraveNor() },
                false, null, null, null, null,
            ),
        )
        // The logout entry only closes the drawer. The nickname comes from the VelraVioManager
        // user and may be null.
        binding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                soundViewModel, R.string.evenodd_name, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { binding?.drawerLayout?.closeDrawers() },
            ),
            requireActivity(),
        )
    }

    /**
     * Opens the how-to-play dialog full screen and returns it.
     */
    fun showHowToPlay(): SGHowToPlayEvenOdd =
        SGHowToPlayEvenOdd(requireActivity()).initDialog("", {}, R.drawable.evenodd_bet_history_bg, 0).fullDialog()

    private fun showDraveNor() {
        val activity = activity ?: return
        // A new dialog is built each time it opens. Its two fetch callbacks tag requests VIEW_MORE
        // or ARCHIVE_MORE, and the DraveNor observer reads that tag back from the paging data to
        // place the rows.
        draveNor = DraveNor(activity, "Even-Odd")
            .setDraveNorFetchRequest { offset, limit -> draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit ->
                draveNorViewModel.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE)
            }
            .fullDialog()
            .setEvenOddAdapter(null, DraveNorAdapter(activity))
            .callService()
        // Dismissing clears the items, but the field keeps pointing at the dismissed dialog until
        // the next opening.
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
    }

    /** Asks to confirm a bet of the stake on [choice], unless the stake is refused (the refusal is shown). */
    private fun pick(choice: String) {
        val config = availableViewModel.getAmountConfig()
        val refusal = stakeRefusal(config)
        if (refusal != null) {
            // Example: a stake of 5 with a minimum of 10 shows evenodd_min_stake quoting 10. For
            // the no-stake refusal, refusalLimit falls through to the wallet balance.
            showError(getString(refusal, currency, AmountFormat.amountDisplay(refusalLimit(refusal, config))))
            return
        }
        binding?.errorText?.visibility = View.GONE
        val amount = config.betAmount
        val gift = availableViewModel.giftAppliedDetail.value
        // The request, gift included, is built before the dialog opens, so the confirmed bet
        // matches the text the dialog showed.
        val request = PlaceBetRequest(choice, amount, currency, gift?.giftItem?.giftId, gift?.amount, false)
        val label = getString(if (choice == EVEN) R.string.evenodd_even else R.string.evenodd_odd)
        // The second text is the same message with the literal _AMOUNT_ where the amount would go.
        SGConfirmDialogFragment.newInstance(
            soundViewModel, "Even-Odd", "place bet", null,
            getString(R.string.evenodd_confirm_txt, CMSUpdate.getCurrencySymbol(currency), AmountFormat.amountDisplay(amount), label),
            getString(R.string.evenodd_confirm_txt, CMSUpdate.getCurrencySymbol(currency), "_AMOUNT_", label),
            CMSUpdate.findValue(getString(R.string.confirm_btn_cms), getString(R.string.confirm_bet), null),
            CMSUpdate.findValue(getString(R.string.cancel_btn_cms), getString(R.string.cancel_bet), null),
            { confirmed ->
                activity?.supportFragmentManager?.popBackStack()
                // The back stack is popped on either answer, and only a confirmation places the
                // bet.
                if (confirmed) placeBet(request)
            },
            {},
        ).show(requireActivity(), SGConfirmDialogFragment.TAG)
    }

    private fun placeBet(request: PlaceBetRequest) {
        // Recorded before sending, so rebet repeats it even when this attempt fails.
        lastRequest = request
        // When GPS is required, the activity is passed along for the location step; otherwise the
        // plain call is made.
        if (GPSProvider.gpsRequired()) placeBetViewModel.placeBetWithGPS(request, activity) else placeBetViewModel.placeBet(request)
    }

    /** The same pick and stake again, after a throw. */
    private fun rebet() {
        // The copy drops gpsData, and placeBet then chooses the GPS path again. No confirm dialog
        // is shown.
        val request = lastRequest?.copy(gpsData = null) ?: return
        binding?.eoRoundResult?.visibility = View.GONE
        binding?.evenoddnew?.visibility = View.GONE
        placeBet(request)
    }

    private fun newRound() {
        newRoundClick = true
        binding?.eoRoundResult?.visibility = View.GONE
        binding?.evenoddnew?.visibility = View.GONE
        isClickable(true)
    }

    /**
     * The amount the refusal message quotes: the minimum, the maximum, or else the wallet balance,
     * which also covers the no-stake case.
     */
    private fun refusalLimit(refusal: Int, config: AvailableViewModel.AmountConfigInfo): Double = when (refusal) {
        R.string.evenodd_min_stake -> config.minAmount
        R.string.evenodd_max_stake -> config.maxAmount
        else -> config.walletBalance
    }

    /** Whether the picks, the chips and the slider take taps. */
    fun isClickable(clickable: Boolean) {
        val binding = binding ?: return
        binding.selectEvenBtn.isEnabled = clickable
        binding.selectOddBtn.isEnabled = clickable
        // Disabled chips are also dimmed to half opacity. The rebet and new-round buttons are not
        // touched here.
        binding.betchipContainer.enableDisableChipContainer(clickable, if (clickable) 1.0f else 0.5f)
        binding.chipSlider.seekBarEnable(clickable)
    }

    private fun showError(message: String) {
        binding?.errorText?.text = message
        // The message stays until a later pick passes the stake checks and hides it.
        binding?.errorText?.visibility = View.VISIBLE
    }

    /** The die face of [face] ("1" to "6"); any other value is the game's own face. */
    fun getDiceNumber(face: String): DiceNumber = when (face) {
        "1" -> DiceNumber.ONE
        "2" -> DiceNumber.TWO
        "3" -> DiceNumber.THREE
        "4" -> DiceNumber.FOUR
        "5" -> DiceNumber.FIVE
        "6" -> DiceNumber.SIX
        else -> DiceNumber.SPORTY
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only forwards the call; the qualified super names which supertype's implementation is
        // meant.
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        onPause = true
        super.onPause()
    }

    override fun onDestroyView() {
        // The confetti and the dialog are released while the binding still exists. The binding is
        // cleared after super, so nothing later reaches the old view.
        binding?.viewKonfetti?.reset()
        draveNor?.dismiss()
        super.onDestroyView()
        binding = null
    }

    companion object {
        /**
         * Used both as the request's choice and to pick the confirm label.
         */
        const val EVEN = "EVEN"
        const val ODD = "ODD"
        private const val TRIPLE = "TRIPLE"
        /**
         * The wait after the post-bet wallet response before the result is shown.
         */
        private const val ROLL_MILLIS = 2000L

        /** The view model's codes for a refused location permission (permanently, this once). */
        private const val GPS_DENIED_PERMANENTLY = 123450
        private const val GPS_DENIED = 123451

        fun newInstance(gameDetails: GameDetails): EvenOddFragment = EvenOddFragment().apply { this.gameDetails = gameDetails }

        /**
         * Why a bet of the stake is refused (the message's string), or null when it may be placed: no stake, under the
         * game's minimum, over its maximum, or over the balance.
         */
        fun stakeRefusal(config: AvailableViewModel.AmountConfigInfo): Int? = when {
            // The checks run in this order and the first match wins. Example: a stake of 600 with
            // a maximum of 500 and a balance of 100 reports the maximum, not the balance.
            config.betAmount <= 0.0 -> R.string.evenodd_place_a_stake
            config.betAmount < config.minAmount -> R.string.evenodd_min_stake
            config.betAmount > config.maxAmount -> R.string.evenodd_max_stake
            config.betAmount > config.walletBalance -> R.string.evenodd_insufficient_balance
            else -> null
        }
    }
}

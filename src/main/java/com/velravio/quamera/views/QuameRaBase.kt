/*
 * Provides the shared screen machinery of the game, which a subclass finishes through the abstract
 * hooks at the end. onCreateView inflates the binding and opens the preferences, and onViewCreated
 * sizes fit and builds the click actions and the side menu. startQuameRa sends the starting calls,
 * and their answers come back through the observers that observeApiResponses registers. If the
 * game has no name, the availability answer leads to validateUser, and that answer sets userValid
 * and calls onUserValidated. The stake lives in fhViewModel's userBetAmount and userWalletBalance,
 * which the chips adapter and the gift dialog read. mBinding is null once the view is gone, so
 * every view access goes through safe calls.
 */
package com.velravio.quamera.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.cms.viewmodel.CMSViewModel
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.components.SGHamburgerMenu
import com.velravio.commons.models.GiftItem
import com.velravio.commons.models.LeftMenuButton
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.ErrorHandler
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.GameMainActivity
import com.velravio.evenodd.remote.models.ChatRoomResponse
import com.velravio.evenodd.remote.models.WalletInfo
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.pelnobex.remote.models.DetailResponse
import com.velravio.quamera.network.GameAnalytics
import com.velravio.quamera.network.models.FHIsAvailable
import com.velravio.quamera.network.models.FHUserDataResponse
import com.velravio.quamera.utils.ViewPercentHelper
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.getScreenHeight
import com.velravio.quamera.utils.getScreenWidth
import com.velravio.quamera.utils.objects.KNIFE
import com.velravio.quamera.viewmodels.GameChatExitViewModel
import com.velravio.quamera.viewmodels.QuameRaViewModel
import com.velravio.quamera.views.dravenor.FHuntDraveNorListAdapter
import com.velravio.quamera.views.chips.adapter.FHuntBetChipColors
import com.velravio.quamera.views.chips.adapter.FHuntBetChipsAdapter
import com.velravio.quamera.views.chips.adapter.FHuntDraveNorCallbacks
import com.velravio.quamera.views.fbg.FHuntFbgCallbacks
import com.velravio.quamera.views.fbg.dialog.FHuntFbgDialog
import com.velravio.quamera.views.howto.FHuntHowToPlay
import com.velravio.sglibrary.databinding.FragmentFruitHuntBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.GotoTarget

/**
 * Fruit hunt's screen without the game itself: the layout, the view models, the calls that start
 * a game (configuration, availability, user, wallet, chat, CMS), the stake chips, the side menu,
 * the free-bet gift box and the error dialogs. QuameRaFragment adds the knife, the fruits and the
 * rounds.
 */
abstract class QuameRaBase : Fragment(), GameMainActivity.GameFragment {

    /**
     * Set in onCreateView and cleared after super.onDestroyView, so a network answer that arrives
     * after the view is gone touches no views.
     */
    var mBinding: FragmentFruitHuntBinding? = null
    /**
     * Its name sets the sound game name, the CMS page, the chat room and the exit list; when it or
     * its name is null, startQuameRa asks for the game's availability instead.
     */
    var gameDetails: GameDetails? = null

    /** The view models' owner: this fragment (fragment-scoped) or its activity (activity-scoped). */
    private val thisOwner = QuameRaBaseSpecialInlinedViewModelsDefault1(this)
    /**
     * Resolved only when fhViewModel is first read; LazyThreadSafetyMode.NONE does no locking, so
     * that first read has to come from one thread, as fragment callbacks do.
     */
    private val fhOwner = lazy(LazyThreadSafetyMode.NONE, QuameRaBaseSpecialInlinedViewModelsDefault2(thisOwner)::invoke)
    /**
     * createViewModelLazy takes the store, extras and factory producers in that order; all three
     * resolve through fhOwner, so the model is kept in that owner's store.
     */
    val fhViewModel: QuameRaViewModel by createViewModelLazy(
        QuameRaViewModel::class, QuameRaBaseSpecialInlinedViewModelsDefault3(fhOwner)::invoke,
        QuameRaBaseSpecialInlinedViewModelsDefault14(null, fhOwner)::invoke,
        QuameRaBaseSpecialInlinedViewModelsDefault10(this, fhOwner)::invoke,
    )
    private val chatOwner = lazy(
        LazyThreadSafetyMode.NONE,
        QuameRaBaseSpecialInlinedViewModelsDefault12(QuameRaBaseSpecialInlinedViewModelsDefault11(this))::invoke,
    )
    /**
     * Same pattern with its own owner chain; its chatRoom and exitGamesData flows are collected in
     * observeApiResponses.
     */
    val gameChatExitViewModel: GameChatExitViewModel by createViewModelLazy(
        GameChatExitViewModel::class, QuameRaBaseSpecialInlinedViewModelsDefault13(chatOwner)::invoke,
        QuameRaBaseSpecialInlinedViewModelsDefault14(null, chatOwner)::invoke,
        QuameRaBaseSpecialInlinedViewModelsDefault15(this, chatOwner)::invoke,
    )
    private val cmsOwner = lazy(
        LazyThreadSafetyMode.NONE,
        QuameRaBaseViewModelsDefault7(QuameRaBaseViewModelsDefault6(this)::invoke)::invoke,
    )
    /**
     * Same pattern again; startQuameRa hands it to the progress meter's CMS call.
     */
    internal val cmsViewModel: CMSViewModel by createViewModelLazy(
        CMSViewModel::class, QuameRaBaseViewModelsDefault8(cmsOwner)::invoke,
        QuameRaBaseViewModelsDefault9(null, cmsOwner)::invoke, QuameRaBaseViewModelsDefault5(this, cmsOwner)::invoke,
    )
    /**
     * Unlike the three above, it is given the fragment itself rather than a lazy owner; it gets
     * the game name in onViewCreated and is passed to the side menu and the error dialogs.
     */
    val soundViewModel: SoundViewModel by createViewModelLazy(
        SoundViewModel::class, QuameRaBaseSpecialInlinedActivityViewModelsDefault1(this)::invoke,
        QuameRaBaseSpecialInlinedActivityViewModelsDefault2(null, this)::invoke,
        QuameRaBaseSpecialInlinedActivityViewModelsDefault3(this)::invoke,
    )

    /** The screen's proportions (fruit sizes, paths, the knife) once the view is laid out. */
    val fit = ViewPercentHelper()
    /**
     * Opened in onCreateView under PREFERENCES and holds the onboarding flag and the
     * fixed-coefficient toggle; when it is null, the menu toggle starts off.
     */
    var preferences: SharedPreferences? = null
    /**
     * Every use is a safe call, so chip clicks, how-to-play openings and toggles are reported only
     * while it is set.
     */
    var bAnalyticsHelper: GameAnalytics? = null
    var exitGameDetails: ArrayList<GameDetails> = arrayListOf()

    var isChatAvailable = false
    var roomId = ""
    var botId = ""
    var recheckCount = 0

    /** Whether the game's configuration has been asked for (music and onboarding wait for it). */
    var detailApiCalled = false
    /** The lane the player picked last: -1 left, 0 centre, 1 right. */
    var knifeDirection = 0
    /** What the last round paid over its stake. */
    var earning = 0.0
    /** The configuration's default stake. */
    var mDefaultAmount = 0.0
    /**
     * Filled by setBetContainer and 0.0 until then; the bounds go to the chips adapter and the
     * gift dialog.
     */
    private var minAmount = 0.0
    private var maxAmount = 0.0
    /**
     * Set from each successful wallet answer and put before the balance text.
     */
    private var currency = ""
    /**
     * False until onResponseIsUserValid accepts the player; onActivityResume refreshes only when
     * it is true.
     */
    private var userValid = false
    private var shouldResume = false
    /**
     * Null until the configuration arrives; each call to setBetContainer builds a new adapter and
     * puts it on the list.
     */
    private var chipsAdapter: FHuntBetChipsAdapter? = null
    private val chipColors = FHuntBetChipColors()
    private val errorHandler = ErrorHandler()
    /**
     * Replaced by every successful promotional-data answer; it decides the gift box's visibility
     * and the dialog's items.
     */
    private var gifts: List<GiftItem> = emptyList()
    private var fbgDialog: FHuntFbgDialog? = null
    /**
     * Built by showDraveNor and dismissed in onDestroyView; pages reach it through the observer in
     * observeApiResponses.
     */
    private var draveNor: DraveNor? = null
    /** The offset and limit of the bet history's page asked for last. */
    private var draveNorPage = 0 to 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the container only gives layout parameters.
        val binding = FragmentFruitHuntBinding.inflate(inflater, container, false)
        mBinding = binding
        preferences = context?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Measured before the subclass's initUiClickActions runs, so the proportions are ready
        // when it needs them.
        fit.setup(getScreenWidth(), getScreenHeight())
        gameDetails?.name?.let { soundViewModel.setGameName(it) }
        initUiClickActions()
        // The menu reads the fixed-coefficient flag once, here; later toggles write the
        // preferences themselves.
        initHamburgerMenu()
    }

    /** Follows the answers of the calls that start a game: CMS, availability, user, wallet, configuration, chat, exit games. */
    internal fun observeApiResponses() {
        // Every observer is bound to viewLifecycleOwner and stops with the view; calling this
        // twice for one view adds a second observer to each source and handles each answer twice.
        setupCmsData()
        observeGameAvailable()
        observeUserValid()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's scope and cancelled with it; each wallet state is handed to
            // observeWalletInfo.
            fhViewModel.walletDetailsData.collect { observeWalletInfo(it) }
        }
        fhViewModel.observeGameDetails().observe(viewLifecycleOwner) { onBetChipStateLoaded(it) }
        // With no history dialog open, draveNor is null and the page states are dropped.
        fhViewModel.observeDraveNor().observe(viewLifecycleOwner) { state ->
            when (state?.status) {
                Status.RUNNING -> draveNor?.setLoading(true)
                Status.SUCCESS -> {
                    val response = state.data ?: return@observe
                    draveNor?.setLoading(false)
                    // The empty state shows only when a page is empty and the list has no rows
                    // yet: an empty page at offset 20 with 20 rows on screen keeps those rows.
                    if (response.data.isNullOrEmpty() && draveNor?.recyclerView?.childCount == 0) draveNor?.setNoRecords(true)
                    // draveNorPage holds the offset and limit the dialog asked for last, so each
                    // page goes where it was requested, along with the server's total.
                    draveNor?.setFruitViewMoreItem(
                        response.data?.toMutableList(), response.total, draveNorPage.first, draveNorPage.second, PagingFetchType.VIEW_MORE,
                    )
                }
                Status.FAILED -> draveNor?.setLoading(false)
                null -> Unit
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Only the outer LoadingState class is checked at runtime; the type arguments are not.
            @Suppress("UNCHECKED_CAST")
            gameChatExitViewModel.chatRoom.collect { onChatStateLoaded(it as LoadingState<HTTPResponse<List<ChatRoomResponse?>?>?>?) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            gameChatExitViewModel.exitGamesData.collect { handleExitRecommendations(it) }
        }
    }

    /** Starts a game: the configuration, the wallet, the chat room, the exit recommendations and the game's CMS page (then availability, then the user). */
    open fun startQuameRa() {
        // Set before any answer returns.
        detailApiCalled = true
        fhViewModel.getGameDetails()
        fhViewModel.walletInfo()
        loadPromotionalGifts()
        // The language falls back to "en" when the manager has none.
        gameDetails?.name?.let {
            mBinding?.progressMeterComponent?.callCMSAPI(cmsViewModel, arrayListOf(it), it, VelraVioManager.getInstance().languageCode ?: "en")
            gameChatExitViewModel.getChatRoom(it)
            gameChatExitViewModel.getExitGamesList(it)
        } ?: fhViewModel.getIsGameAvailable()
        // Starts the delayed hiding of the progress bar in the fragment's scope.
        doInBackground { hideProgressBarAfterDelay() }
    }

    /** The player is valid: the game goes on (its socket). */
    open fun onUserValidated() = Unit

    /** Back in the game: a valid player's game data is refreshed. */
    override fun onActivityResume() {
        // Before validation succeeds, coming back to the game refreshes nothing.
        if (isUserValid()) onUserValid()
    }

    internal fun onResponseIsGameAvailable(state: LoadingState<HTTPResponse<FHIsAvailable>>) {
        // Only an explicit false blocks the game: a missing body or a null flag still goes on to
        // validateUser.
        if (state.data?.data?.isGameAvailable == false) {
            showErrorResult(activity, ResultWrapper.GenericError(8002, null))
        } else {
            fhViewModel.validateUser()
        }
    }

    internal fun onResponseIsUserValid(state: LoadingState<HTTPResponse<FHUserDataResponse>>) {
        // A missing user body returns without changing userValid or calling onUserValidated.
        val user = state.data?.data ?: return
        // Only an explicit false rejects the player; a null isAllowedToPlay counts as allowed.
        if (user.isAllowedToPlay == false) {
            setUserValid(false)
            showErrorResult(activity, ResultWrapper.GenericError(-2, state.data))
            return
        }
        setUserValid(true)
        onUserValidated()
    }

    internal fun onWalletInfoReceived(state: LoadingState<HTTPResponse<WalletInfo>>) {
        // Running and failed states keep the balance already shown.
        if (state.status != Status.SUCCESS) return
        val wallet = state.data?.data ?: return
        currency = wallet.currency.orEmpty()
        // A null balance is stored as 0.0, but the chips adapter below still gets the raw value.
        fhViewModel.userWalletBalance.value = wallet.balance ?: 0.0
        mBinding?.walletTextView?.visibility = View.VISIBLE
        mBinding?.walletTextView?.text = "$currency ${AmountFormat.amountDisplay(wallet.balance ?: 0.0)}"
        chipsAdapter?.toggleSelectedBackground(selectedChipIndex(), true, wallet.balance)
    }

    /** The stake chips from the game's configuration; the default stake is selected. */
    internal fun setBetContainer(details: DetailResponse) {
        // Each missing bound becomes 0.0.
        mDefaultAmount = details.defaultAmount ?: 0.0
        minAmount = details.minAmount ?: 0.0
        maxAmount = details.maxAmount ?: 0.0
        // A stake the player has already picked survives a reload: 5.0 stays 5.0, and only 0.0
        // takes the default.
        if (fhViewModel.userBetAmount.value == 0.0) fhViewModel.userBetAmount.value = mDefaultAmount
        // Each configured chip value is given its colours by chipColors; a missing list gives no
        // chips.
        val chips = ArrayList(details.betChipList.orEmpty().map { chipColors.getChipFor(it) })
        // The adapter starts from the current stake and the configured bounds; its callback below
        // is the only place a chip click changes the stake.
        chipsAdapter = FHuntBetChipsAdapter(fhViewModel.userBetAmount.value, chips, minAmount, maxAmount, object : FHuntDraveNorCallbacks {
            override fun onChipSelected(amount: Double) {
                fhViewModel.userBetAmount.value = amount
                chipsAdapter?.updateSelectedAmount(amount)
                chipsAdapter?.toggleSelectedBackground(selectedChipIndex(), true, fhViewModel.userWalletBalance.value)
                // every chip is drawn anew: the ring moves from the chip selected before to this one
                chipsAdapter?.notifyDataSetChanged()
                bAnalyticsHelper?.chipClicked(amount)
                updateStakeText()
            }
        })
        mBinding?.fhcChips?.rvBetChips?.adapter = chipsAdapter
        // Before the wallet answers, the balance here may be null; onWalletInfoReceived toggles
        // the chip again with the real balance.
        chipsAdapter?.toggleSelectedBackground(selectedChipIndex(), true, fhViewModel.userWalletBalance.value)
        updateStakeText()
    }

    private fun selectedChipIndex(): Int = 0

    private fun updateStakeText() {
        // The trim drops the leading space when there is no CMS title, leaving only the amount.
        mBinding?.fhcChips?.tvSelectStakes?.text =
            "${fhViewModel.chipTitle.value.orEmpty()} ${AmountFormat.amountDisplay(fhViewModel.userBetAmount.value)}".trim()
    }

    /** The stake chips' list. */
    internal fun setupBetChipSlider() {
        // Horizontal and not reversed; the adapter is set later, in setBetContainer.
        mBinding?.fhcChips?.rvBetChips?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Back to the configuration's default stake. */
    internal fun resetChipToDefault() {
        // Sets the stake and the adapter's selection without a notifyDataSetChanged, unlike
        // onChipSelected.
        fhViewModel.userBetAmount.value = mDefaultAmount
        chipsAdapter?.updateSelectedAmount(mDefaultAmount)
        updateStakeText()
    }

    internal fun showSlider() {
        mBinding?.fhcChips?.root?.visibility = View.VISIBLE
    }

    internal fun hideSlider() {
        // INVISIBLE keeps the chips' space, so the layout does not shift.
        mBinding?.fhcChips?.root?.visibility = View.INVISIBLE
    }

    internal fun enableSlider() {
        mBinding?.fhcChips?.scrollBlocker?.visibility = View.GONE
        // Marks the slider as movable again; disableSlider does not set the state, so callers set
        // 1 themselves.
        fhViewModel.uiChangeSliderState(0)
    }

    internal fun disableSlider(hide: Boolean) {
        // Shows the scroll blocker, and also hides the chips when hide is true.
        mBinding?.fhcChips?.scrollBlocker?.visibility = View.VISIBLE
        if (hide) hideSlider()
    }

    internal fun setListenerToUpdateScrollValue() = Unit

    /** The free-bet gift box: shown while the player has gifts, and selectable ([enable]). */
    internal fun enableFbg(enable: Boolean) {
        // With no gifts the box is gone whatever enable says; enable sets only whether it is
        // selectable.
        mBinding?.fhcBetFbg?.root?.visibility = if (gifts.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding?.fhcBetFbg?.root?.isEnabled = enable
    }

    internal fun disableFbg() {
        // Keeps the box visible and makes it unselectable; hideFbg removes it instead.
        mBinding?.fhcBetFbg?.root?.isEnabled = false
    }

    internal fun hideFbg() {
        mBinding?.fhcBetFbg?.root?.visibility = View.GONE
    }

    internal fun resetFbgToastState() {
        mBinding?.giftToastBar?.visibility = View.GONE
    }

    /** The free-bet gift sheet: the gift box opens it on the player's gifts; a gift picked there pays the next throw. */
    internal fun setupFbgDialog() {
        // Each call builds a new dialog, replaces the box's click listener and adds another
        // promotional-data observer.
        val dialog = FHuntFbgDialog()
        fbgDialog = dialog
        dialog.setCallback(object : FHuntFbgCallbacks {
            // The gifts and bounds are read when the dialog becomes visible, so it shows the
            // latest ones.
            override fun onDialogVisible() = dialog.setGiftItems(gifts, minAmount, maxAmount)

            override fun onDialogClosed() = Unit

            override fun onGiftUseClicked(gift: GiftItem) {
                // onCollisionDetected reads mSelectedGift for the bet's giftId, so the next hit is
                // placed on this gift.
                fhViewModel.mSelectedGift = gift
                fhViewModel.mGiftAmount = gift.curBal
                fhViewModel.setFbgMode()
                mBinding?.fhcBetFbg?.tvGiftAmount?.text = AmountFormat.amountDisplay(gift.curBal)
                dialog.dismiss()
            }
        })
        mBinding?.fhcBetFbg?.root?.setOnClickListener {
            // The isAdded check stops a second show while the sheet is already attached.
            if (it.isEnabled && gifts.isNotEmpty() && !dialog.isAdded) dialog.show(childFragmentManager, FBG_DIALOG)
        }
        fhViewModel.observePromotionalData().observe(viewLifecycleOwner) { state ->
            if (state.status != Status.SUCCESS) return@observe
            gifts = state.data?.data?.entityList.orEmpty()
            // An empty list hides the box; a non-empty one shows it and makes it selectable.
            if (gifts.isEmpty()) hideFbg() else enableFbg(true)
        }
    }

    /** The first game shows the onboarding until the player closes how to play; true while it is due. */
    internal fun onBoardingImageVisibility(context: Context?): Boolean {
        // With no preferences the onboarding counts as shown and this returns true.
        val shown = preferences?.getBoolean(ONBOARDING_SHOWN, false) ?: true
        if (!shown && context is Activity) {
            // The flag is saved before the dialog opens, so the onboarding appears only once; this
            // path returns false, and every other path returns true.
            preferences?.edit()?.putBoolean(ONBOARDING_SHOWN, true)?.apply()
            showHowToPlay(context, true) {}
            return false
        }
        return true
    }

    /** Whether the free-bet gift waits for the onboarding to end. */
    internal fun pauseFBGForOnboarding(context: Context): Boolean =
        preferences?.getBoolean(ONBOARDING_SHOWN, false) != true

    internal fun showHowToPlay(activity: Activity?, fromOnboarding: Boolean, onClose: () -> Unit) {
        // Without an activity nothing opens and nothing is reported.
        activity ?: return
        // Reports whether the player opened it from the menu rather than from the onboarding.
        bAnalyticsHelper?.openHowToPlay(!fromOnboarding)
        // onClose runs when the dialog is dismissed.
        FHuntHowToPlay(activity).apply { setOnDismissListener { onClose() } }.showDialog()
    }

    /** The player's bets in the platform's history dialog, a page at a time (fruit hunt keeps no archive). */
    fun showDraveNor(): DraveNor? {
        val activity = activity ?: return null
        draveNor = DraveNor(activity, "Fruit Hunt")
            .setDraveNorFetchRequest { offset, limit ->
                draveNorPage = offset to limit
                fhViewModel.getDraveNor(offset, limit)
            }
            .fullDialog()
            .setQuameRaAdapter(null, FHuntDraveNorListAdapter(activity))
            .callService()
        // Dismissing only clears the rows; the field keeps the dialog until the next showDraveNor.
        draveNor?.setOnDismissListener { draveNor?.clearItems() }
        return draveNor
    }

    internal fun updateTextsInViews() {
        // Each text comes from the CMS and falls back to the local string.
        mBinding?.fhcToolbar?.tvGameName?.text = getCmsText(R.string.about_fruit_hunt_cms, R.string.about_fruit_hunt)
        mBinding?.fhcResults?.tvConnecting?.text = getCmsText(R.string.fh_connecting_cms, R.string.fh_connecting)
    }

    /** The game's CMS pages are in: the progress meter is full. */
    internal fun progressMeterImplement() {
        mBinding?.progressMeterComponent?.updateProgressBar(100)
    }

    internal fun updateProgressMeter(done: Boolean) {
        // False leaves the meter as it is; only true hides it.
        if (done) mBinding?.progressMeterComponent?.visibility = View.GONE
    }

    private fun initHamburgerMenu() {
        // Two plain entries and one toggle, whose initial state comes from the saved flag; the
        // toggle saves the new value, reports it and hands it to the subclass.
        val menu = listOf(
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.how_to_play_cms), getString(R.string.fh_how_to_play)),
                R.drawable.fh_menu_how_to_play, null, { showHowToPlay(activity, false) {} }, false, null, null, null, null,
            ),
            LeftMenuButton(
                0, CMSUpdate.findValue(getString(R.string.bet_history_cms), getString(R.string.pr_bet_history), null),
                R.drawable.wd_menu_history, null, { showDraveNor() }, false, null, null, null, null,
            ),
            LeftMenuButton(
                1, getString(R.string.fh_fixed_coefficient), R.drawable.fh_menu_fixed_coefficient, null, {}, true,
                preferences?.getBoolean(FIXED_CO_EFF, false) ?: false, null, null,
            ) { isFixed ->
                preferences?.edit()?.putBoolean(FIXED_CO_EFF, isFixed)?.apply()
                bAnalyticsHelper?.fixedCoEffToggle(isFixed)
                onFixedCoEfficientChanged(isFixed)
            },
        )
        // The menu's log-out entry only closes the drawer, and its exit entry opens the deposit
        // page.
        mBinding?.hamburgerMenu?.setup(
            SGHamburgerMenu.SetUpDetails(
                soundViewModel, R.string.about_fruit_hunt, null, VelraVioManager.getInstance().user?.nickname, menu,
                logOut = { closeSideMenu() },
                exit = { onAddMoneyClick() },
            ),
            requireActivity(),
        )
    }

    internal fun closeSideMenu() {
        mBinding?.drawerLayout?.closeDrawers()
    }

    /** The side menu is greyed out while the fixed coefficient is being changed. */
    internal fun updateSideMenuState(updating: Boolean) {
        mBinding?.hamburgerMenu?.alpha = if (updating) 0.5f else 1f
        // Dimmed and disabled together, so a half-transparent menu takes no taps.
        mBinding?.hamburgerMenu?.isEnabled = !updating
    }

    internal fun onHamburgerClick() {
        // The drawer opens only while the toolbar's hamburger icon is fully opaque; a dimmed icon
        // makes the tap do nothing.
        if (mBinding?.fhcToolbar?.ivHamburger?.alpha == 1.0f) mBinding?.drawerLayout?.openDrawer(GravityCompat.START)
    }

    internal fun onBackClick() {
        activity?.finish()
    }

    internal fun onAddMoneyClick() {
        VelraVioManager.getInstance().gotoElneTia(GotoTarget.Deposit, null)
    }

    internal fun hideChatIcon() {
        mBinding?.fhcToolbar?.ivChat?.visibility = View.GONE
    }

    internal fun showChatIcon() {
        mBinding?.fhcToolbar?.ivChat?.visibility = View.VISIBLE
    }

    /** Whether the player has left the game for its chat (the game then keeps its state). */
    internal fun isChatActivityOpened(): Boolean = shouldResume

    internal fun setShouldResume(resume: Boolean) {
        shouldResume = resume
    }

    internal fun isUserValid(): Boolean = userValid

    internal fun setUserValid(valid: Boolean) {
        userValid = valid
    }

    /** Whether the knife may be thrown (a game is on and the player is valid). */
    internal fun setFire(fire: Boolean) {
        // Only the knife layout's enabled flag changes; its visibility stays as it is.
        mBinding?.fhcKnife?.ivKnifeLayout?.isEnabled = fire
    }

    /** Runs [block] on the screen's scope, after what the main thread is doing now. */
    internal fun doInBackground(block: suspend CoroutineScope.() -> Unit) {
        // lifecycleScope runs on Dispatchers.Main.immediate, so a call from the main thread starts
        // the block at once, up to its first suspension; the fragment's scope can outlive the
        // view.
        lifecycleScope.launch(block = block)
    }

    /** Runs [block] on the main thread. */
    internal fun doOnUI(block: () -> Unit) {
        // Dispatchers.Main always dispatches, so even on the main thread the block runs on a later
        // turn of the loop.
        lifecycleScope.launch(Dispatchers.Main) { block() }
    }

    /** Runs [onSuccess] for a successful call; a failed one shows its error. */
    internal fun handle(status: Status, error: ResultWrapper.GenericError?, onSuccess: () -> Unit) {
        when (status) {
            Status.SUCCESS -> onSuccess()
            // A failure with no error still shows a dialog, using a default GenericError; running
            // states do nothing.
            Status.FAILED -> showErrorResult(activity, error ?: ResultWrapper.GenericError())
            else -> Unit
        }
    }

    /** The error dialog for [error]: exit leaves the game, restart starts it again. */
    internal fun showErrorResult(activity: Activity?, error: ResultWrapper.GenericError?) {
        activity ?: return
        // A finishing activity gets no dialog.
        if (activity.isFinishing) return
        // Restart and try again both run recheckNetworkConnection.
        errorHandler.showErrorDialog(
            activity, soundViewModel, gameDetails?.name.orEmpty(), error,
            onExit = { activity.finish() },
            onRestart = { recheckNetworkConnection() },
            onTryAgain = { recheckNetworkConnection() },
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super<Fragment>.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // The history dialog is closed before the view goes, so it does not stay on screen after
        // the screen is gone.
        draveNor?.dismiss()
        super.onDestroyView()
        mBinding = null
    }

    /**
     * The subclass supplies these: onActivityResume calls onUserValid, and the side menu's toggle
     * calls onFixedCoEfficientChanged.
     */
    abstract fun hideButtons()
    abstract fun resetKnifeMode()
    abstract fun initiateGame()
    abstract fun initUiClickActions()
    abstract fun clearUserConnection()
    abstract fun onUserValid()
    abstract fun onFixedCoEfficientChanged(isFixed: Boolean)

    companion object {
        // The preferences file that holds the two keys below.
        const val PREFERENCES = "fruit_hunt"
        const val ONBOARDING_SHOWN = "ONBOARDING_SHOWN"
        const val FIXED_CO_EFF = "FIXED_CO_EFF"
        const val FBG_DIALOG = "FHuntFbgDialog"
    }
}

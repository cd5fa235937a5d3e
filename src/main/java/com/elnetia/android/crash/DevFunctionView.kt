/*
 * Builds a developer panel as a custom view: once its XML children are inflated, it binds them and
 * wires each button and spinner to a helper in the companion object. The helpers take the view
 * itself and read from it the injected router, serializer and experiment manager and the two
 * callbacks the host supplies. With these they start activities, show fragment dialogs through the
 * host's FragmentManager, open routes, or throw exceptions on purpose. Three spinners act as
 * one-shot pickers that reset to a prompt row, and the destination picker writes a deep link that
 * the open-URL button later routes. A fourth spinner shows and stores the story variant once a
 * lifecycle owner can be found after attachment.
 */
package com.elnetia.android.crash

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDiskIOException
import android.util.AttributeSet
import android.view.Gravity
import android.view.InflateException
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.renvato.app.android.R
import com.renvato.telrarel.TelraRelActivity
import com.renvato.core.presentation.ui.router.model.BirthdayRewardPopupInput
import com.renvato.core.presentation.ui.router.model.GiftReceivedPopupInput
import com.renvato.core.presentation.ui.router.model.WinningDialogPopupInput
import com.renvato.inapp.EldaDexHostActivity
import com.renvato.jackpot.presentation.shared.model.JackpotSharedData
import com.renvato.jackpot.winning.presentation.JackpotWinningDialogFragment
import com.renvato.dravitra.DraviTraActivity
import com.elnetia.android.activity.ChangeRegionActivity
import com.elnetia.plugin.elmelio.activities.MivoRioActivity
import com.elnetia.plugin.elmelio.widget.IntroductionDialog
import com.elnetia.plugin.webcontainer.activities.WebViewActivity
import com.elnetia.plugin.webcontainer.utils.WebPages
import com.elnetia.android.paystack.JumpBankActivity
import dagger.hilt.android.AndroidEntryPoint
import gu.ConfirmDialog
import hj.collectIn
import javax.inject.Inject
import kotlinx.coroutines.launch
import l10.ActivityNavigator
import ns.DialogHelper
import q90.Introduction
import rs.IntentLauncher
import rs.Toaster
import tu.DevFunctionViewBinding
import xj.Destination
import xl.JackpotShareDialogFragment
import y00.UiRouterManager
import os.JsonSerializer
import rn.StoryExperimentManager

/**
 * Hilt generates the Hilt_DevFunctionView base that this class extends, and that base performs the
 * field injection, so the Activity or Fragment that inflates this view must itself be a Hilt entry
 * point. JvmOverloads emits the constructor overloads that the layout inflater calls.
 */
@AndroidEntryPoint
class DevFunctionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Hilt_DevFunctionView(context, attrs, defStyleAttr) {

    /**
     * Invoked by the upgrade-tier button. The host assigns it, and while it is null the button
     * does nothing.
     */
    var onUpgradeTierLevel: (() -> Unit)? = null
    /**
     * Read at click time rather than at inflation, so the host may set it at any point before a
     * dialog button is pressed. When it is null or returns null, every fragment-dialog helper
     * skips its dialog with no message to the user.
     */
    var getSupportManager: (() -> FragmentManager?)? = null

    /**
     * Passed to the three Introduction.Variant values built by the intro dialog helpers.
     */
    @Inject
    lateinit var jsonSerializeService: JsonSerializer

    /**
     * Used by the league link, the URL field and two entries of the web-view spinner. Only
     * openEnteredUrl looks at the Boolean returned by openUrl.
     */
    @Inject
    lateinit var uiRouterManager: UiRouterManager

    /**
     * Both source and sink of the story variant: storyVariants drives the spinner's selection, and
     * setStoryVariant stores the rows the user picks.
     */
    @Inject
    lateinit var storyExperimentManager: StoryExperimentManager

    /**
     * Binding happens here because onFinishInflate runs only after the XML children exist. bind
     * looks the child views up by id, so calling it from the constructor would find none.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val binding = DevFunctionViewBinding.bind(this)

        // Listeners that pass this give the helper the whole DevFunctionView so it can reach
        // fields and callbacks. Listeners that pass it hand over only the clicked View, which the
        // crash helpers ignore anyway.
        binding.changeRegionButton.setOnClickListener { openChangeRegion(this) }
        binding.upgradeTierButton.setOnClickListener { runUpgradeTierLevel(this) }
        // These four throw on purpose. Nothing catches the exception inside the click handler, so
        // it leaves the listener uncaught.
        binding.resourceNotFoundButton.setOnClickListener { crashResourceNotFound(it) }
        binding.diskIoButton.setOnClickListener { crashDiskIo(it) }
        binding.inflateButton.setOnClickListener { crashInflateException(it) }
        binding.unsatisfiedLinkButton.setOnClickListener { crashUnsatisfiedLink(it) }

        // All four intro buttons show the same dialog fragment under the same tag; only the
        // Introduction value passed to it differs.
        binding.introOneButton.setOnClickListener { showIntroDialogOne(this) }
        binding.introTwoButton.setOnClickListener { showIntroDialogTwo(this) }
        binding.introThreeButton.setOnClickListener { showIntroDialogThree(this) }
        binding.introPriceButton.setOnClickListener { showIntroDialogWithPrice(this) }

        binding.winningButton.setOnClickListener { showWinningDialog(this) }
        binding.giftButton.setOnClickListener { showGiftReceivedDialog(this) }

        binding.freeBetButton.setOnClickListener { showFreeBetConfirmDialog(this) }
        binding.freeBetAltButton.setOnClickListener { showFreeBetConfirmDialogAlt(this) }

        val webPageSpinner = binding.webPageSpinner
        val webPages = WebPages.entries
        // Row 0 is a prompt, so row n maps to webPages[n - 1]. For example, row 1 opens the first
        // WebPages entry in declaration order.
        val spinnerData = listOf("Select a WebPage to open") + webPages.map { it.name }
        val webPageSpinnerAdapter = ArrayAdapter(
            webPageSpinner.context,
            R.layout.country_spinner_selected,
            spinnerData
        ).apply {
            setDropDownViewResource(R.layout.country_spinner_selected_in_drop_down)
        }
        webPageSpinner.adapter = webPageSpinnerAdapter

        webPageSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Spinner reports its initial row 0 once it is laid out, and the reset below
                // reports row 0 again. Returning here keeps either report from opening a page.
                if (position == 0) return
                val webPage = webPages[position - 1]
                ActivityNavigator.openWebPage(webPageSpinner.context, webPage)
                // Resetting to the prompt lets the same page be picked twice in a row, since
                // Spinner calls the listener only when the selected position changes.
                webPageSpinner.setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val webViewSpinner = binding.webViewSpinner
        // These labels are matched by their exact text in the when below, so a renamed label has
        // to change in both places.
        val webViewSpinnerData = listOf(
            "Select a WebView based activity to open",
            "TelvoZoPromotionPageFragment",
            "WebViewActivity",
            "JumpBankActivity",
            "VirtualGameActivity",
        )
        val webViewSpinnerAdapter = ArrayAdapter(
            webViewSpinner.context,
            R.layout.country_spinner_selected,
            webViewSpinnerData
        ).apply {
            setDropDownViewResource(R.layout.country_spinner_selected_in_drop_down)
        }
        webViewSpinner.adapter = webViewSpinnerAdapter

        webViewSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // The prompt row matches no branch, so the initial report and the reset just fall
                // through to setSelection.
                when (webViewSpinnerData[position]) {
                    "WebViewActivity" -> {
                        val intent = WebViewActivity.genLaunchIntent(
                            webViewSpinner.context,
                            "https://www.site.example/news/latest"
                        )
                        IntentLauncher.launch(webViewSpinner.context, intent)
                    }
                    "JumpBankActivity" -> {
                        // The URL is passed under the JUMP_URL extra key rather than through a
                        // factory method like the one the WebViewActivity branch uses.
                        val intent = Intent(webViewSpinner.context, JumpBankActivity::class.java)
                        intent.putExtra("JUMP_URL", "https://edition.cnn.com/world/africa")
                        IntentLauncher.launch(webViewSpinner.context, intent)
                    }
                    "VirtualGameActivity" -> {
                        // Router destinations open with a null first argument, as do the openUrl
                        // calls in this view.
                        uiRouterManager.openDestination(null, Destination.VIRTUAL)
                    }
                    "TelvoZoPromotionPageFragment" -> {
                        uiRouterManager.openDestination(null, Destination.AZ_MENU_PROMOTION)
                    }
                }
                // Runs for every row, including the prompt, so the spinner shows the prompt again
                // after each pick.
                webViewSpinner.setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val destinationSpinner = binding.destinationSpinner
        // values() returns a fresh array, and sortWith sorts it in place by name. Because
        // destinationSpinnerData is built from this same sorted array, destinations[position - 1]
        // still matches the tapped row. For example, names B and A become A, B, and row 1 selects
        // A.
        val destinations = Destination.values()
            .apply {
                if (size > 1) {
                    sortWith { o1, o2 -> o1.name.compareTo(o2.name) }
                }
            }
        val destinationSpinnerData = (listOf("Select a Destination to fill in") + destinations.map { it.name })
        val destinationSpinnerAdapter = ArrayAdapter(
            destinationSpinner.context,
            R.layout.country_spinner_selected,
            destinationSpinnerData
        ).apply {
            setDropDownViewResource(R.layout.country_spinner_selected_in_drop_down)
        }
        destinationSpinner.adapter = destinationSpinnerAdapter

        destinationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Same prompt guard as the web-page spinner.
                if (position == 0) return
                val destination = destinations[position - 1]
                binding.urlEditText.setText("football://${destination.deepLinkPath()}")
                destinationSpinner.setSelection(0)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.mivoRioButton.setOnClickListener { mivoRioActivity(this) }
        binding.jackpotWinnerButton.setOnClickListener { showJackpotWinnerDialog(this) }
        binding.jackpotWinnerAltButton.setOnClickListener { showJackpotWinnerDialogAlt(this) }
        binding.jackpotShareButton.setOnClickListener { showJackpotShareDialog(this) }
        binding.jackpotSharePredictionsButton.setOnClickListener { showJackpotShareWithPredictions(this) }
        binding.leagueLinkButton.setOnClickListener { openLeagueAppLink(this) }
        binding.birthdayPopupButton.setOnClickListener { showBirthdayRewardPopup(this) }
        binding.telraRelButton.setOnClickListener { openTelraRel(this) }
        binding.draviTraButton.setOnClickListener { openDraviTra(this) }
        // This helper also takes the binding, so it can read and clear the URL field, and the
        // clicked view, which supplies the context for its toast.
        binding.openUrlButton.setOnClickListener { openEnteredUrl(binding, this, it) }

        setupStoryVariantSpinner(binding)
    }

    /**
     * Each pair holds a spinner label and the value to store, and row 0 carries null. Both
     * directions depend on the list's order: a stored value becomes a row through indexOfFirst,
     * and a row becomes a stored value through variants[position].
     */
    private fun setupStoryVariantSpinner(binding: DevFunctionViewBinding) {
        val variants = listOf(
            "Auto (Firebase)" to null as String?,
            "A - Feature List" to "A",
            "B - Story Multi" to "B",
            "C - Story Single" to "C",
        )

        val adapter = ArrayAdapter(
            context,
            R.layout.country_spinner_selected,
            variants.map { it.first }
        ).apply {
            setDropDownViewResource(R.layout.country_spinner_selected_in_drop_down)
        }
        binding.storyVariantSpinner.adapter = adapter

        // Keep the selection in sync with the stored variant once the view is attached to a window
        if (isAttachedToWindow) {
            // ViewTreeLifecycleOwner.get returns null when neither this view nor any ancestor has
            // an owner set, and in that case the spinner is never synced from the manager.
            ViewTreeLifecycleOwner.get(this)?.let { owner ->
                storyExperimentManager
                    .storyVariants()
                    .collectIn(owner) { variant ->
                        val index = variants.indexOfFirst { it.second == variant }
                        // A value found in the list selects its row, so B selects row 2. null
                        // selects row 0, and a value not in the list gives index -1, which also
                        // falls back to row 0.
                        binding.storyVariantSpinner.setSelection(if (index >= 0) index else 0)
                    }
            }
        } else {
            // Before attachment the view is not yet in the tree that carries the owner, so the
            // lookup waits for the first attach.
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first means the collection starts only once, even if
                    // the view is later detached and attached again.
                    removeOnAttachStateChangeListener(this)
                    ViewTreeLifecycleOwner.get(this@DevFunctionView)?.let { owner ->
                        storyExperimentManager
                            .storyVariants()
                            .collectIn(owner) { variant ->
                                val index = variants.indexOfFirst { it.second == variant }
                                // Same mapping as in the attached branch above, so a change to one
                                // block belongs in both.
                                binding.storyVariantSpinner.setSelection(if (index >= 0) index else 0)
                            }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // Spinner also reports selections made through setSelection, so rows chosen by the sync
        // above are passed back to setStoryVariant as well.
        binding.storyVariantSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Without a lifecycle owner, the pick is dropped rather than stored.
                val owner = ViewTreeLifecycleOwner.get(this@DevFunctionView) ?: return
                // The coroutine runs in the owner's lifecycleScope, which is cancelled when that
                // lifecycle is destroyed.
                owner.lifecycleScope.launch {
                    storyExperimentManager.setStoryVariant(variants[position].second)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * The helpers live in the companion and take the view as an argument, so each one reaches
     * instance state only through that reference.
     */
    companion object {
        private fun openChangeRegion(view: DevFunctionView) {
            val intent = ChangeRegionActivity.newIntent(view.context, null)
            ActivityNavigator.open(view.context, intent)
        }

        private fun runUpgradeTierLevel(view: DevFunctionView) {
            view.onUpgradeTierLevel?.invoke()
        }

        /**
         * Each crash helper ignores its argument and throws a different exception type, so a crash
         * report can be matched to the button that caused it.
         */
        private fun crashResourceNotFound(view: View) {
            throw Resources.NotFoundException()
        }

        private fun crashDiskIo(view: View) {
            throw SQLiteDiskIOException()
        }

        private fun mivoRioActivity(view: DevFunctionView) {
            ActivityNavigator.open(view.context, Intent(view.context, MivoRioActivity::class.java))
        }

        /**
         * The dialog is built before the FragmentManager check, so it is simply discarded when no
         * manager is available.
         */
        private fun showJackpotWinnerDialog(view: DevFunctionView) {
            val dialog = JackpotWinningDialogFragment.create(
                JackpotWinningDialogFragment.Data(
                    title = "Jackpot Winner",
                    amount = 1000000,
                    currencyCode = "7",
                    winningPlayers = 7,
                    isJackpotWinner = true
                )
            )
            view.getSupportManager?.invoke()?.let {
                DialogHelper.show(dialog, view.context, it, "JackpotWinningDialogFragment")
            }
        }

        /**
         * Identical to the previous helper except that isJackpotWinner is false. Both use the same
         * tag.
         */
        private fun showJackpotWinnerDialogAlt(view: DevFunctionView) {
            val dialog = JackpotWinningDialogFragment.create(
                JackpotWinningDialogFragment.Data(
                    title = "Jackpot Winner",
                    amount = 1000000,
                    currencyCode = "7",
                    winningPlayers = 7,
                    isJackpotWinner = false
                )
            )
            view.getSupportManager?.invoke()?.let {
                DialogHelper.show(dialog, view.context, it, "JackpotWinningDialogFragment")
            }
        }

        /**
         * Full winning share data with two predictions. awardTime is taken from the clock on each
         * press.
         */
        private fun showJackpotShareDialog(view: DevFunctionView) {
            val shareData = JackpotSharedData.Winning.FullData(
                jackPotId = "7",
                customer = "Marlo",
                customerAvatar = "https://s.site.example/common/avatar/27.png",
                awardTime = System.currentTimeMillis(),
                jackpotAmount = "GHS 100.99",
                winningPlayers = 1,
                correctNumberOfPredictions = 7,
                predictions = listOf(
                    JackpotSharedData.Winning.FullData.Prediction(
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1"
                    ),
                    JackpotSharedData.Winning.FullData.Prediction(
                        home = "Team C",
                        away = "Team D",
                        correctScore = "4:1"
                    )
                )
            )
            val dialog = JackpotShareDialogFragment.create(shareData)
            view.getSupportManager?.invoke()?.let {
                DialogHelper.show(dialog, view.context, it, "JackpotShareDialogFragment")
            }
        }

        /**
         * Six prediction items with the same teams and scores. They differ only in eventId and in
         * whether both logo URLs are set or both are null; items one and four have null logos.
         * Each item reads the clock on its own, so their matchTime values can differ slightly.
         */
        private fun showJackpotShareWithPredictions(view: DevFunctionView) {
            val shareDataPrediction = JackpotSharedData.Prediction(
                jackPotId = "7",
                jackPotCode = "K77777",
                title = "My Perfect 6 Shots Picks",
                awardTime = System.currentTimeMillis(),
                jackpotAmount = "GHS 100.99",
                description = "Join Perfect 6 Shotss to win big!",
                predictionItems = listOf(
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event1",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = null,
                        awayLogo = null,
                    ),
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event2",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = "https://s.site.example/common/avatar/27.png",
                        awayLogo = "https://s.site.example/common/avatar/27.png",
                    ),
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event3",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = "https://s.site.example/common/avatar/27.png",
                        awayLogo = "https://s.site.example/common/avatar/27.png",
                    ),
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event4",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = null,
                        awayLogo = null,
                    ),
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event5",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = "https://s.site.example/common/avatar/27.png",
                        awayLogo = "https://s.site.example/common/avatar/27.png",
                    ),
                    JackpotSharedData.Prediction.PredictionItem(
                        eventId = "event6",
                        home = "Team A",
                        away = "Team B",
                        correctScore = "2:1",
                        actualScore = "1:2",
                        matchTime = System.currentTimeMillis(),
                        homeLogo = "https://s.site.example/common/avatar/27.png",
                        awayLogo = "https://s.site.example/common/avatar/27.png",
                    )
                ),
            )
            val dialog = JackpotShareDialogFragment.create(shareDataPrediction)
            view.getSupportManager?.invoke()?.let {
                DialogHelper.show(dialog, view.context, it, "JackpotShareDialogFragment")
            }
        }

        /**
         * Hands a fixed app-link URL to the router and ignores the Boolean result.
         */
        private fun openLeagueAppLink(view: DevFunctionView) {
            view.uiRouterManager.openUrl(
                null, "https://www.site.example/gh/applink/league?leagueId=sr:tournament:17"
            )
        }

        /**
         * Builds the popup payload as a JSON string by concatenation. Every inner quote is
         * escaped, and a dropped comma between the pieces would make the string invalid JSON.
         */
        private fun showGiftReceivedDialog(view: DevFunctionView) {
            val data = "{" +
                    "\"from\":0," +
                    "\"bizTypeScope\":[1]," +
                    "\"amount\":9453," +
                    "\"leastOrderAmount\":17," +
                    "\"kind\":3," +
                    "\"_title\":\"Tiiiiitle\"," +
                    "\"_srcCtt\":\"Hint text\"" +
                    "}"
            // Calls context.startActivity directly, unlike the other popup helpers, which go
            // through ActivityNavigator. setFlags replaces any flags newIntent had set with
            // FLAG_ACTIVITY_NEW_TASK alone.
            view.context.startActivity(
                EldaDexHostActivity.newIntent(view.context, GiftReceivedPopupInput(data))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * The payload carries its amounts and ids as JSON strings and bizType as a number.
         */
        private fun showWinningDialog(view: DevFunctionView) {
            val jsonString =
                "{\"totalWinnings\":\"77880\",\"totalStake\":\"7788\",\"percent\":\"87\",\"shortId\":\"123\",\"orderId\":\"456\",\"bizType\":1}"
            // FLAG_ACTIVITY_NEW_TASK allows the activity to start from a Context that is not an
            // Activity.
            ActivityNavigator.open(
                view.context,
                EldaDexHostActivity.newIntent(
                    view.context,
                    WinningDialogPopupInput(jsonString)
                )
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Each builder setter returns the builder, so the chain ends in build. Both button
         * callbacks receive the clicked view and the check box state and report them in a toast.
         */
        private fun showFreeBetConfirmDialog(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val dialog = ConfirmDialog.Builder()
                    .setTitle(view.context.getString(R.string.common_helps__how_to_check_ticket_id_result))
                    .setMessage(view.context.getString(R.string.cashout__partial_cashout_rule), Gravity.LEFT)
                    .setCheckBoxText(view.context.getString(R.string.common_functions__do_not_show_this_again), Gravity.LEFT)
                    .setPositiveButton(view.context.getString(R.string.common_functions__ok)) { clickedView, checked ->
                        Toaster.show(clickedView.context, "CONFIRMED, checked: $checked")
                    }
                    .setNegativeButton(view.context.getString(R.string.common_functions__cancel)) { clickedView, checked ->
                        Toaster.show(clickedView.context, "CANCELLED, checked: $checked")
                    }
                    .build()
                DialogHelper.show(dialog, view.context, it, "CashoutFreeBetConfirmDialog")
            }
        }

        /**
         * Same strings, callbacks and tag as the previous helper, but the message and check box
         * text are centered instead of left-aligned.
         */
        private fun showFreeBetConfirmDialogAlt(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val dialog = ConfirmDialog.Builder()
                    .setTitle(view.context.getString(R.string.common_helps__how_to_check_ticket_id_result))
                    .setMessage(view.context.getString(R.string.cashout__partial_cashout_rule), Gravity.CENTER)
                    .setCheckBoxText(view.context.getString(R.string.common_functions__do_not_show_this_again), Gravity.CENTER)
                    .setPositiveButton(view.context.getString(R.string.common_functions__ok)) { clickedView, checked ->
                        Toaster.show(clickedView.context, "CONFIRMED, checked: $checked")
                    }
                    .setNegativeButton(view.context.getString(R.string.common_functions__cancel)) { clickedView, checked ->
                        Toaster.show(clickedView.context, "CANCELLED, checked: $checked")
                    }
                    .build()
                DialogHelper.show(dialog, view.context, it, "CashoutFreeBetConfirmDialog")
            }
        }

        /**
         * Passes the default input instead of a JSON payload.
         */
        private fun showBirthdayRewardPopup(view: DevFunctionView) {
            ActivityNavigator.open(
                view.context,
                EldaDexHostActivity.newIntent(view.context, BirthdayRewardPopupInput.DEFAULT)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        private fun openTelraRel(view: DevFunctionView) {
            view.context.startActivity(TelraRelActivity.newIntent(view.context))
        }

        /**
         * Here ActivityNavigator builds the intent from the class itself.
         */
        private fun openDraviTra(view: DevFunctionView) {
            ActivityNavigator.openClass(view.context, DraviTraActivity::class.java)
        }

        private fun crashInflateException(view: View) {
            throw InflateException("test: class android.webkit.WebView")
        }

        private fun openEnteredUrl(binding: DevFunctionViewBinding, view: DevFunctionView, clickedView: View) {
            val url = binding.urlEditText.text.toString()
            if (view.uiRouterManager.openUrl(null, url)) {
                binding.urlEditText.text = null
            } else {
                Toaster.showWithDuration(clickedView.context, "unsupported", Toast.LENGTH_SHORT)
            }
        }

        /**
         * This is an Error, not an Exception: it extends LinkageError, so handlers that catch only
         * Exception do not stop it.
         */
        private fun crashUnsatisfiedLink(view: View) {
            throw UnsatisfiedLinkError()
        }

        /**
         * Each intro variant takes the context and the injected serializer, and the variant is
         * created only after a FragmentManager has been found.
         */
        private fun showIntroDialogOne(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val intro = Introduction.Variant.Default(
                    context = view.context,
                    jsonSerializer = view.jsonSerializeService
                )
                DialogHelper.show(IntroductionDialog.create(intro), view.context, it, "IntroductionDialogFragment")
            }
        }

        /**
         * Same as the previous helper, using the Second variant.
         */
        private fun showIntroDialogTwo(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val intro = Introduction.Variant.Second(
                    context = view.context,
                    jsonSerializer = view.jsonSerializeService
                )
                DialogHelper.show(IntroductionDialog.create(intro), view.context, it, "IntroductionDialogFragment")
            }
        }

        /**
         * Same again, using the Third variant.
         */
        private fun showIntroDialogThree(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val intro = Introduction.Variant.Third(
                    context = view.context,
                    jsonSerializer = view.jsonSerializeService
                )
                DialogHelper.show(IntroductionDialog.create(intro), view.context, it, "IntroductionDialogFragment")
            }
        }

        /**
         * The price variant needs no serializer; its currency and price are passed as fixed
         * strings.
         */
        private fun showIntroDialogWithPrice(view: DevFunctionView) {
            view.getSupportManager?.invoke()?.let {
                val intro = Introduction.Price(
                    context = view.context, currency = "USD 99999", price = "1.50"
                )
                DialogHelper.show(IntroductionDialog.create(intro), view.context, it, "IntroductionDialogFragment")
            }
        }
    }
}

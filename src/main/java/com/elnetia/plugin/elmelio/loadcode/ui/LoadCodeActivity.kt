/*
 * Shows the booking-code screen and connects it to LoadCodeViewModel. User input from the code
 * panel, the filter buttons, the clear button and the history rows goes to the view model. Four
 * flows come back, loadedCodes, filter, loggedIn and events, and are collected with
 * flowWithLifecycle, so they touch the views only while the activity is at least STARTED. Events
 * decide where the user goes next: Submit, Reload and OpenGalvoVio run behind login checks in
 * LoadCodeHelper, Preview either opens a confirm dialog or goes straight to JalvedorActivity, and
 * the failure events re-enable the panel. The binding must be inflated in onCreate before
 * initViews runs, because every listener and collector reads it.
 */
package com.elnetia.plugin.elmelio.loadcode.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.showFragment
import com.elnetia.android.galvovio.GalvoVioActivity
import com.elnetia.android.service.ReportHelperService
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity
import com.elnetia.plugin.elmelio.loadcode.ui.viewmodel.LoadCodeViewModel
import bg.NavTarget
import di.AppRouter
import com.velravio.commons.utils.Utility
import di.ToastUtils
import binding.LoadCodeBinding
import analytics.AnalyticsEvent
import com.elnetia.android.auth.AccountHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import on.LoadCodeEvent
import on.LoadCodeFilter
import ph.RouteFactory
import adapter.LoadedCodeAdapter
import text.SpannableBuilder
import xl.DorroTia
import xl.OutcomeTagUtils

/**
 * Screen where a user enters a booking code, sees the history of loaded codes and is routed to a
 * preview, the jalvedor or the multi maker according to events from the view model.
 */
class LoadCodeActivity : LoadCodeBaseActivity() {
    /**
     * Assigned in onCreate before initViews runs. onPause and every collector use it, so nothing
     * may read it earlier.
     */
    private lateinit var binding: LoadCodeBinding

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes, while the
     * collectors in initViews are registered again on each new activity instance.
     */
    private val viewModel: LoadCodeViewModel by viewModels()

    /**
     * Built during construction and added as a lifecycle observer at once, so it is registered
     * before onCreate runs; login state, login gating, reset and the unavailable toast all go
     * through it.
     */
    private val loadCodeHelper: LoadCodeHelper = LoadCodeHelper(this).also {
        lifecycle.addObserver(it)
    }

    /**
     * Read only in the loadedCodes collector, to choose the empty-message text.
     */
    @Inject
    lateinit var accountHelper: AccountHelper

    /**
     * Used once per onCreate to log the screen event.
     */
    @Inject
    lateinit var reportHelperService: ReportHelperService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoadCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        // Logged on every onCreate, so a recreated activity, for instance after rotation, logs the
        // screen again.
        reportHelperService.logEvent(AnalyticsEvent.Screen.LOAD_CODE)
    }

    private fun initViews() {
        binding.backButton.setOnClickListener { finish() }
        binding.homeButton.setOnClickListener {
            AppRouter.get().navigate(RouteFactory.create(NavTarget.HOME))
        }

        // Builds the description text, a space and then a clickable tip link in brand_secondary
        // whose tap opens the tips dialog.
        val description = SpannableBuilder(getString(R.string.page_load_code__a_booking_code_enables_you_to_book_a_bet_odds_or_availabilities_may_change))
            .append(" ")
            .appendClickable(getString(R.string.page_load_code__how_to_get_a_booking_code_2), ContextCompat.getColor(this, R.color.brand_secondary)) {
                showTipsDialog()
            }
        // Without LinkMovementMethod the clickable span would still be drawn, but taps on it would
        // not reach its handler.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.descriptionText.text = description

        binding.bookingCodePanel.setActionListener(object : BookingCodePanel.ActionListener {
            override fun onSubmit(countryCode: String, code: String) {
                // When offline, submit and reload both stop here after a toast, so the view model
                // gets no call.
                if (!Utility.checkConnection(this@LoadCodeActivity)) {
                    ToastUtils.showToast(R.string.common_feedback__please_check_your_internet_connection_and_try_again, Toast.LENGTH_SHORT)
                    return
                }
                viewModel.load(countryCode, code)
            }

            // A reload goes through reloadCode, the same call the history rows use, while a fresh
            // submit uses load.
            override fun onReload(countryCode: String, code: String) {
                if (!Utility.checkConnection(this@LoadCodeActivity)) {
                    ToastUtils.showToast(R.string.common_feedback__please_check_your_internet_connection_and_try_again, Toast.LENGTH_SHORT)
                    return
                }
                viewModel.reloadCode(countryCode, code)
            }
        })

        // Each filter button sends a new filter built with true; the selected look is not set here
        // but comes back through the filter flow below.
        binding.filterAll.setOnClickListener {
            viewModel.toggleSort(LoadCodeFilter.All(true))
        }

        binding.filterActive.setOnClickListener {
            viewModel.toggleSort(LoadCodeFilter.Active(true))
        }

        binding.filterExpired.setOnClickListener {
            viewModel.toggleSort(LoadCodeFilter.Expired(true))
        }

        // Clearing needs confirmation: viewModel.clear runs only from the dialog's positive
        // button.
        binding.clearButton.setOnClickListener {
            showClearConfirmation()
        }

        // Tapping a history row reloads that entry by its country code and code, just like the
        // panel's reload action.
        val adapter = LoadedCodeAdapter {
            viewModel.reloadCode(it.countryCode, it.code)
        }
        binding.recyclerView.adapter = adapter

        // Collection stops while the activity is below STARTED and starts again when it returns.
        viewModel.loadedCodes
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The order of the cases matters: a logged-out user with three codes still sees
                // the login text, a logged-in user with none sees the no-code text, and a
                // logged-in user with any codes sees the six-code note.
                binding.emptyMessage.text = when {
                    !accountHelper.isLogin() -> getString(R.string.page_load_code__login_to_view_history)
                    it.isEmpty() -> getString(R.string.page_load_code__currently_there_is_no_loaded_booking_code)
                    else -> getString(R.string.page_load_code__loaded_code_will_only_record_the_last_six)
                }
                adapter.submitList(it)
            }
            .launchIn(lifecycleScope)

        viewModel.filter
            .flowWithLifecycle(lifecycle)
            .onEach {
                // For each of the three filters exactly one button ends up selected.
                when (it) {
                    is LoadCodeFilter.All -> {
                        binding.filterAll.isSelected = true
                        binding.filterActive.isSelected = false
                        binding.filterExpired.isSelected = false
                    }

                    is LoadCodeFilter.Active -> {
                        binding.filterAll.isSelected = false
                        binding.filterActive.isSelected = true
                        binding.filterExpired.isSelected = false
                    }

                    is LoadCodeFilter.Expired -> {
                        binding.filterAll.isSelected = false
                        binding.filterActive.isSelected = false
                        binding.filterExpired.isSelected = true
                    }

                    // A sort order (time, league, odds) means no filter is chosen, so no button is shown as selected.
                    else -> {
                        binding.filterAll.isSelected = false
                        binding.filterActive.isSelected = false
                        binding.filterExpired.isSelected = false
                    }
                }
            }
            .launchIn(lifecycleScope)

        viewModel.loggedIn
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Each login state that is emitted is handed to the helper.
                loadCodeHelper.setLoggedIn(it)
            }
            .launchIn(lifecycleScope)

        viewModel.events
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Error, Toast, Unavailable, Expired and Failed re-enable the booking panel;
                // Submit, Reload, Preview, OpenGalvoVio and Reset leave it as it is.
                when (it) {
                    is LoadCodeEvent.Error -> {
                        binding.bookingCodePanel.setIsEnabled(true)
                        binding.bookingCodePanel.setError(it.message)
                    }
                    is LoadCodeEvent.Submit -> {
                        // The event's fields reach loadJalveDor only if the helper runs this
                        // block; Submit passes the current tag flag, while Reload below always
                        // passes false.
                        loadCodeHelper.requireLogin {
                            viewModel.loadJalveDor(
                                it.code,
                                it.countryCode,
                                it.bookingCode,
                                it.selections,
                                it.markets,
                                OutcomeTagUtils.isTagEnabled(),
                            )
                        }
                    }
                    is LoadCodeEvent.Reload -> {
                        loadCodeHelper.requireLoginForReload {
                            viewModel.loadJalveDor(
                                it.code,
                                it.countryCode,
                                it.bookingCode,
                                it.selections,
                                it.markets,
                                false,
                            )
                        }
                    }
                    is LoadCodeEvent.Preview -> {
                        // When no preview is requested, the activity goes straight to the jalvedor
                        // and finishes itself.
                        if (it.showPreview) {
                            showBetPreview(it.countryCode, it.bookingCode, it.code, it.selections)
                        } else {
                            navigateToJalvedor()
                        }
                    }
                    is LoadCodeEvent.OpenGalvoVio -> {
                        loadCodeHelper.requireLoginForGalvoVio {
                            // The view model hears of the selections before GalvoVioActivity
                            // starts; unlike the jalvedor route, this activity is not finished.
                            viewModel.onGalvoVioOpened(it.selections)
                            val intent = GalvoVioActivity.createIntent(this, true)
                            startActivity(intent)
                        }
                    }
                    is LoadCodeEvent.Toast -> {
                        binding.bookingCodePanel.setIsEnabled(true)
                        ToastUtils.showToast(it.message, Toast.LENGTH_SHORT)
                    }
                    // Reset, Unavailable and Expired are matched as single objects, without is.
                    LoadCodeEvent.Reset -> {
                        loadCodeHelper.reset()
                    }
                    LoadCodeEvent.Unavailable -> {
                        binding.bookingCodePanel.setIsEnabled(true)
                        loadCodeHelper.showUnavailableToast()
                    }
                    LoadCodeEvent.Expired -> {
                        binding.bookingCodePanel.setIsEnabled(true)
                        binding.bookingCodePanel.setError(getString(R.string.page_load_code__code_expired))
                    }
                    is LoadCodeEvent.Failed -> {
                        binding.bookingCodePanel.setIsEnabled(true)
                        // Shows the message of the error carried by the event.
                        ToastUtils.showToast(it.error.message, Toast.LENGTH_SHORT)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so the panel is released whenever the screen leaves the foreground,
        // not only when it is destroyed.
        binding.bookingCodePanel.release()
    }

    private fun showConfirmationDialog(
        confirmTitle: String,
        confirmMessage: String,
        confirmAction: () -> Unit,
    ) {
        // The positive button is always labelled clear, whatever confirmAction does. Because the
        // dialog is not cancelable, back presses and outside taps do not close it, only its two
        // buttons.
        AlertDialog.Builder(this, R.style.Widget_App_AlertDialog_Warning)
            .setTitle(confirmTitle)
            .setMessage(confirmMessage)
            .setPositiveButton(R.string.common_functions__clear) { dialog, _ ->
                confirmAction()
                // Dismissed after the action has run.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_functions__cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    private fun showClearConfirmation() {
        // The only caller of showConfirmationDialog.
        showConfirmationDialog(
            confirmTitle = getString(R.string.page_load_code__confirm_code_removal),
            confirmMessage = getString(R.string.page_load_code__confirm_code_removal_message),
            confirmAction = {
                viewModel.clear()
            },
        )
    }

    private fun showTipsDialog() {
        val dialog = LoadCodeTipsDialogFragment()
        // The tag names the dialog in the fragment manager.
        showFragment(dialog, supportFragmentManager, "LoadCodeTipsDialogFragment")
    }

    private fun showBetPreview(countryCode: String, bookingCode: String, code: String, selections: List<DorroTia>) {
        // newInstance takes the booking code before the country code, the reverse of this method's
        // parameter order.
        val dialog = BetPreviewDialogFragment.newInstance(
            bookingCode,
            countryCode,
            object : BetPreviewDialogFragment.Listener {
                override fun onConfirm() {
                    // Confirming loads the jalvedor with the values captured when the preview was
                    // opened, plus the tag flag as it stands at confirm time.
                    viewModel.loadJalveDor(
                        code,
                        countryCode,
                        bookingCode,
                        selections,
                        selections,
                        OutcomeTagUtils.isTagEnabled(),
                    )
                }
                // The dialog reads the selections to show through this listener.
                override fun getSelections(): List<DorroTia> = selections
            },
        )
        showFragment(dialog, supportFragmentManager, "PreviewBetDialogFragment")
    }

    private fun navigateToJalvedor() {
        // A slip that opened this page is brought back, not stacked under a second one: it gets the
        // intent in its onNewIntent, which restarts it over the filled store.
        val intent = Intent(this, JalvedorActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // This screen is closed so that backing out of the jalvedor does not land on the load code
        // page again.
        finish()
    }
}

package com.velravio.soldevo.view

import account.AccountEventListener
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.SharedPreferences
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.Utility
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.sglibrary.databinding.SpinToWinSnackbarBinding
import com.velravio.soldevo.components.SoldeVoRecentWins
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.SoldeVoIndividualBetResponse
import com.velravio.soldevo.model.response.WalletInfoResponse
import com.velravio.soldevo.view.adapters.SoldeVoBetListAdapter
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoldeVoFragment :
    Fragment(),
    GameMainActivity.GameFragment,
    LaunchRateAlgo.ReturnDeviceIdentifier,
    AccountEventListener {
    var binding: FragmentSoldeVoBinding? = null
    private var editor: SharedPreferences.Editor? = null
    private var gameDetails: GameDetails? = null
    var preferences: SharedPreferences? = null
    private var recentWinsDialog: SoldeVoRecentWins? = null
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var snackbar: Snackbar? = null
    private var walletResponse: WalletInfoResponse? = null
    var wheelIsSpinning = false
    private var wheelMidSoundJob: Job? = null
    private var localGameDetails: MutableList<LocalGameDetailsEntity>? = null

    @SuppressLint("RestrictedApi")
    private fun showSnackbar(bet: String) {
        binding?.let { binding ->
            val rootView = binding.getRoot()
            val anchorView = binding.betButtonLayout
            val anchorHeight = anchorView?.height ?: 0
            // Only one snackbar is kept at a time; the previous one is dismissed before a new one
            // is made.
            snackbar?.dismiss()
            val newSnackbar = Snackbar.make(rootView, "", Snackbar.LENGTH_SHORT)
            val snackbarLayout = newSnackbar.view as? Snackbar.SnackbarLayout
            snackbarLayout?.let { snackbarLayout ->
                snackbarLayout.removeAllViews()
                val customBinding = SpinToWinSnackbarBinding.inflate(
                    LayoutInflater.from(rootView.context),
                    snackbarLayout,
                )
                customBinding.snackbarText.text = bet
                customBinding.snackbarClose.setOnClickListener { dismissSnackbar(newSnackbar) }
                val bottomMarginDp = 10f
                // A 10 dp margin converted to pixels for the current density, for example 30 px at
                // a density of 3.0.
                val bottomMarginPx =
                    TypedValue
                        .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            bottomMarginDp,
                            requireContext().resources.displayMetrics,
                        )
                // Padding is cleared so the custom layout fills the snackbar edge to edge.
                snackbarLayout.setPadding(0, 0, 0, 0)
                // Lift the snackbar above the bet buttons.
                snackbarLayout.translationY = -anchorHeight.toFloat() - bottomMarginPx
                newSnackbar.show()
            }
        }
    }

    private fun startWheelMiddleSound(spinDuration: Long) {
        // The flag is set before the delay job starts, so callers see the wheel as spinning for
        // the whole spin duration.
        wheelIsSpinning = true
        // The job runs in lifecycleScope, so it is cancelled when the fragment's lifecycle ends.
        wheelMidSoundJob =
            lifecycleScope.launch {
                delay(spinDuration)
            }
    }

    private fun showViewsOnPlaceBetFailed() {
        binding?.betButtonLayout?.setVisibility(View.VISIBLE)
        binding?.betChips?.setVisibility(View.VISIBLE)
        binding?.numberBoardLayout?.setVisibility(View.VISIBLE)
        binding?.buttonBoardLayout?.setVisibility(View.VISIBLE)
        binding?.boardHeaderLayout?.setVisibility(View.VISIBLE)
        binding?.gameHeader?.showHideMenuAndBack(false)
    }

    private fun showTopRecentWins() {
        // With no attached activity the dialog stays null and the calls on it are skipped, but
        // recent wins are still requested and the event is still sent.
        recentWinsDialog = activity?.let { SoldeVoRecentWins(it) }
        recentWinsDialog?.run {
            initDialog(
                parseRecentWins(null),
                this@SoldeVoFragment::onRecentWinsClosed,
            )?.fullDialog()?.loadRecentWins()
        }
        gameViewModel.getRecentWins()
        Analytics.sendEvents("TopRecentWinsClicked", gameDetails?.name)
        recentWinsDialog?.setOnDismissListener(this@SoldeVoFragment::onRecentWinsDismissed)
    }

    private fun onRecentWinsDismissed(dialog: DialogInterface) {
        Analytics.sendEvents("PopupAction", gameDetails?.name.orEmpty(), "Logged in", "Top win", "Close")
    }

    private fun onRecentWinsClosed() {
    }

    private fun dismissSnackbar(view: Snackbar?) {
        view?.dismiss()
    }

    private fun showOneTapDialog() {
        var isOneTapBet = false
        try {
            gameDetails?.let { gameDetails ->
                gameDetails.displayName?.let {
                    isOneTapBet =
                        LaunchRateAlgo().isOneTapBet(
                            100,
                            it,
                            this,
                        )
                }
            }
        } catch (ex: Exception) {
            // A failed check counts as no one-tap bet.
        }
        // A missing preferences object reads as grid enabled, which suppresses the one-tap dialog;
        // a stored value defaults to false, which allows it.
        val isOneTapBetGridEnabled = preferences?.getBoolean(SOLDEVO_ONE_TAP_KEY, false) ?: true
        val text = context?.getString(R.string.one_tap_choice_label) ?: ""
        // The dialog is offered only when the one-tap grid is off and the launch-rate check
        // returned true; any exception in that check leaves isOneTapBet false, so nothing is
        // shown.
        if (!isOneTapBetGridEnabled && isOneTapBet) {
            context?.let {
                val yes =
                    CMSUpdate.findValue(
                        getString(R.string.yes_btn_cms),
                        getString(R.string.yes_bet),
                        null,
                    )
                val dialog =
                    SGConfirmDialogFragment.newInstance(
                        null,
                        "SoldeVo",
                        "one tap bet",
                        null,
                        CMSUpdate.findValue(
                            getString(R.string.otb_dialog_msg_cms),
                            text,
                            null,
                        ),
                        "",
                        yes,
                        CMSUpdate.findValue(
                            getString(R.string.no_btn_cms),
                            getString(R.string.no_bet),
                            null,
                        ),
                        ::onOneTapChoiceChanged,
                        ::onOneTapDialogCancelled,
                        leftBtnColor =
                            it.getColor(
                                R.color.redblack_confirm_dialog_left_button,
                            ),
                        rightBtnColor =
                            it.getColor(
                                R.color.redblack_confirm_dialog_right_button,
                            ),
                    )
                val oldDialog = activity?.supportFragmentManager?.findFragmentById(R.id.flContent)
                // Skip showing the dialog if a confirm dialog already occupies flContent or the
                // exit confirmation is visible, so two confirmations never stack.
                if (oldDialog !is SGConfirmDialogFragment &&
                    sgGameExitConfirmDialogFragment?.isVisible != true
                ) {
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    transaction?.replace(R.id.flContent, dialog)?.run {
                        addToBackStack(CONFIRM_DIALOG_FRAGMENT)
                        // commitAllowingStateLoss lets the dialog be shown even after the activity
                        // state is saved; the transaction may then be lost on restore.
                        commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun showReBetDialog() {
        context?.let { context ->
            val currentBetAmount = localGameDetails?.sumOf { it.betAmount ?: 0.0 } ?: 0.0
            val format = getString(R.string.key_place_bet_confirm)
            // Placeholder map for the CMS template: the currency and amount keys are filled with
            // the symbol and the rounded total.
            val amountMap =
                HashMap<String, String>().apply {
                    put(
                        getString(R.string.currency_cms),
                        CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: ""),
                    )
                    put(getString(R.string.amount_cms), Utility.round(currentBetAmount))
                }
            sgConfirmDialogFragment =
                SGConfirmDialogFragment.newInstance(
                    soundViewModel,
                    "SoldeVo",
                    "place bet",
                    null,
                    CMSUpdate.findValue(
                        format,
                        context.getString(
                            R.string.sg_soldevo_place_bet_text,
                            CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "") +
                                " " + AmountFormat.addCommas(Utility.round(currentBetAmount)),
                        ),
                        amountMap,
                    ),
                    "",
                    CMSUpdate.findValue(
                        context.getString(R.string.confirm_btn_cms),
                        getString(R.string.confirm_bet),
                        null,
                    ),
                    CMSUpdate.findValue(
                        context.getString(R.string.cancel_btn_cms),
                        getString(R.string.cancel_bet),
                        null,
                    ),
                    ::onReBetConfirmed,
                    ::onReBetDialogDismissed,
                    leftBtnColor =
                        context.getColor(
                            R.color.redblack_confirm_dialog_left_button,
                        ),
                    rightBtnColor =
                        context.getColor(
                            R.color.redblack_confirm_dialog_right_button,
                        ),
                    isReBetDialog = true,
                )

            val transaction = this.activity?.supportFragmentManager?.beginTransaction()
            // The replace is committed only when the dialog was created; a null activity skips the
            // transaction silently.
            sgConfirmDialogFragment?.let {
                transaction?.replace(R.id.flContent, it)?.run {
                    addToBackStack(CONFIRM_DIALOG_FRAGMENT)
                    commitAllowingStateLoss()
                }
            }
        }
    }

    private fun updateBetList(individualBetDetails: List<SoldeVoIndividualBetResponse>?) {
        // onEach mutates the existing betListData items in place and returns the same collection,
        // which is then handed to the adapter.
        val updatedBetList = betListData.onEach { betListData ->
            individualBetDetails?.forEach { indBetData ->
                if (indBetData.betCategory == "WHEEL_NUMBERS") {
                    if (betListData.betTypeId == indBetData.betTypeId.toString() &&
                        betListData.tileText == indBetData.betType
                    ) {
                        betListData.betStatus =
                            if (indBetData.winStatus) {
                                "Win"
                            } else {
                                "Lost"
                            }
                        // A null payoutAmount is passed to addCommas as null, so the text then
                        // depends on how addCommas handles null.
                        betListData.winAmount =
                            "${CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")} " +
                            AmountFormat.addCommas(
                                indBetData.payoutAmount?.let { Utility.round(it) },
                            )
                    }
                } else {
                    if (betListData.betTypeId == indBetData.betTypeId.toString()) {
                        betListData.betStatus =
                            if (indBetData.winStatus) {
                                "Win"
                            } else {
                                "Lost"
                            }
                        betListData.winAmount =
                            "${CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")} " +
                            AmountFormat.addCommas(
                                indBetData.payoutAmount?.let { Utility.round(it) },
                            )
                    }
                }
            }
        }
        binding
            ?.betList
            ?.adapter
            ?.let { adapter -> (adapter as? SoldeVoBetListAdapter)?.updateData(updatedBetList) }
    }

    private fun onReBetConfirmed(reBet: Boolean) {
        if (reBet) {
            // The bet is placed only when the wallet currency is known and non-empty, so a missing
            // wallet response silently drops the confirmed rebet.
            walletResponse?.currency?.let {
                if (it.isNotEmpty()) {
                    // GPS-required regions use the variant that takes the activity; otherwise the
                    // plain placeBet call is made.
                    if (GPSProvider.gpsRequired()) {
                        gameViewModel.placeBetWithGPS(placeBetPayload, activity)
                    } else {
                        gameViewModel.placeBet(placeBetPayload)
                    }
                }
            }
            // The dialog is popped from the back stack whether or not the bet was placed.
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.popBackStack()
        }
        // Clearing the reference marks that no rebet dialog is pending.
        sgConfirmDialogFragment = null
    }

    private fun onOneTapDialogCancelled() {
    }

    private fun onOneTapChoiceChanged(oneTapBet: Boolean) {
        // apply writes asynchronously; the menu is rebuilt right after, so the new choice is
        // expected to be visible in memory first.
        editor?.putBoolean(SOLDEVO_ONE_TAP_KEY, oneTapBet)
        editor?.apply()
        initHamburgerMenu()
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun onReBetDialogDismissed() {
    }

    companion object {
        const val CONFIRM_DIALOG_FRAGMENT = "CONFIRM_DIALOG_FRAGMENT"
        private const val SOLDEVO_ONE_TAP_KEY = "soldevo_one_tap"
        fun newInstance(gameDetails: GameDetails) =
            SoldeVoFragment().apply {
                // Game details are set directly on the instance rather than through arguments, so
                // they are not restored if the fragment is recreated.
                this.gameDetails = gameDetails
            }
    }
}

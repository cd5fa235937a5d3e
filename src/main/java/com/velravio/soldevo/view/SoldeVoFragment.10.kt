package com.velravio.soldevo.view

import account.AccountEventListener
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import androidx.fragment.app.Fragment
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
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.GameInfoResponse
import com.velravio.soldevo.model.response.WalletInfoResponse

class SoldeVoFragment : Fragment(), GameMainActivity.GameFragment,
    AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {

    private var localGameDetails: MutableList<LocalGameDetailsEntity>? = null

    var binding : FragmentSoldeVoBinding? = null

    private var walletResponse: WalletInfoResponse? = null

    var preferences: SharedPreferences? = null

    // Used to hold latest gameinfoDetails
    private var gameInfoDetails: GameInfoResponse? = null
    private var gameDetails: GameDetails? = null
    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var sgGameExitConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var isReBetClicked: Boolean = false
    private var isComingFromRebet: Boolean = false

    /**
     * Hides the bet chips while the payouts dialog is open; they are shown again in
     * onPayoutsDismiss.
     */
    private fun onPayoutsClick(v: View) {
        val host = context
        host?.let {
            val allPayOuts = getAllPayOuts()
            val payouts = SgSoldeVoPayouts(it)
            payouts.initDialog(allPayOuts).fullDialog().loadPayouts()
            binding?.betChips?.visibility = View.GONE
            Analytics.sendEvents("PayoutsClicked", gameDetails?.name)
            // The dismiss listener is attached after the dialog is loaded, and it restores chip
            // visibility and logs the close.
            payouts.setOnDismissListener { onPayoutsDismiss(it) }
        }
    }

    private fun onPayoutsDismiss(di: DialogInterface) {
        binding?.betChips?.visibility = View.VISIBLE
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Payouts", "Close")
    }

    /**
     * Same pattern as payouts: uses the latest game info stats, which may be null if no info has
     * arrived yet.
     */
    private fun onStatsClick(v: View) {
        val host = context
        host?.let {
            val statList = gameInfoDetails?.statListByCategory
            val stats = SgSoldeVoStats(it)
            stats.initDialog(statList).fullDialog().loadStats()
            binding?.betChips?.visibility = View.GONE
            Analytics.sendEvents("StatsClicked", gameDetails?.name)
            stats.setOnDismissListener { onStatsDismiss(it) }
        }
    }

    private fun onStatsDismiss(di: DialogInterface) {
        binding?.betChips?.visibility = View.VISIBLE
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Stats", "Close")
    }

    private fun onDeleteAllBetsClick(v: View) {
        // show Are you Sure you want to cancel all bets -- Show DialogFragment
        (context?.getString(R.string.sg_soldevo_delete_all_bets))?.let { deleteAllBetsText ->
            context?.let { context ->
                val supportFragmentManager = activity?.supportFragmentManager
                val fragment = SGConfirmDialogFragment.newInstance(
                    null,
                    "SoldeVo",
                    "one tap bet",
                    null,
                    CMSUpdate.findValue(getString(R.string.key_delete_all_bets_msg), deleteAllBetsText, null),
                    "",
                    CMSUpdate.findValue(getString(R.string.yes_btn_cms), getString(R.string.yes_bet), null),
                    CMSUpdate.findValue(getString(R.string.no_btn_cms), getString(R.string.no_bet), null),
                    { isConfirm: Boolean ->
                        if (isConfirm) {
                            // Clears all chips, then drops any applied free bet gift and disables
                            // its chip, since no bet remains for it.
                            clearAllChips()
                            Analytics.sendEvents("ClearAllClicked", gameDetails?.name)
                            removeAppliedFbg()
                            binding?.betChips?.enableDisableFbgChip(false)
                        }
                        // Pops the back stack on both answers, because the dialog was added to
                        // flContent with addToBackStack and this pop removes it.
                        activity?.supportFragmentManager?.popBackStack()
                    },
                    { },
                    context.getColor(R.color.redblack_confirm_dialog_left_button),
                    context.getColor(R.color.redblack_confirm_dialog_right_button)
                )
                // Adds the confirm dialog only when flContent does not already hold an
                // SGConfirmDialogFragment and the exit-confirm dialog is absent or hidden, so a
                // second tap cannot stack another dialog over an open one.
                if ((activity?.supportFragmentManager?.findFragmentById(R.id.flContent) !is SGConfirmDialogFragment)
                    && (sgGameExitConfirmDialogFragment == null || sgGameExitConfirmDialogFragment?.isVisible == false)
                    && supportFragmentManager != null
                )
                    supportFragmentManager.beginTransaction().add(
                        R.id.flContent, fragment,
                        null
                    ).addToBackStack("CONFIRM_DIALOG_FRAGMENT").commit()
            }
        }
    }

    private fun onRebetClick(it: View) {
        // Both flags are set before the game info request so its result can tell a rebet apart
        // from an ordinary refresh.
        isComingFromRebet = true
        isReBetClicked = true
        gameViewModel.getGameInfo()
        getSoundViewModel().play(context?.getString(R.string.click_primary)?:"")
        Analytics.sendEvents("RebetClicked", gameDetails?.name)
    }

    private fun onPlaceBetClick(it: View) {
        // Sums every local bet, counting a null amount as 0.0; a null list also gives 0.0, and
        // then no bet is placed.
        val betAmount = localGameDetails?.sumOf { it.betAmount ?: 0.0 } ?: 0.0
        val host = context
        // A zero total means no chips are on the table, so neither the direct bet nor the confirm
        // dialog is shown.
        if (host != null && betAmount != 0.0) {
            // With one-tap betting on, the bet goes straight out without a confirm dialog; the
            // preference defaults to off, so an unset or missing value always asks first.
            val oneTapEnabled = preferences?.getBoolean("soldevo_one_tap", false) ?: false
            // Stores the total as text before either path runs, so the direct bet and the
            // confirmed bet see the same amount.
            gameViewModel.setBetAmountValue(betAmount.toString())
            if (oneTapEnabled == true) {
                // When GPS is required, the activity is passed so the location can be resolved
                // before placing; otherwise the plain call is used.
                if (GPSProvider.gpsRequired()) {
                    gameViewModel.placeBetWithGPS(
                        getPlaceBetPayload(),
                        activity
                    )
                } else
                    gameViewModel.placeBet(getPlaceBetPayload())
            } else {
                // Keys are CMS placeholder names and values fill them in, e.g. currency symbol and
                // the rounded total, for the CMS confirm text.
                val placeBetMessage = HashMap<String, String?>()

                placeBetMessage.put(
                    host.getString(R.string.currency_cms),
                    CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "")
                )
                placeBetMessage.put(
                    host.getString(R.string.amount_cms),
                    Utility.round(betAmount)
                )
                sgConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                    getSoundViewModel(),
                    "SoldeVo",
                    "place bet",
                    null,
                    CMSUpdate.findValue(
                        host.getString(R.string.key_place_bet_confirm),
                        host.getString(
                            R.string.sg_soldevo_place_bet_text,
                            CMSUpdate.getCurrencySymbol(walletResponse?.currency ?: "") + " " +
                                AmountFormat.addCommas(Utility.round(betAmount))
                        ),
                        placeBetMessage
                    ),
                    "",
                    CMSUpdate.findValue(host.getString(R.string.confirm_btn_cms), host.getString(R.string.confirm_bet), null),
                    CMSUpdate.findValue(host.getString(R.string.cancel_btn_cms), host.getString(R.string.cancel_bet), null),
                    { isConfirmed: Boolean ->
                        if (isConfirmed) {
                            // With no wallet response or an empty currency, the bet is silently
                            // skipped, but the dialog is still popped below.
                            if (walletResponse != null) {
                                val currency = walletResponse?.currency
                                if (!currency.isNullOrEmpty()) {
                                    if (GPSProvider.gpsRequired()) {
                                        gameViewModel.placeBetWithGPS(
                                            getPlaceBetPayload(),
                                            activity
                                        )
                                    } else
                                        gameViewModel.placeBet(getPlaceBetPayload())
                                    // Sent only when a bet call was actually made, not on every
                                    // confirm.
                                    Analytics.sendEvents("BetConfirmed", gameDetails?.name)
                                }
                            }
                            parentFragmentManager.popBackStack()
                        } else {
                            Analytics.sendEvents("BetCancelled", gameDetails?.name)
                            parentFragmentManager.popBackStack()
                        }
                        // Clears the reference on both outcomes, so a later tap builds a fresh
                        // dialog.
                        sgConfirmDialogFragment = null
                    },
                    {
                    },
                    host.getColor(R.color.redblack_confirm_dialog_left_button),
                    host.getColor(R.color.redblack_confirm_dialog_right_button),
                    true
                )
                val supportFragmentManager = activity?.supportFragmentManager
                sgConfirmDialogFragment?.let { sgConfirmDialogFragment ->
                    supportFragmentManager?.beginTransaction()?.add(
                        R.id.flContent,
                        sgConfirmDialogFragment, null
                    )?.addToBackStack("CONFIRM_DIALOG_FRAGMENT")?.commit()
                }
            }
        }
    }


    private fun checkNewChipsOf(it: LocalGameDetailsEntity) = checkNewChips(it)

    private fun showOnlyOneMarketToast() {
        showFbgAlreadyAppliedToast(CMSUpdate.findValue(getString(R.string.key_fbg_only_one_market), getString(
            R.string.free_bet_gift_use_allows_only_one_market), null))
    }

    companion object {

        /**
         * The game details are set directly on the new instance rather than passed as arguments,
         * so they are not restored if the system recreates the fragment.
         */
        fun newInstance(gameDetails: GameDetails): SoldeVoFragment {
            val fragment = SoldeVoFragment()
            fragment.gameDetails = gameDetails
            return fragment
        }
    }
}

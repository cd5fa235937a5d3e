package com.velravio.pelnobex.views

import account.AccountEventListener
import android.content.SharedPreferences
import android.view.View
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding
import com.velravio.pelnobex.remote.models.PlaceBetRequest
import com.velravio.pelnobex.viewmodels.AvailableViewModel
import com.velravio.pelnobex.viewmodels.PlaceBetViewModel
import java.text.DecimalFormat
import java.util.HashMap

@Suppress("NAME_SHADOWING")
class SpinFragment : BaseFragment<AvailableViewModel, com.velravio.sglibrary.databinding.PelnobexGameFragmentBinding>(),
    LaunchRateAlgo.ReturnDeviceIdentifier, GameMainActivity.GameFragment, AccountEventListener {

    private var sgConfirmDialogFragment: SGConfirmDialogFragment? = null
    private var warningVisible: Boolean = false
    private var defaultAmount: Double = 0.0
    private var rebetSelected = 0
    private var currency = ""
    private var betAmountFinal = 0.0
    lateinit var soundViewModel: SoundViewModel
    private var newRoundClick = 0
    private lateinit var selectText: String
    private var isCampaignUser = false

    override var preferences: SharedPreferences? = null

    /**
     * Handles the choice of a side: asks for confirmation in a dialog unless one-tap
     * betting is enabled, otherwise places the bet right away.
     *
     * @param selectText indicate which button is chosen *down* or *up*
     * @param flag unused
     */

    private fun buttonSelect(selectText: String, flag: Boolean) {
        newRoundClick = 0
        this.selectText = selectText
        try {
            soundViewModel.play(
                requireContext().getString(R.string.click_main_menu)
            )
            val prefs = preferences
            // Confirmation dialog only when prefs exist and one-tap is off; if preferences is null
            // the bet goes straight to the placement branch below.
            if ((prefs != null && !prefs.getBoolean("SPIN_DA_BOTTLE_ONE_TAP", false))) {
                // With one-tap off and an empty currency nothing happens at all: no dialog and no
                // bet.
                if (currency.isNotEmpty()) {
                    var decimalFormat: DecimalFormat = DecimalFormat("#,###.00", VelraVioManager.decimalFormatSymbols)

                    // Amounts under 1 use "0.00" because "#,###.00" drops the leading zero, so 0.5
                    // would show as ".50" rather than "0.50".
                    if ((viewModel?.userBetAmount?.value ?: 0.0) < 1) {
                        decimalFormat = DecimalFormat("0.00", VelraVioManager.decimalFormatSymbols)
                    }

                    // The dialog needs a non-null bet amount and an attached fragment, since
                    // getString below requires a context.
                    if ((viewModel?.userBetAmount?.value) != null && context != null) {
                        var confirmationBetText = getString(
                            R.string.redblack_confirm_txt, CMSUpdate.getCurrencySymbol(currency),
                            decimalFormat.format(viewModel?.userBetAmount?.value), selectText
                        ) ?: ""

                        // Picks the CMS key for the chosen side; any text other than the up string
                        // falls through to the down key.
                        val confirmationBetCMSText = if (selectText == getString(R.string.up)) {
                            getString(R.string.place_bet_confirm_up_cms)
                        } else {
                            getString(R.string.place_bet_confirm_down_cms)
                        }

                        // Filled map: substitutes the real currency symbol and formatted amount
                        // into the CMS text shown to the player.
                        val hashMap = HashMap<String, String?>().apply {
                            put(getString(R.string.currency_cms), CMSUpdate.getCurrencySymbol(currency))
                            put(getString(R.string.amount_cms), decimalFormat.format(viewModel?.userBetAmount?.value))
                        }
                        val cashOutBetPattern = hashMap
                        // Same keys, but the amount stays as the literal "_AMOUNT_" placeholder,
                        // so the dialog gets a template it can refill when the amount changes.
                        val cashOutBetCMSPattern = HashMap<String, String?>().apply {
                            put(getString(R.string.currency_cms), CMSUpdate.getCurrencySymbol(currency))
                            put(getString(R.string.amount_cms), "_AMOUNT_")
                        }
                        val confirmationText = CMSUpdate.findValue(
                            confirmationBetCMSText,
                            confirmationBetText,
                            cashOutBetPattern)
                        // Rebuilt with "_AMOUNT_" so the fallback text matches the placeholder
                        // template when the CMS has no value for the key.
                        confirmationBetText = getString(
                            R.string.redblack_confirm_txt,
                            CMSUpdate.getCurrencySymbol(currency),
                            "_AMOUNT_",
                            selectText)
                        val confirmationPatternText = CMSUpdate.findValue(
                            confirmationBetCMSText,
                            confirmationBetText,
                            cashOutBetCMSPattern
                        )

                        // Only the confirm listener carries selectText; the bet itself is placed
                        // from BetConfirmListener, not from this branch.
                        sgConfirmDialogFragment =
                            SGConfirmDialogFragment.newInstance(
                                soundViewModel,
                                "Spin da' Bottle",
                                "place bet",
                                null,
                                confirmationText,
                                confirmationPatternText,
                                activity?.getString(R.string.confirm_btn_cms)?.let {
                                    // Falls back to the local confirm label when the CMS has no
                                    // entry; if activity is null the label argument is null.
                                    CMSUpdate.findValue(
                                        it, getString(R.string.confirm_bet), null)
                                },
                                activity?.getString(R.string.cancel_btn_cms)?.let {
                                    CMSUpdate.findValue(
                                        it, getString(R.string.cancel_bet), null)
                                },
                                BetConfirmListener(
                                    selectText = selectText
                                ),
                                BetCancelListener(),
                                requireContext().getColor(R.color.redblack_confirm_dialog_left_button),
                                requireContext().getColor(R.color.redblack_confirm_dialog_right_button)
                            )
                        // Added over R.id.flContent on the back stack so back dismisses the dialog
                        // and returns to the game.
                        sgConfirmDialogFragment?.let {
                            requireActivity().supportFragmentManager.beginTransaction()
                                .add(R.id.flContent, it, null)
                                .addToBackStack(
                                    ""
                                ).commit()
                        }
                    }
                }
            } else if (currency != null) {
                // Snapshot of the amount at bet time; a null amount becomes 0.0, which is still
                // sent to placement.
                betAmountFinal = viewModel?.userBetAmount?.value ?: 0.0
                // Kept as the default amount for the next round.
                defaultAmount = viewModel?.userBetAmount?.value ?: 0.0

                // The loader is shown before the currency check, so a blank currency leaves it
                // showing with no request sent.
                setLoader(true)
                // Rebet path: the bet and result views stay in place and the request is sent with
                // no campaign or gift.
                if (rebetSelected == 1) {
                    binding?.evenoddnew?.visibility = View.GONE
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.eoRoundResult?.visibility = View.GONE
                    if (!currency.isNullOrBlank()) {
                        // Same request either way; the GPS variant also takes the activity, which
                        // may be null here.
                        if (GPSProvider.gpsRequired()) {
                            getPlaceBetViewModel().placeBetWithGPS(PlaceBetRequest(
                                choice = selectText,
                                betAmount = betAmountFinal,
                                currency = currency,
                                campaignId = null,
                                giftAmount = null,
                                isCampaignUser = isCampaignUser
                            ), activity)
                        } else {
                            getPlaceBetViewModel().placeBet(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = null,
                                    giftAmount = null,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                    }
                } else {
                    // New bet path: hides the betting controls while the round runs.
                    binding?.evenoddnew?.visibility = View.GONE
                    // Remembers that an error was showing before it is hidden, so it can be
                    // restored later.
                    if (binding?.errorText?.visibility == View.VISIBLE) {
                        warningVisible = true
                    }
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.eoRoundResult?.visibility = View.GONE
                    binding?.uplay?.visibility = View.GONE
                    binding?.errorText?.visibility = View.INVISIBLE
                    binding?.chipSlider?.visibility = View.GONE
                    binding?.betchipContainer?.visibility = View.GONE
                    binding?.betAmountbox?.visibility = View.GONE
                    // Only this path attaches the applied gift's id and amount; both stay null
                    // when no gift is applied.
                    if (!currency.isNullOrBlank()) {
                        if (GPSProvider.gpsRequired()) {
                            getPlaceBetViewModel().placeBetWithGPS(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                ), activity
                            )
                        } else {
                            // Identical request to the GPS branch, without the activity.
                            getPlaceBetViewModel().placeBet(
                                PlaceBetRequest(
                                    choice = selectText,
                                    betAmount = betAmountFinal,
                                    currency = currency,
                                    campaignId = viewModel?.giftAppliedDetail?.value?.giftItem?.giftId,
                                    giftAmount = viewModel?.giftAppliedDetail?.value?.amount,
                                    isCampaignUser = isCampaignUser
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

}

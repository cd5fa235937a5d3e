/*
 * Builds the bet container for the one-punch screen and connects its callbacks to the fragment and
 * its view models. Inputs are read from the fragment at each composition: the detail response,
 * keypad state, winning chance, payout error and layout height. User actions write back into those
 * same holders, so the container and the fragment share that state instead of each keeping a copy.
 * Confirming a bet only prepares a dialog: it fills the game view model's message, button labels
 * and bet data, then sets showConfirmDialog for the fragment to act on.
 */
package com.velravio.onepunch.views

import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.crashInitiated.components.ComposeBetContainerInitiated

/**
 * Holds no state of its own; everything comes through fragment, and view is used only for its
 * context when loading the local fallback bet text.
 */
class OnePunchFragmentContent(private val fragment: OnePunchFragment, private val view: ComposeView) {
    /**
     * Every value is read again on each composition, so the container always gets the fragment's
     * current state and nothing is kept between calls.
     */
    @Composable
    fun Content() {
        // Shows nothing unless the default amount is above zero; at 0.0 the composable emits no UI
        // at all. The same amount is passed on as text, so a default of 10.0 becomes the initial
        // value "10.0".
        if (fragment.betContainerViewModel.detailResponse.value.defaultAmount > 0.0) {

            // A null available height is passed as 0. Each multiplier tap flips extraKey, so two
            // taps leave it as it was, while amount taps leave it alone; both set the keypad type
            // (2 for amount, 1 for multiplier) before making the keypad visible. The auto-animator
            // callbacks swap the activity window background between presetSelectedAnimator and
            // bgColor, and do nothing when the fragment has no activity. After building the
            // message, onConfirmBet stores the coefficient and amount as strings on viewModel, so
            // 2.5 and 100.0 are saved as "2.5" and "100.0", and the button labels use the same CMS
            // lookup with local fallback.
            ComposeBetContainerInitiated(
                availableHeight = fragment.availableHeightState.value?:0,
                winningProbability = fragment.winningProbability?.value,
                modifier = Modifier,
                detailResponse = fragment.betContainerViewModel.detailResponse.value,
                viewModel = fragment.betContainerViewModel,
                isOneTapEnabled = fragment.gameViewModel.isOneTapEnabled.value,
                label = "2X",
                initValue = fragment.betContainerViewModel.detailResponse.value.defaultAmount.toString(),
                keys = fragment.betContainerViewModel.winningChance.value,
                updateAnimation = true,
                onMinus = fragment::onMinusClick,
                onPlus = fragment::onPlusClick,
                onConfirmBet = { betData ->
                    val message: String
                    if (betData.isSingleBet ?: true) {
                        // The single-bet text adds commas and "x" to the full coefficient string,
                        // so a coefficient of 2.5 reads "2.5x" in the fallback text, as in the
                        // CMS placeholders. A null
                        // isSingleBet counts as a single bet.
                        message = CMSUpdate.findValue(
                            fragment.getString(R.string.place_bet_message_android_cms),
                            view.context.getString(R.string.sg_rush_place_bet_text_rush,
                                CMSUpdate.getCurrencySymbol(fragment.componentsViewModel.getCrashHeaderState().value.currencyCode) +" "+ AmountFormat.addCommas(betData.betValue.toString()),
                                AmountFormat.addCommas(betData.betCoeff.toString()) + "x"),
                            hashMapOf(
                                fragment.getString(R.string.currency_cms) to fragment.componentsViewModel.getCrashHeaderState().value.currencyCode,
                                fragment.getString(R.string.amount_cms) to (AmountFormat.addCommas(betData.betValue.toString()) ?: ""),
                                fragment.getString(R.string.cashout_at_cms) to (AmountFormat.addCommas(
                                    betData.betCoeff.toString()
                                ) ?: "") + "x"
                            )
                        )
                    } else {
                        // The auto-bet branch uses the auto message keys with the same three
                        // placeholders, then appends HTML: a line break and a small grey note
                        // looked up from one_tap_bet_note_cms with no placeholder map. The note is
                        // appended after the lookup, so it is added whether the CMS text or the
                        // local fallback was chosen, and the single-bet branch never gets it.
                        message = CMSUpdate.findValue(
                            fragment.getString(R.string.place_bet_auto_android_message_cms),
                            view.context.getString(R.string.sg_rush_place_auto_bet_text_rush,
                                CMSUpdate.getCurrencySymbol(fragment.componentsViewModel.getCrashHeaderState().value.currencyCode) +" "+ AmountFormat.addCommas(betData.betValue.toString()),
                                AmountFormat.addCommas(betData.betCoeff.toString()) + "x"),
                            hashMapOf(
                                fragment.getString(R.string.currency_cms) to fragment.componentsViewModel.getCrashHeaderState().value.currencyCode,
                                fragment.getString(R.string.amount_cms) to (AmountFormat.addCommas(betData.betValue.toString()) ?: ""),
                                fragment.getString(R.string.cashout_at_cms) to (AmountFormat.addCommas(
                                    betData.betCoeff.toString()
                                ) ?: "") + "x"
                            )
                        ) + "<br>  <small><font color=\"#333333\">${CMSUpdate.findValue(
                            fragment.getString(R.string.one_tap_bet_note_cms),
                            fragment.getString(R.string.your_one_tap_will_be_on),
                            null)}</font></small>"

                    }
                    fragment.viewModel.coeff = betData.betCoeff.toString()
                    fragment.viewModel.betAmount = betData.betValue.toString()
                    fragment.gameViewModel.dialogMessage.value = message
                    fragment.gameViewModel.buttonPrimary.value = CMSUpdate.findValue(
                        fragment.getString(R.string.confirm_btn_cms), fragment.getString(R.string.confirm_bet), null)
                    fragment.gameViewModel.buttonSecondary.value = CMSUpdate.findValue(
                        fragment.getString(R.string.cancel_btn_cms), fragment.getString(R.string.cancel_bet), null)
                    fragment.showConfirmDialog.value = true
                    fragment.gameViewModel.betData.value = betData
                    betData.onConfirmClick = fragment.gameViewModel.betData.value.onConfirmClick
                },
                isGift = false,
                colors = fragment.gameColors,
                maxPayoutError = fragment.betContainerViewModel.maxPayoutError.value,
                keypadType = fragment.betContainerViewModel.keypadType.value,
                keypadValue = fragment.betContainerViewModel.keypadValue.value,
                extraKey = fragment.betContainerViewModel.extraKey.value,
                isWindowVisible = fragment.animateStopButton.value,
                onAmountValueTap = { _, amount ->
                    fragment.betContainerViewModel.lastAmountValue.value = amount.toFloat()
                    fragment.showKeyboard.value = true
                    // keypad type 2: amount entry
                    fragment.betContainerViewModel.keypadType.value = 2
                    fragment.betContainerViewModel.keypadVisible.value = true
                },
                onMultiplierValueTap = { _, multiplier ->
                    fragment.betContainerViewModel.lastMultiplierValue.value = multiplier.toFloat()
                    fragment.showKeyboard.value = true
                    // keypad type 1: multiplier entry
                    fragment.betContainerViewModel.keypadType.value = 1
                    fragment.betContainerViewModel.extraKey.value =
                        !fragment.betContainerViewModel.extraKey.value
                    fragment.betContainerViewModel.keypadVisible.value = true
                },
                onMaxPayoutResponse = {
                    fragment.betContainerViewModel.maxPayoutError.value = it
                },
                onUpdateConfirmEnabled = {
                    fragment.showAddMoney(fragment.betContainerViewModel.detailResponse.value, it)
                },
                onClickContinue = {
                    fragment.viewModel.setGiftValues(null, null)
                },
                onShowToast = {
                    fragment.showToast.value = true
                },
                onAutoAnimatorStart = {
                    fragment.activity?.window?.setBackgroundDrawable(
                        ColorDrawable(fragment.gameColors.presetSelectedAnimator))
                },
                onAutoAnimatorEnd = {
                    fragment.activity?.window?.setBackgroundDrawable(
                        ColorDrawable(fragment.gameColors.bgColor.toArgb()))
                },
                colorLib = fragment.buildVariantColors


            )
        }

    }


}

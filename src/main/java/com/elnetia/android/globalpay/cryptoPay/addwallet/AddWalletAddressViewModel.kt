/*
 * Adds a crypto wallet address through a reducer-based view model. Name and address edits go into
 * state, and each address edit also stores the result of checking it against the chosen currency.
 * On submit, the view model posts the captured values to the repository and turns the outcome into
 * one-off view events. Call setCryptoCurrency before address edits if they are to be checked. The
 * loading flag is set before the call and cleared on both the success and failure paths.
 */
package com.elnetia.android.globalpay.cryptoPay.addwallet

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.renvato.app.android.R
import gd.WalletRepository
import viewmodel.BaseViewModel
import ji.ViewEvent
import kotlinx.coroutines.launch
import walletstate.AddWalletIntent
import walletstate.AddWalletReducer
import walletstate.AddWalletState
import vc.CryptoCurrency
import crypto.NetworkOption
import validator.AddressValidator

class AddWalletAddressViewModel(
    private val repository: WalletRepository
) :
    BaseViewModel<AddWalletIntent, AddWalletState>(
        // initial state: empty name and address, not loading
        { AddWalletState("", "", NetworkOption(false), false) },
        AddWalletReducer()
    ) {

    // Stays null until setCryptoCurrency runs. While it is null, updateAddress stores a null
    // networkOption, replacing the initial NetworkOption(false).
    private var addressValidator: AddressValidator? = null

    // One-off signals for the view, sent through sendEvent and kept apart from the state changed
    // by updateState.
    sealed class AddWalletEvent : ViewEvent {
        data class NavigateToConfirm(val arguments: Bundle) : AddWalletEvent()
        data class Toast(val message: Int) : AddWalletEvent()
        data class AddressError(val message: String) : AddWalletEvent()
        data class WalletNameError(val message: String) : AddWalletEvent()
        data class ShowAlertDialog(val title: String, val message: String) : AddWalletEvent()
    }

    fun onAddAddressClicked() {
        // The request captures address and name before launching, so edits made while the call
        // runs are not sent, and the bundle on success carries the same captured values.
        val address = state.address
        val name = state.name
        val request = AddWalletRequest(address, name)
        viewModelScope.launch {
            updateState { copy(isLoading = true) }
            val result = repository.addWallet(request)
            if (result.isSuccess) {
                val response = result.getOrNull()!!
                updateState { copy(isLoading = false) }
                // A successful call still branches on bizCode. 77401 and 77402 become field errors
                // that carry the server message, 10000 leads to the confirm screen, and any other
                // code shows a dialog.
                when (response.bizCode) {
                    77401 -> {
                        sendEvent(AddWalletEvent.AddressError(response.message))
                    }
                    77402 -> {
                        sendEvent(AddWalletEvent.WalletNameError(response.message))
                    }
                    10000 -> {
                        // The confirm screen gets the captured address and name, plus the resend
                        // delay and limit from the response data, under these bundle keys.
                        val bundle = Bundle()
                        bundle.putString("address", address)
                        bundle.putString("name", name)
                        bundle.putInt("retryDelay", response.data.resendDelay)
                        bundle.putInt("retryLimit", response.data.resendLimit)

                        sendEvent(
                            AddWalletEvent.NavigateToConfirm(
                                bundle
                            )
                        )
                    }
                    else -> {
                        // show alert dialog
                        sendEvent(
                            AddWalletEvent.ShowAlertDialog(
                                "Add Address Failed",
                                response.message
                            )
                        )
                    }
                }
            } else {
                // When the call fails, loading is cleared and a toast shows a generic string
                // resource instead of a server message.
                updateState { copy(isLoading = false) }
                sendEvent(AddWalletEvent.Toast(R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you))
            }
        }
    }

    // Null input is ignored. Otherwise the address and its check result change in one state
    // update, so they stay in step. For example, before setCryptoCurrency, typing "abc" stores
    // address "abc" with a null networkOption.
    fun updateAddress(s: String?) {
        s?.let {
            updateState {
                copy(
                    address = it,
                    networkOption = addressValidator?.validate(it)
                )
            }
        }
    }

    fun setCryptoCurrency(cryptoCurrency: CryptoCurrency) {
        addressValidator = AddressValidator(cryptoCurrency)
    }

    // Null input leaves the stored name unchanged.
    fun updateName(s: String?) {
        s?.let {
            updateState { copy(name = it) }
        }
    }
}

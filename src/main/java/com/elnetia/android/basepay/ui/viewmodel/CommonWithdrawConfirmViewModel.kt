/*
 * Holds the confirmation state for a withdrawal and turns the server's answer into a single result
 * for the screen. setWithdrawInfo scales the entered amount and remaining balance by 10000,
 * formats them, masks the phone and publishes each through LiveData. Either submit method builds a
 * ShortcutItem and sends it through PaymentUseCase, and the response's bizCode and status are
 * mapped to a WithdrawConfirmResult wrapped in a one-shot Event. When the first response reports
 * status 10 with a trade id, loading stays on and one delayed status query decides the result
 * instead. setWithdrawInfo must run before either submit method, since its lateinit fields and
 * LiveData values are read when the request and results are built.
 */
package com.elnetia.android.basepay.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.PaymentUseCase
import di.AmountFormatter
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import v7.Resource
import wa.Event
import xa.ShortcutItem
import za.WithdrawConfirmResult

class CommonWithdrawConfirmViewModel(private val paymentUseCase: PaymentUseCase) : ViewModel() {
    private val _maskedPhone = MutableLiveData<String>()
    val maskedPhone: LiveData<String> = _maskedPhone

    private val _amountText = MutableLiveData<String>()
    val amountText: LiveData<String> = _amountText

    private val _remainText = MutableLiveData<String>()
    val remainText: LiveData<String> = _remainText

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _networkError = MutableLiveData<Boolean>()
    val networkError: LiveData<Boolean> = _networkError

    private val _result = MutableLiveData<Event<WithdrawConfirmResult>>()
    val result: LiveData<Event<WithdrawConfirmResult>> = _result

    /**
     * Set only by setWithdrawInfo, like phone and amount; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var withdrawTo: String
    private lateinit var phone: String
    private var channel = 0
    private var remark: String? = null
    /**
     * Already scaled by getUnitMultiplier, so input "12.5" is held as 125000, and that scaled
     * value is what buildRequest sends.
     */
    private lateinit var amount: BigDecimal


    /**
     * Scale factor shared by the amount and the remaining balance, so "0.01" becomes 100 before
     * formatting or sending.
     */
    private fun getUnitMultiplier(): BigDecimal {
        return BigDecimal.valueOf(10000)
    }

    // Queries the trade status once more after a short delay
    private fun retryBankTrade(tradeId: String) {
        // Runs in viewModelScope, so the wait and the query are cancelled if the ViewModel is
        // cleared; _loading was left true by requestBankTrade and is turned off here on Success or
        // Error.
        viewModelScope.launch {
            delay(2000)
            // Only one query is made: status 10 on this answer ends as Expired rather than
            // starting another retry.
            paymentUseCase.queryTradeStatus(this, tradeId) {
                when (it) {
                    is Resource.Success -> {
                        val tradeStatusResponse = it.data
                        _loading.value = false
                        // A success without data is reported as NetworkError, the same as a
                        // transport failure.
                        if (tradeStatusResponse.hasData()) {
                            val data = tradeStatusResponse.data
                            when (data.status) {
                                10 -> {
                                    _result.value = Event(
                                        WithdrawConfirmResult.Expired(
                                            tradeStatusResponse.message ?: ""
                                        )
                                    )
                                }
                                20 -> {
                                    // Built from the LiveData values set by setWithdrawInfo and
                                    // the queried tradeId; bizCode 2 matches the status 20 case in
                                    // requestBankTrade.
                                    _result.value = Event(
                                        WithdrawConfirmResult.Confirm(
                                            amount = amountText.value!!,
                                            bankName = withdrawTo,
                                            maskedPhone = maskedPhone.value!!,
                                            tradeId = tradeId,
                                            bizCode = 2
                                        )
                                    )
                                }
                                30 -> {
                                    _result.value = Event(
                                        WithdrawConfirmResult.Declined(
                                            tradeStatusResponse.message ?: ""
                                        )
                                    )
                                }
                                else -> {
                                    _result.value = Event(
                                        WithdrawConfirmResult.Failed(
                                            tradeStatusResponse.message ?: ""
                                        )
                                    )
                                }
                            }
                        } else {
                            _result.value = Event(WithdrawConfirmResult.NetworkError)
                        }
                    }
                    is Resource.Idle, is Resource.Loading -> {}
                    is Resource.Error -> {
                        _loading.value = false
                        _result.value = Event(WithdrawConfirmResult.NetworkError)
                    }
                }
            }
        }
    }
    /**
     * Clears the error flag and turns loading on before sending; the callback either turns loading
     * off or hands it over to retryBankTrade.
     */
    private fun requestBankTrade(request: ShortcutItem) {
        _networkError.value = false
        _loading.value = true
        paymentUseCase.sendWithdraw(viewModelScope, request) { resource ->
            when (resource) {
                is Resource.Success -> {
                    val data = resource.data
                    // If data.data is null, loading ends and a network error result is emitted.
                    data.data?.let {
                        // Status 10 on a successful response with a trade id leaves the outcome to
                        // one delayed status query, and the early return skips the bizCode mapping
                        // so loading stays true.
                        if (data.isSuccessful && it.status == 10 && it.tradeId != null) {
                            retryBankTrade(it.tradeId ?: "")
                            // keep showing processing indicator ui
                            return@sendWithdraw
                        }

                        _loading.value = false
                        // Only bizCode 10000 looks at the trade status: 20 and 71 both give
                        // Confirm, passing bizCode 2 or 3, and 72 gives Pending.
                        when (data.bizCode) {
                            10000 -> {
                                when (it.status) {
                                    20 -> {
                                        _result.value = Event(
                                            WithdrawConfirmResult.Confirm(
                                                amount = amountText.value!!,
                                                bankName = withdrawTo,
                                                maskedPhone = maskedPhone.value!!,
                                                tradeId = it.tradeId ?: "",
                                                bizCode = 2
                                            )
                                        )
                                    }
                                    71 -> {
                                        _result.value = Event(
                                            WithdrawConfirmResult.Confirm(
                                                amount = amountText.value!!,
                                                bankName = withdrawTo,
                                                maskedPhone = maskedPhone.value!!,
                                                tradeId = it.tradeId ?: "",
                                                bizCode = 3
                                            )
                                        )
                                    }
                                    72 -> {
                                        _result.value = Event(WithdrawConfirmResult.Pending)
                                    }
                                }
                            }
                            // Each other bizCode maps to its own result carrying data.message, or
                            // an empty string when the message is null.
                            61100 -> {
                                _result.value =
                                    Event(WithdrawConfirmResult.Rejected(data.message ?: ""))
                            }
                            61300 -> {
                                _result.value =
                                    Event(WithdrawConfirmResult.Warning(data.message ?: ""))
                            }
                            62100 -> {
                                _result.value =
                                    Event(WithdrawConfirmResult.Timeout(data.message ?: ""))
                            }
                            62200 -> {
                                _result.value =
                                    Event(WithdrawConfirmResult.Blocked(data.message ?: ""))
                            }
                            else -> {
                                _result.value =
                                    Event(WithdrawConfirmResult.OtherError(data.message ?: ""))
                            }
                        }
                    } ?: run {
                        _loading.value = false
                        _result.value = Event(WithdrawConfirmResult.NetworkError)
                    }
                }
                is Resource.Idle, is Resource.Loading -> {}
                is Resource.Error -> {
                    // Only a transport error sets networkError; a success without data emits the
                    // NetworkError result but leaves this flag false.
                    _networkError.value = true
                    _loading.value = false
                    _result.value = Event(WithdrawConfirmResult.NetworkError)
                }
            }
        }
    }

    /**
     * Arguments follow ShortcutItem's constructor order; isExpress is sent as 1 or 0.
     */
    private fun buildRequest(isExpress: Boolean): ShortcutItem {
        return ShortcutItem(
            phone,
            amount,
            channel,
            if (isExpress) 1 else 0,
            remark
        )
    }

    /**
     * Sends the express flag as 0; submitWithdrawAndConfirm sends 1, and both share the same
     * result handling.
     */
    fun submitWithdraw() {
        requestBankTrade(buildRequest(false))
    }

    fun submitWithdrawAndConfirm() {
        requestBankTrade(buildRequest(true))
    }

    fun setWithdrawInfo(
        amountText: String,
        remainText: String,
        withdrawTo: String,
        phone: String,
        channel: Int,
        remark: String?
    ) {
        // amountText and remainText must parse as BigDecimal, otherwise the constructor throws
        // NumberFormatException before the phone is masked.
        this.withdrawTo = withdrawTo
        this.phone = phone
        this.channel = channel
        this.remark = remark
        // For "12.5" this gives 125000; the toLong calls drop any fraction left after scaling, so
        // "0.00001" becomes 0.1 and is shown as 0.
        this.amount = BigDecimal(amountText).multiply(getUnitMultiplier())
        _amountText.value = AmountFormatter.format(this.amount.toLong())
        _remainText.value = AmountFormatter.format(BigDecimal(remainText).multiply(getUnitMultiplier()).toLong())
        updateMaskedPhone(this.phone)
    }

    private fun updateMaskedPhone(maskedPhone: String) {
        // Replaces each digit that has two digits before it and three after it, so "0801234567"
        // becomes "08*****567" and "123456" becomes "12*456"; strings with non-digits or of five
        // characters or fewer are shown unchanged.
        _maskedPhone.value = if (TextUtils.isDigitsOnly(maskedPhone) && maskedPhone.length > 5) {
            "(?<=\\d{2})\\d(?=\\d{3})".toRegex().replace(maskedPhone, "*")
        } else {
            maskedPhone
        }
    }
}

/*
 * Drives a mobile-money withdrawal screen. initialize stores the bounds and phone, then starts the
 * withdraw-info fetch and a parallel load of config, channel, disable data and assets; each result
 * is published through its own LiveData. onAmountChanged normalizes the typed text, recomputes the
 * fee, updates the remaining withdrawable balance and picks one amount error, and submitEnabled
 * follows that state. onSubmit gates on audit status, minimum, loaded balance and channel before
 * emitting a withdraw event. initialize must run first, because the lateinit bounds are read on
 * every keystroke.
 */
package com.elnetia.android.basepay.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvato.app.android.R
import com.elnetia.android.basepay.data.DisablePaymentData
import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.elnetia.android.data.Range
import com.elnetia.android.service.AssetsInfo
import di.AmountFormatter
import fee.FeeCalculator
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import v7.ApiResponse
import common.AmountUtils
import v7.Resource2
import wa.AccountInfoRepository
import wa.AssetsInfoRepository
import wa.ChannelRepository
import wa.CommonWithdrawConfigRepository
import wa.DisablePaymentDataSource
import wa.Event
import usecase.PaymentUseCase
import xa.KycAuditInfo
import za.AmountErrorState
import za.AmountState
import za.BalanceInfoState
import za.PaymentMethodItem
import za.ChannelErrorState
import za.WithdrawInfoState
import za.WithdrawResultState
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

class TzMobileMoneyWithdrawViewModel(
    private val channelRepository: ChannelRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val assetsInfoRepository: AssetsInfoRepository,
    private val commonWithdrawConfigRepository: CommonWithdrawConfigRepository,
    private val disablePaymentDataRepository: DisablePaymentDataSource,
    private val paymentUseCase: PaymentUseCase,
) : ViewModel() {

    /**
     * Amounts from the server and the fee calculator are longs scaled by this factor, so 5000000
     * becomes 500.00; a new BigDecimal is built on each read.
     */
    private val scale: BigDecimal
        get() = BigDecimal.valueOf(10000L)
    /**
     * US locale with grouping, so 1500 formats as "1,500.00"; used for the bound labels and the
     * insufficient-balance message.
     */
    private val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    private val _paymentMethod = MutableLiveData<PaymentMethodItem>()
    val paymentMethod: LiveData<PaymentMethodItem> = _paymentMethod

    private val _withdrawRequest = MutableLiveData<Event<WithdrawResultState>>()
    val withdrawRequest: LiveData<Event<WithdrawResultState>> = _withdrawRequest

    private val _amountState = MutableLiveData(AmountState(input = "", cursorPosition = 0))
    val amountState: LiveData<AmountState> = _amountState

    private val _maskedPhone = MutableLiveData<String>()
    val maskedPhone: LiveData<String> = _maskedPhone

    private val _isSubmitting = MutableLiveData<Boolean>()
    val isSubmitting: LiveData<Boolean> = _isSubmitting

    private val _submitEnabled = MediatorLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = _submitEnabled

    private val _withdrawInfoState = MutableLiveData<WithdrawInfoState>()
    val withdrawInfoState: LiveData<WithdrawInfoState> = _withdrawInfoState

    private val _balanceInfo = MutableLiveData<BalanceInfoState>()
    val balanceInfo: LiveData<BalanceInfoState> = _balanceInfo

    /**
     * Stays Loading until loadData ends with Cleared or an Error, or until initialize finds no
     * account info.
     */
    private val _submitState = MutableLiveData<ChannelErrorState>(ChannelErrorState.Loading)
    val submitState: LiveData<ChannelErrorState> = _submitState

    private val _disablePaymentData = MutableLiveData<Event<DisablePaymentData>>()
    val disablePaymentData: LiveData<Event<DisablePaymentData>> = _disablePaymentData

    /**
     * The bounds and labels are set only in initialize, and phone only once account info is found;
     * reading them earlier throws.
     */
    private lateinit var channelName: String
    private lateinit var minWithdrawAmount: BigDecimal
    private lateinit var maxWithdrawAmount: BigDecimal
    private lateinit var displayMinWithdrawAmount: String
    private lateinit var displayMaxWithdrawAmount: String
    private lateinit var phone: String
    /**
     * Null until the withdraw-info fetch succeeds with info; while null, onAmountChanged skips the
     * remaining-limit check and leaves the info text alone.
     */
    private var withdrawBalance: BigDecimal? = null

    init {
        _submitEnabled.value = false
        // Submit is enabled only for non-blank input with no error, so cleared input or any amount
        // error disables it.
        _submitEnabled.addSource(amountState) { state ->
            _submitEnabled.value = state.input.isNotBlank() && state.error is AmountErrorState.None
        }
    }

    private var selectedChannel: PaymentChannel? = null
    /**
     * Fee settings keep these defaults when the config response omits a field or fails.
     */
    private var feeAmount: BigDecimal = BigDecimal.ZERO
    private var feeFree: BigDecimal = BigDecimal.ZERO
    private var drawRanges: List<Range> = ArrayList()
    private var inputAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Stays Unknown until assets info loads, which makes onSubmit block.
     */
    private var auditInfo: KycAuditInfo = KycAuditInfo.Unknown

    fun initialize(
        phone: String,
        channelName: String,
        minWithdrawAmount: BigDecimal,
        maxWithdrawAmount: BigDecimal,
    ) {
        // The bounds are stored before the account check, so onAmountChanged can still compare
        // amounts even when initialization stops early.
        this.channelName = channelName
        this.minWithdrawAmount = minWithdrawAmount
        this.maxWithdrawAmount = maxWithdrawAmount
        // The min and max labels show the enforced bounds with two decimals, so 500.9 is displayed
        // as "500.90".
        this.displayMinWithdrawAmount = numberFormat.format(minWithdrawAmount)
        this.displayMaxWithdrawAmount = numberFormat.format(maxWithdrawAmount)

        val accountInfo = accountInfoRepository.getAccountInfo()
        // Without user info, neither the phone nor any network data is loaded, and the screen
        // shows the generic error.
        if (accountInfo?.userInfo() == null) {
            _submitState.value = ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
            return
        }

        setPhone(phone)
        // Both loads run asynchronously, and their results may arrive in either order.
        fetchWithdrawInfo()
        loadData()
    }

    private fun fetchWithdrawInfo() {
        paymentUseCase.getWithdrawInfo(viewModelScope) { resource ->
            when (resource) {
                is Resource2.Success -> {
                    // A success with no data leaves withdrawInfoState untouched; Loading is
                    // ignored entirely.
                    val info = resource.data.data ?: return@getWithdrawInfo
                    if (!info.hasInfo) {
                        _withdrawInfoState.value = WithdrawInfoState.INFO_NULL
                        return@getWithdrawInfo
                    }
                    // The scaled value is brought back to two decimals, so 12345678 becomes
                    // 1234.5678 and then 1234.57.
                    val amount = BigDecimal(info.maxWithdrawAmount)
                        .divide(scale, 2, RoundingMode.HALF_UP)
                    withdrawBalance = amount
                    _withdrawInfoState.value = WithdrawInfoState(
                        balance = AmountFormatter.normalBigDecimal2String(amount),
                        content = info.message,
                    )
                }
                is Resource2.Error -> {
                    _withdrawInfoState.value = WithdrawInfoState.INFO_NULL
                }
                is Resource2.Loading -> Unit
            }
        }
    }

    private fun loadData() {
        viewModelScope.launch {
            // All four requests start at once but are awaited in a fixed order: config, channels,
            // disable data, assets.
            val commonWithdrawCfgDeferred = async { commonWithdrawConfigRepository.getWithdrawConfig() }
            val channelsDeferred = async { channelRepository.getChannelsByChannelName(channelName) }
            val infoDeferred = async { assetsInfoRepository.getAssetsInfo() }
            val disablePaymentDataDeferred = async { disablePaymentDataRepository.getDisablePaymentDataList() }

            when (val cfgResp = commonWithdrawCfgDeferred.await()) {
                is ApiResponse.DataResultSuccess -> {
                    // Only non-null fields overwrite the current fee settings and ranges.
                    cfgResp.data?.let { cfg ->
                        cfg.drawRanges?.let { drawRanges = it }
                        cfg.feeAmount?.let { feeAmount = it }
                        cfg.feeFree?.let { feeFree = it }
                    }
                }
                is ApiResponse.DataResultError -> {
                    // A connection failure passes no message argument; other failures pass the
                    // generic message.
                    if (cfgResp.throwable is ConnectException) {
                        _submitState.value = ChannelErrorState.Error()
                    } else {
                        _submitState.value = ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
                    }
                    // Stopping here means the channel, disable data and assets results are never
                    // read, and submitState remains Error.
                    return@launch
                }
                else -> Unit
            }

            val channels = channelsDeferred.await()
            // The first channel that supports mobile-money withdrawal is used; with none, the
            // screen reports an error and the remaining results are not applied.
            val channel = channels.firstOrNull { it.isSupportMobileMoneyWithdraw }
            if (channel == null) {
                _submitState.value = ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
                return@launch
            }

            _paymentMethod.value = PaymentMethodItem(
                channel.channelShowName,
                channel.channelIconResId,
                "",
            )
            selectedChannel = channel

            when (val res = disablePaymentDataDeferred.await()) {
                is ApiResponse.DataResultSuccess -> {
                    // Only the first entry whose chId matches the channel's payChId is emitted; a
                    // failed request is ignored.
                    res.data?.let { disablePaymentDataList ->
                        disablePaymentDataList.firstOrNull { it.chId == channel.payChId }
                            ?.let { _disablePaymentData.value = Event(it) }
                    }
                }

                is ApiResponse.DataResultError -> {
                }

                else -> {
                }
            }

            // assets info
            when (val infoResp = infoDeferred.await()) {
                is ApiResponse.DataResultSuccess -> {
                    // A success with null data leaves the balance unset and auditInfo Unknown.
                    infoResp.data?.let { applyAssetsInfo(it) }
                }

                is ApiResponse.DataResultError -> {
                    _balanceInfo.value = BalanceInfoState.AMOUNT_NULL
                }
            }

            // Reached even when assets info failed, so the screen leaves its loading state with
            // the balance marked unavailable.
            _submitState.value = ChannelErrorState.Cleared
        }
    }

    private fun applyAssetsInfo(data: AssetsInfo) {
        // Dividing by a power of ten always terminates, so the exact divide cannot throw; 1234567
        // becomes 123.4567.
        val balance = BigDecimal.valueOf(data.balance).divide(scale)
        val balanceText = AmountFormatter.long2String(data.balance)
        _balanceInfo.value = BalanceInfoState(balanceText, balance)

        // This audit status is what onSubmit checks before anything else.
        auditInfo = KycAuditInfo.fromStatus(data.auditStatus)
    }

    /**
     * Reloads only balance and audit status. The current amount error is not recomputed until the
     * next input change.
     */
    fun refreshAssetsInfo() {
        viewModelScope.launch {
            when (val infoResp = assetsInfoRepository.getAssetsInfo()) {
                is ApiResponse.DataResultSuccess -> {
                    infoResp.data?.let { applyAssetsInfo(it) }
                }

                is ApiResponse.DataResultError -> {
                    _balanceInfo.value = BalanceInfoState.AMOUNT_NULL
                }
            }
        }
    }

    fun onAmountChanged(rawInput: String) {
        var newText = rawInput
        // The cursor defaults to the end of the text.
        var cursorPos = rawInput.length

        // Both "" and "0" clear the field to empty, which also disables submit; other zero forms
        // such as "00" go on to parsing.
        if (rawInput.isEmpty() || rawInput == "0") {
            inputAmount = BigDecimal.ZERO
            _amountState.value = AmountState(
                input = "",
                cursorPosition = 0,
                error = AmountErrorState.None,
            )
            return
        }

        if (newText.startsWith('.')) {
            // A leading dot gets a zero prefix, so "." becomes "0." with the cursor after the dot.
            newText = "0$newText"
            cursorPos = 2
        }

        val dotIndex = newText.indexOf('.')
        if (dotIndex != -1) {
            if (newText.length - 1 - dotIndex > 2) {
                // Extra decimals are cut, not rounded: "12.345" becomes "12.34".
                newText = newText.substring(0, dotIndex + 3)
                cursorPos = newText.length
            }

            // A second dot typed at the end is dropped, so "1.2." becomes "1.2".
            if (newText[newText.length - 1] == '.' && dotIndex != newText.lastIndexOf('.')) {
                newText = newText.substring(0, newText.length - 1)
                cursorPos = newText.length
            }
        }

        // The text must parse as a decimal; any other character makes this constructor throw.
        inputAmount = BigDecimal(newText)

        val selectedChannel = selectedChannel
        val fee = if (selectedChannel != null) {
            // The fee is computed in scaled longs, so an input of 500.00 is passed as 5000000. The
            // fee settings are truncated to longs, and the result is scaled back to two decimals
            // with half-up rounding.
            val value = FeeCalculator.calculate(
                selectedChannel.payChId,
                inputAmount.multiply(scale).toLong(),
                feeFree.toLong(),
                feeAmount.toLong(),
                drawRanges,
            )
            BigDecimal(value).divide(scale, 2, BigDecimal.ROUND_HALF_UP)
        } else {
            BigDecimal.ZERO
        }

        val balance = withdrawBalance
        val currentWithdrawInfo = _withdrawInfoState.value
        // Remaining equals balance minus fee, e.g. 1000.00 − 15.00 = 985.00. The shown text is
        // floored at zero, while the raw value, which may be negative, drives the check below. The
        // text is rebuilt from withdrawBalance on each call, so repeated keystrokes do not
        // subtract the fee twice.
        val remainingLimit: BigDecimal? = if (balance != null && currentWithdrawInfo != null) {
            val remain = balance.subtract(fee)
            val safeBalance = AmountUtils.max(remain, BigDecimal.ZERO)
            val safeBalanceText = AmountFormatter.normalBigDecimal2String(safeBalance)
            _withdrawInfoState.value = currentWithdrawInfo.copy(balance = safeBalanceText)
            remain
        } else {
            null
        }

        // The first matching case wins. For example, an amount above both the maximum and the
        // balance reports ExceedsMax.
        val error = when {
            inputAmount > maxWithdrawAmount ->
                AmountErrorState.ExceedsMax(displayMaxWithdrawAmount)
            inputAmount < minWithdrawAmount ->
                AmountErrorState.BelowMin(displayMinWithdrawAmount)
            // Applies only when the assets balance has loaded; a missing or failed balance skips
            // this check.
            _balanceInfo.value
                ?.takeIf { it != BalanceInfoState.AMOUNT_NULL }?.amount
                ?.let { inputAmount > it } == true ->
                AmountErrorState.DrawRange
            remainingLimit != null && inputAmount > remainingLimit -> {
                val safeRemain = AmountUtils.max(remainingLimit, BigDecimal.ZERO)
                // The message shows the remaining amount floored at zero, so a negative remainder
                // appears as "0.00".
                AmountErrorState.InsufficientBalance(numberFormat.format(safeRemain))
            }
            else -> AmountErrorState.None
        }

        // Carries the normalized text and cursor back to the field and, through the mediator,
        // updates submitEnabled.
        _amountState.value = AmountState(input = newText, cursorPosition = cursorPos, error = error)
    }

    private fun setPhone(phoneNumber: String) {
        phone = phoneNumber
        // Mask the middle digits, keeping the first two and the last three
        _maskedPhone.value = if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length > 5) {
            // Each digit with at least two digits before it and three after it is masked, so
            // "0712345678" becomes "07*****678"; inputs that are not all digits, or have five or
            // fewer characters, are shown as is.
            phoneNumber.replace(
                Regex("(?<=\\d{2})\\d(?=\\d{3})"),
                "*",
            )
        } else {
            phoneNumber
        }
    }

    fun onSubmit() {
        // Any audit state other than NotSubmitted (status 0: nothing asked of the user, the state
        // the other withdrawal pages let through) sends the user to KYC before the amount is even
        // validated; so does a status not yet loaded (Unknown).
        if (auditInfo != KycAuditInfo.NotSubmitted) {
            _withdrawRequest.value = Event(
                WithdrawResultState.Blocked(auditInfo),
            )
            return
        }

        when {
            // Only the minimum is checked again here. The maximum and balance checks run in
            // onAmountChanged, and this error keeps the typed input.
            inputAmount < minWithdrawAmount -> {
                _amountState.value?.let {
                    _amountState.value = it.copy(
                        error = AmountErrorState.BelowMin(displayMinWithdrawAmount),
                    )
                }
                return
            }
        }

        val currentAmount = _balanceInfo.value
        // If assets info never loaded or failed, the amount is marked Ineligible instead of
        // submitting.
        if (currentAmount == null || currentAmount == BalanceInfoState.AMOUNT_NULL) {
            _amountState.value?.let {
                _amountState.value = it.copy(error = AmountErrorState.Ineligible)
            }
            return
        }

        // The channel's display name is sent as channelName; if no channel was selected, this is
        // null and submission is blocked with Missing.
        val mobileNumber = selectedChannel?.channelShowName

        if (mobileNumber.isNullOrEmpty()) {
            _withdrawRequest.value = Event(WithdrawResultState.Blocked(KycAuditInfo.Missing))
            return
        }

        // LiveData setValue notifies active observers at once, so they see true and then false
        // within this same call.
        _isSubmitting.value = true
        // The remaining balance subtracts only the input, not the fee: 1000 − 200 gives "800".
        // toPlainString keeps exponent notation out of the strings.
        val remainAmount = currentAmount.amount.subtract(inputAmount)
        _withdrawRequest.value = Event(
            WithdrawResultState.Withdraw(
                amount = inputAmount.toPlainString(),
                remainingBalance = remainAmount.toPlainString(),
                phone = phone,
                channelName = mobileNumber,
                payChId = selectedChannel!!.payChId,
            )
        )
        _isSubmitting.value = false
    }
}

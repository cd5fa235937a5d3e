/*
 * Backs a screen that withdraws an amount to a mobile money channel. It loads the channel, fee
 * config, balances, audit status and hints, checks each typed amount, and emits a withdrawal
 * request when the submit checks pass. initialize stores the bounds and phone, then starts every
 * load at once in viewModelScope, so results arrive in no fixed order and later steps read
 * whatever has landed. onAmountInput cleans the text, works out a fee and publishes an AmountState
 * whose error also drives withdrawEnabled. Balances from the repositories arrive as long values
 * that are divided by 10000 before they are shown or compared.
 */
package com.elnetia.android.basepay.ui.viewmodel

import xa.KycAuditInfo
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
import common.AmountUtils
import v7.ApiResponse
import v7.Resource2
import fee.FeeCalculator
import di.AmountFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.text.NumberFormat
import java.util.Locale
import kotlin.text.Regex
import kotlinx.coroutines.launch
import wa.AccountInfoRepository
import wa.AssetsInfoRepository
import wa.ChannelRepository
import wa.CommonWithdrawConfigRepository
import wa.DisablePaymentDataSource
import wa.Event2
import wa.PayHintRepository
import za.AmountErrorState
import za.AmountState
import za.BalanceInfoState
import za.ChannelErrorState
import za.MaterialsAction
import za.MaterialsState
import za.PaymentMethodItem
import za.WithdrawInfoState
import za.WithdrawResultState
import usecase.PaymentUseCase

class CommonMobileMoneyWithdrawViewModel(
    private val payHintRepository: PayHintRepository,
    private val channelRepository: ChannelRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val assetsInfoRepository: AssetsInfoRepository,
    private val commonWithdrawConfigRepository: CommonWithdrawConfigRepository,
    private val disablePaymentDataRepository: DisablePaymentDataSource,
    private val paymentUseCase: PaymentUseCase
) : ViewModel() {
    /**
     * Last parsed amount. It is reset to zero for empty or "0" input, and submit compares this
     * value against the bounds and the balance.
     */
    private var inputAmount = BigDecimal.ZERO
    /**
     * Withdrawable amount from the withdraw info, already divided by 10000. It stays null until
     * that load succeeds, and while null the fee-adjusted balance check in onAmountInput is
     * skipped.
     */
    private var withdrawBalance: BigDecimal? = null
    /**
     * The lateinit bounds, method id and phone are set only in initialize. onAmountInput or submit
     * called earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var minWithdrawAmount: BigDecimal
    private lateinit var maxWithdrawAmount: BigDecimal
    private lateinit var displayMinWithdrawAmount: String
    private lateinit var displayMaxWithdrawAmount: String
    private lateinit var methodId: String
    private lateinit var phone: String
    /**
     * Set by refreshChannelAndHint to the first channel that supports mobile money withdrawal.
     * While it is null the fee is zero and submit is blocked.
     */
    private var selectedChannel: PaymentChannel? = null
    /**
     * Starts as NotSubmitted, the only status submit lets through, and is replaced once the assets
     * info loads.
     */
    private var auditStatus: KycAuditInfo = KycAuditInfo.NotSubmitted
    /**
     * Fee settings default to zero and empty until fetchDrawConfig succeeds. Fees are computed
     * only on the next keystroke, so a config that arrives late does not change the amount already
     * shown.
     */
    private var feeAmount: BigDecimal = BigDecimal.ZERO
    private var feeFree: BigDecimal = BigDecimal.ZERO
    private var drawRanges: List<Range> = ArrayList()
    private var disablePaymentDataList: List<DisablePaymentData> = emptyList()
    /**
     * US locale with exactly two decimals and comma grouping, so 98.5 formats as "98.50" in error
     * messages.
     */
    private val numberFormat = NumberFormat.getInstance(Locale.US).apply {
        minimumFractionDigits = 2
        maximumFractionDigits = 2
    }

    /**
     * Factor between display amounts and the long values used by the repositories and
     * FeeCalculator, e.g. 12.5 becomes 125000.
     */
    private fun amountScale() = BigDecimal.valueOf(10000L)

    private val _show = MutableLiveData<PaymentMethodItem>()
    val channelInfo: LiveData<PaymentMethodItem> get() = _show

    private val _submitState = MutableLiveData<Event2<WithdrawResultState>>()
    val submitState: LiveData<Event2<WithdrawResultState>> get() = _submitState

    /**
     * Starts with empty input, so withdrawEnabled stays false until a valid amount is typed.
     */
    private val _amountState = MutableLiveData(AmountState("", 0))
    val amountState: LiveData<AmountState> get() = _amountState

    private val _phoneDisplay = MutableLiveData<String>()
    val phoneDisplay: LiveData<String> get() = _phoneDisplay

    private val _submitting = MutableLiveData<Boolean>()
    val submitting: LiveData<Boolean> get() = _submitting

    private val _withdrawEnabled = MediatorLiveData<Boolean>()
    val withdrawEnabled: LiveData<Boolean> get() = _withdrawEnabled

    private val _payHintLines = MutableLiveData<List<String>>()
    val payHintLines: MutableLiveData<List<String>>
        get() = _payHintLines

    private val _withdrawInfoState = MutableLiveData<WithdrawInfoState>()
    val withdrawInfoState: LiveData<WithdrawInfoState> get() = _withdrawInfoState

    private val _assetsBalance = MutableLiveData<BalanceInfoState>()
    val assetsBalance: LiveData<BalanceInfoState> get() = _assetsBalance

    /**
     * Starts as Loading. refreshChannelAndHint moves it to Cleared only if no load has posted an
     * error in the meantime.
     */
    private val _channelError = MutableLiveData<ChannelErrorState>(ChannelErrorState.Loading)
    val channelError: LiveData<ChannelErrorState> get() = _channelError

    /**
     * One-shot event with the disable-payment entry matching the selected channel, if there is
     * one.
     */
    private val _disablePaymentState = MutableLiveData<Event2<DisablePaymentData>>()
    val disablePaymentState: LiveData<Event2<DisablePaymentData>> get() = _disablePaymentState

    private val _hintAlert = MutableLiveData<MaterialsState.Alert?>()
    private val _statusAlert = MutableLiveData<MaterialsState.Status?>()
    /**
     * Combines the hint alert from the pay hint with the status alert from the audit status.
     * Either source changing recomputes the result through mergeAlert.
     */
    private val _alert = MediatorLiveData<MaterialsState?>()
    val alert: LiveData<MaterialsState?> get() = _alert

    init {
        _withdrawEnabled.value = false
        // The button is enabled only for non-blank input with no error. Every AmountState change,
        // including errors set by submit, re-evaluates it.
        _withdrawEnabled.addSource(_amountState) {
            _withdrawEnabled.value = it.input.isNotBlank() && it.error is AmountErrorState.None
        }

        _alert.addSource(_hintAlert) { hint ->
            _alert.value = mergeAlert(hint, _statusAlert.value)
        }
        _alert.addSource(_statusAlert) { status ->
            _alert.value = mergeAlert(_hintAlert.value, status)
        }
    }

    /**
     * A status whose action is not None takes priority over the hint, and otherwise the hint is
     * shown. For example, a hint plus Pending shows Pending, a hint plus a null status shows the
     * hint, and no hint plus Status(None) shows nothing.
     */
    private fun mergeAlert(hint: MaterialsState.Alert?, status: MaterialsState.Status?): MaterialsState? =
        when {
            hint == null && (status == null || status.action == MaterialsAction.None) -> null
            status != null && status.action != MaterialsAction.None -> status
            else -> hint
        }

    fun initialize(
        phone: String,
        methodId: String,
        minWithdrawAmount: BigDecimal,
        maxWithdrawAmount: BigDecimal
    ) {
        this.methodId = methodId
        this.minWithdrawAmount = minWithdrawAmount
        this.maxWithdrawAmount = maxWithdrawAmount
        // Bounds are formatted with two decimals, so the messages show the enforced value;
        // e.g. 1500.75 shows as "1,500.75".
        this.displayMinWithdrawAmount = numberFormat.format(this.minWithdrawAmount)
        this.displayMaxWithdrawAmount = numberFormat.format(this.maxWithdrawAmount)
        // The phone and methodId must be stored before the loads start, because
        // refreshChannelAndHint matches hints by methodId inside its coroutine.
        updateDisplayedPhone(phone)
        refreshChannelAndHint()
        refreshAssetsInfo()
        fetchDrawConfig()
        fetchDisablePaymentData()
        fetchWithdrawInfo()
    }

    /**
     * Expects only digits and dots, because BigDecimal throws NumberFormatException on any other
     * characters.
     */
    fun onAmountInput(input: String) {
        var cursorPosition = input.length
        if (input.isEmpty() || input == "0") {
            inputAmount = BigDecimal.ZERO
            _amountState.value = AmountState(input = "", cursorPosition = 0, error = AmountErrorState.None)
            return
        }

        var processed = input

        // A leading dot gains a zero, so ".5" becomes "0.5" and the cursor moves to 2, just after
        // the inserted character.
        if (input.startsWith('.')) {
            processed = "0$input"
            cursorPosition = 2
        }

        val decimalIndex = processed.indexOf('.')
        if (decimalIndex != -1) {
            val decimalLength = processed.length - 1 - decimalIndex
            if (decimalLength > 2) {
                // Keeps at most two decimals, so "12.345" becomes "12.34".
                processed = processed.substring(0, decimalIndex + 3)
                cursorPosition = processed.length
            }

            // Drops a trailing second dot. For example, "1.2.3" is first cut to "1.2." by the
            // two-decimal rule and then becomes "1.2".
            if (processed[processed.length - 1] == '.' && decimalIndex != processed.lastIndexOf('.')) {
                processed = processed.substring(0, processed.length - 1)
                cursorPosition = processed.length
            }
        }

        inputAmount = BigDecimal(processed)

        // calculate fee
        val inputFee = selectedChannel?.let {
            // The amount is scaled up by 10000 before FeeCalculator sees it. toLong drops the
            // fractional part of feeFree and feeAmount.
            val fee = FeeCalculator.calculate(
                chId = it.payChId,
                payAmount = inputAmount.multiply(amountScale()).toLong(),
                feeFree = feeFree.toLong(),
                feeAmount = feeAmount.toLong(),
                drawRanges = drawRanges
            )
            // The fee is scaled back to two decimals with half-up rounding, so 1234 becomes 0.12.
            BigDecimal(fee).divide(amountScale(), 2, RoundingMode.HALF_UP)
        } ?: BigDecimal.ZERO

        val withdrawInfoData = _withdrawInfoState.value
        // The fee is subtracted from the stored withdrawBalance each time rather than from the
        // displayed value, so repeated keystrokes don't compound. needBalance stays null until
        // both the withdraw info state and withdrawBalance exist.
        val needBalance = if (withdrawInfoData != null) withdrawBalance?.subtract(inputFee) else null
        if (needBalance != null && withdrawInfoData != null) {
            // deduct fee from balance to get user actually receiving amount
            val noFundBalance = AmountUtils.max(needBalance, BigDecimal.ZERO)
            _withdrawInfoState.value = withdrawInfoData.copy(
                balance = AmountFormatter.normalBigDecimal2String(noFundBalance)
            )
        }

        // An AMOUNT_NULL balance is treated as unknown, so only the fee-adjusted check can flag an
        // amount over the balance.
        val cachedBalance = _assetsBalance.value.takeIf { it != BalanceInfoState.AMOUNT_NULL }
        val balance = cachedBalance?.amount

        // Compute error: bound amount then balance
        val error = when {
            // Checks run in order and the first match wins: max, min, assets balance, then the
            // balance after fee. For example, with a balance of 100 and a fee of 1.50, an amount
            // of 99 passes the third check but fails the fourth with "98.50".
            inputAmount > maxWithdrawAmount -> AmountErrorState.ExceedsMax(displayMaxWithdrawAmount)
            inputAmount < minWithdrawAmount -> AmountErrorState.BelowMin(displayMinWithdrawAmount)
            balance != null && inputAmount > balance -> AmountErrorState.DrawRange
            needBalance != null && inputAmount > needBalance -> {
                val noFundBalance = AmountUtils.max(needBalance, BigDecimal.ZERO)
                AmountErrorState.InsufficientBalance(numberFormat.format(noFundBalance))
            }
            else -> AmountErrorState.None
        }

        _amountState.value = AmountState(input = processed, cursorPosition = cursorPosition, error = error)
    }

    /**
     * Publishes a one-shot Event2 so the result is consumed once rather than replayed to a new
     * observer.
     */
    fun submit() {
        // Any status other than NotSubmitted blocks the withdrawal and passes that status along in
        // the result.
        if (auditStatus != KycAuditInfo.NotSubmitted) {
            // withdrawing is only allowed in the default audit status
            _submitState.value = Event2(WithdrawResultState.Blocked(auditStatus))
            return
        }

        // The max error is not checked again here; the minimum, a loaded balance and an amount
        // within that balance are required.
        if (inputAmount < minWithdrawAmount) {
            _amountState.value?.let {
                _amountState.value = it.copy(error = AmountErrorState.BelowMin(displayMinWithdrawAmount))
            }
            return
        }

        val balance = _assetsBalance.value
        if (balance == null || balance == BalanceInfoState.AMOUNT_NULL) {
            // block withdraw when assets balance is not loaded
            _amountState.value?.let {
                _amountState.value = it.copy(error = AmountErrorState.Ineligible)
            }
            return
        }

        // The balance must be a loaded BalanceInfoState at this point, because the null and
        // AMOUNT_NULL cases have already returned.
        if (inputAmount > balance.amount) {
            _amountState.value?.let {
                _amountState.value = it.copy(error = AmountErrorState.DrawRange)
            }
            return
        }

        // A null channel or an empty display name blocks with KycAuditInfo.Blocked rather than the
        // user's own audit status.
        if (selectedChannel?.channelShowName.isNullOrEmpty()) {
            // no usable channel to withdraw to
            _submitState.value = Event2(WithdrawResultState.Blocked(KycAuditInfo.Blocked))
            return
        }

        _submitting.value = true

        // The remaining balance is the loaded balance minus the amount.
        val remainingBalance = balance.amount.subtract(inputAmount)
        // For example, a balance of 100 and an amount of 30.5 give a remaining balance of "69.5".
        // The non-null assertions hold because the channel check above passed.
        _submitState.value = Event2(
            WithdrawResultState.Withdraw(
                amount = inputAmount.toPlainString(),
                remainingBalance = remainingBalance.toPlainString(),
                phone = phone,
                channelName = selectedChannel!!.channelShowName,
                payChId = selectedChannel!!.payChId
            )
        )
        _submitting.value = false
    }

    private fun fetchWithdrawInfo() {
        // Loading results leave the state unchanged, while errors and a missing info flag both set
        // INFO_NULL.
        paymentUseCase.getWithdrawInfo(viewModelScope) {
            if (it is Resource2.Success) {
                // A success with no data returns without touching the state.
                val info = it.data.data ?: return@getWithdrawInfo
                if (!info.hasInfo) {
                    _withdrawInfoState.value = WithdrawInfoState.INFO_NULL
                    return@getWithdrawInfo
                }
                // Rounds the long half-up to two decimals, so 1234567 becomes 123.46.
                withdrawBalance = BigDecimal(info.maxWithdrawAmount).divide(amountScale(), 2, RoundingMode.HALF_UP)
                _withdrawInfoState.value = WithdrawInfoState(
                    balance = AmountFormatter.normalBigDecimal2String(withdrawBalance),
                    content = info.message
                )
            } else if (it is Resource2.Error) {
                _withdrawInfoState.value = WithdrawInfoState.INFO_NULL
            } else if (it is Resource2.Loading) {
                // do nothing
            }
        }
    }

    private fun fetchDrawConfig() {
        viewModelScope.launch {
            when (val res = commonWithdrawConfigRepository.getWithdrawConfig()) {
                is ApiResponse.DataResultSuccess -> {
                    res.data?.let {
                        // Only fields present in the response replace the defaults.
                        it.drawRanges?.let { range -> drawRanges = range }
                        it.feeAmount?.let { v -> feeAmount = v }
                        it.feeFree?.let { v -> feeFree = v }
                    }
                }
                is ApiResponse.DataResultError -> {
                    // A ConnectException posts Error() with no message argument, and every other
                    // failure posts the generic retry message.
                    if (res.throwable is ConnectException) {
                        _channelError.value = ChannelErrorState.Error()
                    } else {
                        _channelError.value =
                            ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Failures are ignored, so the list stays empty and no disable event is emitted.
     */
    private fun fetchDisablePaymentData() {
        viewModelScope.launch {
            when (val res = disablePaymentDataRepository.getDisablePaymentDataList()) {
                is ApiResponse.DataResultSuccess -> {
                    res.data?.let {
                        disablePaymentDataList = it
                        updateSelectedPaymentData()
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * The exact division by 10000 keeps up to four decimals, so 125000 becomes 12.5. An error sets
     * AMOUNT_NULL, which makes submit report Ineligible.
     */
    fun refreshAssetsInfo() {
        viewModelScope.launch {
            when (val res = assetsInfoRepository.getAssetsInfo()) {
                is ApiResponse.DataResultSuccess -> {
                    val info = res.data
                    if (info != null) {
                        val balance = BigDecimal.valueOf(info.balance).divide(amountScale())
                        _assetsBalance.value = BalanceInfoState(AmountFormatter.long2String(info.balance), balance)
                        auditStatus = KycAuditInfo.fromStatus(info.auditStatus)
                        // NotSubmitted clears the status alert. Any unlisted status maps to action
                        // None, which mergeAlert treats the same as no status.
                        _statusAlert.value = when (auditStatus) {
                            KycAuditInfo.NotSubmitted -> null
                            KycAuditInfo.Pending -> MaterialsState.Status(MaterialsAction.Pending)
                            KycAuditInfo.Reviewing -> MaterialsState.Status(MaterialsAction.Reviewing)
                            KycAuditInfo.Blocked -> MaterialsState.Status(MaterialsAction.Blocked)
                            else -> MaterialsState.Status(MaterialsAction.None)
                        }
                    }
                }
                is ApiResponse.DataResultError -> {
                    _assetsBalance.value = BalanceInfoState.AMOUNT_NULL
                }
            }
        }
    }

    private fun updateDisplayedPhone(phone: String) {
        this.phone = phone
        // Only all-digit values longer than five characters are masked. Each digit with at least
        // two digits before it and three after it becomes "*", so "1234567890" shows as
        // "12*****890" and "123456" as "12*456".
        val displayed = if (TextUtils.isDigitsOnly(phone) && phone.length > 5) {
            // mask every digit except the first 2 and the last 3
            Regex("(?<=\\d{2})\\d(?=\\d{3})").replace(phone, "*")
        } else {
            phone
        }
        _phoneDisplay.value = displayed
    }

    /**
     * Account info is read synchronously, and a missing user fails at once without launching the
     * coroutine.
     */
    fun refreshChannelAndHint() {
        _channelError.value = ChannelErrorState.Loading
        val accountInfo = accountInfoRepository.getAccountInfo()
        if (accountInfo?.userInfo() == null) {
            _assetsBalance.value = BalanceInfoState.AMOUNT_NULL
            _channelError.value =
                ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
            return
        }
        viewModelScope.launch {
            val channels = channelRepository.getCurrentChannels()
            // Only the first channel that supports mobile money withdrawal is used. If none does,
            // the balance is cleared and the generic error is posted.
            val channel = channels.firstOrNull { it.isSupportMobileMoneyWithdraw }
            if (channel == null) {
                // no channel supports mobile money withdraw
                _assetsBalance.value = BalanceInfoState.AMOUNT_NULL
                _channelError.value =
                    ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
            } else {
                selectedChannel = channel
                _show.value = PaymentMethodItem(channel.channelShowName, channel.channelIconResId, "")

                // Called here and again after the disable list loads, so the event fires whichever
                // of the two loads finishes second.
                updateSelectedPaymentData()

                when (val res = payHintRepository.getPayHint()) {
                    is ApiResponse.DataResultSuccess -> {
                        val list = res.data?.entityList
                        // If no hint entry matches methodId, the existing hint lines and hint
                        // alert are left unchanged. Empty or null description lines are filtered
                        // out.
                        val method = list?.firstOrNull { it.methodId == methodId }
                        if (method != null) {
                            _payHintLines.value = method.descriptionLines.filter { !it.isNullOrEmpty() }
                            if (!method.alert.isNullOrEmpty()) {
                                _hintAlert.value = MaterialsState.Alert(method.alert)
                            } else {
                                _hintAlert.value = null
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
                // An error posted meanwhile, for example by fetchDrawConfig, is kept rather than
                // overwritten with Cleared.
                if (_channelError.value == ChannelErrorState.Loading) {
                    _channelError.value = ChannelErrorState.Cleared
                }
            }
        }
    }

    private fun updateSelectedPaymentData() {
        val channel = selectedChannel ?: return
        // Emits an event only when a matching entry exists. A missing match sends nothing, so an
        // earlier event is never withdrawn.
        val found = disablePaymentDataList.firstOrNull { it.chId == channel.payChId }
        found?.let {
            _disablePaymentState.value = Event2(it)
        }
    }
}

/*
 * Drives a mobile money withdrawal screen, from loading limits and channels through amount checks
 * to building the withdrawal request. initialize stores the limits and masked phone, then starts
 * three independent loads: withdraw info for the withdrawable balance, asset info for the account
 * balance and audit status, and withdraw config followed by mobile money assets and then the
 * channel list. onAmountChanged normalises each keystroke, computes the fee in units of 1/10,000
 * and updates both the shown withdrawable balance and the amount error. canSubmitLive is derived
 * only from amountInputState. submitWithdraw checks the audit status, the minimum, the balance and
 * the channel in that order before emitting a Withdraw event, and it reads lateinit fields, so
 * initialize must run first.
 */
package com.elnetia.android.basepay.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.PaymentUseCase
import com.renvato.app.android.R
import com.elnetia.android.data.AssetData
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.ChannelAsset.Channel
import com.elnetia.android.data.Range
import com.elnetia.android.data.WithDrawInfo
import di.AmountFormatter
import fee.FeeCalculator
import kotlinx.coroutines.launch
import v7.ApiResponse
import common.AmountUtils
import v7.Resource2
import wa.AssetsInfoRepository
import wa.ChannelRepository
import wa.CommonWithdrawConfigRepository
import wa.Event
import xa.KycAuditInfo
import za.AmountErrorState
import za.AmountState
import za.BalanceInfoState
import za.ChannelErrorState
import za.PaymentMethodItem
import za.WithdrawInfoState
import za.WithdrawResultState
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.ConnectException
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Withdraw ViewModel
 * Manages withdrawal business logic and state
 */
class TzMultiChannelMobileMoneyWithdrawViewModel(
    private val channelRepository: ChannelRepository,
    private val assetsInfoRepository: AssetsInfoRepository,
    private val commonWithdrawConfigRepository: CommonWithdrawConfigRepository,
    private val paymentUseCase: PaymentUseCase
) : ViewModel() {

    // Withdrawal limit amounts
    private lateinit var minWithdrawAmount: BigDecimal
    /**
     * Both limits are lateinit and set only by initialize, so calling onAmountChanged or
     * submitWithdraw before it throws UninitializedPropertyAccessException.
     */
    private lateinit var maxWithdrawAmount: BigDecimal

    /**
     * US locale with exactly two fraction digits gives comma grouping and a dot decimal, e.g.
     * 1234.5 formats as "1,234.50"; it is used for the limit texts and the remaining-balance tip.
     */
    private val numberFormat =
        NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
    private lateinit var displayMinWithdrawAmount: String
    private lateinit var displayMaxWithdrawAmount: String

    /**
     * Set in initialize and overwritten whenever refreshAssetsInfo succeeds, so submitWithdraw
     * sees the latest server value.
     */
    private lateinit var auditStatus: KycAuditInfo
    private lateinit var phone: String


    /**
     * Withdrawable amount from withdraw info, in display units with two decimals; it stays null
     * until that call succeeds with info, and until then onAmountChanged skips the fee-adjusted
     * balance.
     */
    private var withdrawBalance: BigDecimal? = null

    /**
     * Set only through selectChannel; while it is null or has a blank show name, submitWithdraw
     * emits a blocked result instead of a withdrawal.
     */
    private var currentChannel: Channel? = null

    private val channelInfoState = MutableLiveData<PaymentMethodItem?>()
    val channelInfo: LiveData<PaymentMethodItem?> = channelInfoState

    private val submitResultState = MutableLiveData<Event<WithdrawResultState?>?>()
    val submitResultLive: LiveData<Event<WithdrawResultState?>?> = submitResultState

    // Amount input state
    private val amountInputState = MutableLiveData(AmountState("", 0))
    val amountInputLive: LiveData<AmountState> = amountInputState

    private val phoneState = MutableLiveData<String?>()
    val displayPhoneLive: LiveData<String?> = phoneState

    /**
     * submitWithdraw sets this to true and then false within the same call.
     */
    private val submittingState = MutableLiveData<Boolean?>()
    val submittingLive: LiveData<Boolean?> = submittingState

    // Button enabled state
    private val canSubmitState =
        MediatorLiveData<Boolean?>().apply {
            // Default state: If the amount on first entry is 0, withdrawal is not allowed
            this.value = false
        }

    val canSubmitLive: LiveData<Boolean?> = canSubmitState

    // Withdrawal information State
    private val withdrawInfoState = MutableLiveData<WithdrawInfoState?>()
    val withdrawInfoLive: LiveData<WithdrawInfoState?> = withdrawInfoState

    private val balanceState = MutableLiveData<BalanceInfoState>()
    val balanceLive: LiveData<BalanceInfoState> = balanceState

    // Unified error state
    private val errorState = MutableLiveData<ChannelErrorState>(ChannelErrorState.Cleared)
    val errorStateLive: LiveData<ChannelErrorState> = errorState

    // Withdrawal configuration
    private var feeAmount = BigDecimal.ZERO
    private var feeFree = BigDecimal.ZERO
    /**
     * Fee config defaults to zero fees and no ranges; if the config request fails these defaults
     * stay and are passed to FeeCalculator.
     */
    private var drawRanges: List<Range> = ArrayList()

    /**
     * Submit is enabled only for non-blank input with no error, so empty or "0" input (stored as
     * "") keeps the button disabled.
     */
    init {
        // Merge the trigger logic of the "Withdraw" button into one place
        canSubmitState.addSource(amountInputState) { amountState: AmountState ->
            val isAmountValid =
                amountState.input.isNotBlank() &&
                    amountState.error is AmountErrorState.None
            canSubmitState.setValue(isAmountValid)
        }
    }

    /**
     * Last parsed amount in display units, reset to zero for empty or "0" input.
     */
    private var inputAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Server amounts are integers in units of 1/10,000, e.g. 123450000 becomes 12345 and 12.34
     * becomes 123400.
     */
    private fun getAmountScale(): BigDecimal {
        return 10000.toBigDecimal()
    }

    /**
     * A success with null data returns and leaves the state as it was; an error shows INFO_NULL;
     * any other result is ignored.
     */
    private fun fetchWithdrawInfo() {
        paymentUseCase.getWithdrawInfo(viewModelScope) { r: Resource2<BaseResponse<WithDrawInfo>> ->
            if (r is Resource2.Success) {
                val value = r.data.data ?: return@getWithdrawInfo
                if (!value.hasInfo) {
                    withdrawInfoState.value = WithdrawInfoState.INFO_NULL
                } else {
                    // Rounds to two decimals HALF_UP, e.g. 123456789 / 10000 = 12345.6789 becomes
                    // 12345.68.
                    withdrawBalance =
                        BigDecimal(value.maxWithdrawAmount).divide(
                            getAmountScale(),
                            2,
                            RoundingMode.HALF_UP
                        )
                    val balanceDisplay = AmountFormatter.normalBigDecimal2String(withdrawBalance)
                    val message = value.message ?: ""

                    withdrawInfoState.value = WithdrawInfoState(balanceDisplay, message)
                }
            } else if (r is Resource2.Error) {
                withdrawInfoState.value = WithdrawInfoState.INFO_NULL
            }
        }
    }

    /**
     * Main initialization method
     *
     * @param phone Initial phone number
     */
    fun initialize(
        auditStatus: Int,
        phone: String,
        minWithdrawAmount: BigDecimal,
        maxWithdrawAmount: BigDecimal,
    ) {
        // The limits and their display texts are set before any fetch starts; the fetches run
        // asynchronously and may complete in any order.
        this.minWithdrawAmount = minWithdrawAmount
        this.maxWithdrawAmount = maxWithdrawAmount
        // The displayed limits are the enforced ones with two decimals, e.g. 1000.5 shows as
        // "1,000.50".
        this.displayMinWithdrawAmount = numberFormat.format(minWithdrawAmount)
        this.displayMaxWithdrawAmount = numberFormat.format(maxWithdrawAmount)
        this.auditStatus = KycAuditInfo.fromStatus(auditStatus)
        this.setPhone(phone)
        fetchWithdrawInfo()
        refreshAssetsInfo()

        getWithdrawConfigAndChannelData()
    }

    /**
     * On success, only non-null config fields replace the defaults; on error the asset and channel
     * loading is skipped; a null response still continues to the assets.
     */
    private fun getWithdrawConfigAndChannelData() {
        viewModelScope.launch {
            when (val response = commonWithdrawConfigRepository.getWithdrawConfig()) {
                is ApiResponse.DataResultSuccess -> {
                    response.data?.let {
                        it.drawRanges?.let { drawRange -> drawRanges = drawRange }
                        it.feeAmount?.let { amount -> feeAmount = amount }
                        it.feeFree?.let { free -> feeFree = free }
                    }
                }
                is ApiResponse.DataResultError -> {
                    // A connection failure sets an error with no message id, and other failures
                    // get the generic retry message.
                    if (response.throwable is ConnectException) {
                        errorState.value = ChannelErrorState.Error()
                    } else {
                        errorState.value =
                            ChannelErrorState.Error(R.string.common_feedback__something_went_wrong_please_try_again)
                    }
                    return@launch
                }
                null -> Unit
            }

            fetchMobileMoneyAssets()
        }
    }

    /**
     * Only an all-digit number longer than five characters is masked: each digit with two digits
     * before it and three after becomes "*", e.g. "1234567890" shows as "12*****890". Any other
     * value is shown unchanged.
     */
    private fun setPhone(newPhone: String) {
        this.phone = newPhone
        // TZ 手机号脱敏：保留开头两位和末尾三位，中间 N-5 位替换为 *

        val displayPhone =
            this.phone.takeIf {
                TextUtils.isDigitsOnly(it) && it.length > 5
            }?.replace("(?<=\\d{2})\\d(?=\\d{3})".toRegex(), "*")
                ?: this.phone

        phoneState.value = displayPhone
    }

    /**
     * Loading is shown before the request. When the channel list is empty no channel is selected,
     * so submitWithdraw will later block.
     */
    private fun pullChannels(mobileMoneys: List<AssetData.MobileBean>) {
        viewModelScope.launch {
            errorState.value = ChannelErrorState.Loading
            when (val response = channelRepository.getSupportedWithdrawChannelList()) {
                is ApiResponse.DataResultSuccess -> {
                    // Loading is set before the request and cleared once a successful response
                    // arrives, whether the list is empty or not.
                    errorState.value = ChannelErrorState.Cleared
                    val channelList = response.data?.channels
                    if (channelList.isNullOrEmpty()) {
                        return@launch
                    }

                    // Fallback show name, used when there are no assets, the first asset has no
                    // channel, or no channel with that send name has a non-empty show name.
                    var showName = "Tigo"
                    if (mobileMoneys.isNotEmpty()) {
                        val firstMobile = mobileMoneys.first()
                        if (!firstMobile.channel.isNullOrEmpty()) {
                            val channel =
                                channelList.findLast {
                                    it.channelSendName == firstMobile.channel
                                }

                            showName = channel?.channelShowName?.takeIf { it.isNotEmpty() } ?: "Tigo"
                        }
                    }
                    // When no channel has this show name, the first channel in the list is used.
                    val channel = channelList.firstOrNull { it.channelShowName == showName } ?: channelList[0]
                    selectChannel(channel)
                }
                is ApiResponse.DataResultError -> {
                    if (response.throwable is ConnectException) {
                        errorState.value = ChannelErrorState.Error()
                    } else {
                        errorState.value =
                            ChannelErrorState.Error(
                                R.string.common_feedback__failed_to_load_data_please_refresh_the_page
                            )
                    }
                }
            }
        }
    }

    // Load the mobile money assets, then pull the matching withdraw channels
    private fun fetchMobileMoneyAssets() {
        // A success without data is treated as a load failure; a null mobileMoneys list becomes
        // empty, so the channel pick falls back to the default name.
        paymentUseCase.fetchAssets(
            viewModelScope,
            4,
            2
        ) { resource: Resource2<BaseResponse<AssetData>> ->
            if (resource is Resource2.Success) {
                val value = resource.data.data
                if (value == null) {
                    errorState.value =
                        ChannelErrorState.Error(
                            R.string.common_feedback__failed_to_load_data_please_refresh_the_page
                        )
                } else {
                    pullChannels(value.mobileMoneys.orEmpty())
                }
            } else if (resource is Resource2.Error) {
                errorState.value =
                    ChannelErrorState.Error(
                        R.string.common_feedback__failed_to_load_data_please_refresh_the_page
                    )
            }
        }
    }

    /**
     * Amount input changes: converted to " inputAmount", calculate fees / balances and generate
     * input/prompt status
     */
    fun onAmountChanged(amountText: String) {
        // The cursor defaults to the end of the text and changes only when the text is patched.
        var raw = amountText
        var cursor = raw.length

        // patch the string so that a valid number or empty state goes forwards
        if (raw.isEmpty() || raw == "0") {
            inputAmount = BigDecimal.ZERO

            amountInputState.value = AmountState("", 0, AmountErrorState.None)
            return
        } else if (raw.startsWith('.')) {
            // A leading dot gets a zero, e.g. ".5" becomes "0.5" with the cursor after the dot's
            // digit at 2.
            raw = "0$raw"
            cursor = 2
        }

        // Limit to two decimal places
        val indexOfDot = raw.indexOf('.')
        if (indexOfDot != -1) {
            val digitsAfterDot = raw.length - 1 - indexOfDot
            if (digitsAfterDot > 2) {
                // Extra decimals are cut, not rounded, e.g. "12.345" becomes "12.34".
                raw = raw.substring(0, indexOfDot + 3)
                cursor = raw.length
            }
            // A trailing second dot is removed, e.g. "1.2." becomes "1.2"; a single trailing dot
            // such as "12." is kept and parses as 12.
            if (raw[raw.length - 1] == '.') {
                val indexOfSecondDot = raw.lastIndexOf('.')
                if (indexOfDot != indexOfSecondDot) {
                    raw = raw.substring(0, raw.length - 1)
                    cursor = raw.length
                }
            }
        }

        inputAmount = raw.toBigDecimal()

        // Amount in base 10,000 (1 = 10,000)
        // 还是需要更高精度的方式
        val withdrawAmount = inputAmount.multiply(getAmountScale()).toLong() // Withdrawal amount * 10,000

        // 1) Calculate the charges
        val fee =
            FeeCalculator.calculate(
                40,
                withdrawAmount,
                feeFree.toLong(),
                feeAmount.toLong(),
                drawRanges
            )

        // The fee comes back in 1/10,000 units and is rounded to two decimals HALF_UP, e.g. 2500
        // becomes 0.25.
        val feeAmountFormatted =
            BigDecimal(fee).divide(getAmountScale(), 2, RoundingMode.HALF_UP)

        // 2) According to the withdrawal service fee, display "available balance can be withdrawn"
        val balance = withdrawBalance
        val wInfo = withdrawInfoState.value
        var remain: BigDecimal? = null
        // The remainder is recomputed from withdrawBalance on each call rather than from the last
        // shown value, e.g. 100.00 minus a 0.25 fee shows "99.75"; a negative result shows as
        // zero.
        if (balance != null && wInfo != null) {
            remain = balance.subtract(feeAmountFormatted)
            val clampRemain = AmountUtils.max(remain, BigDecimal.ZERO)
            val balanceDisplay = AmountFormatter.normalBigDecimal2String(clampRemain)

            withdrawInfoState.setValue(wInfo.copy(balance = balanceDisplay))
        }

        // 3) Check step by step:
        var error: AmountErrorState = AmountErrorState.None
        // 3.1 Above maximum
        if (inputAmount > maxWithdrawAmount) {
            error = AmountErrorState.ExceedsMax(displayMaxWithdrawAmount)
        // 3.2 Below minimum
        } else if (inputAmount < minWithdrawAmount) {
            error = AmountErrorState.BelowMin(displayMinWithdrawAmount)
        } else {
            // 3.3 Not exceeding available balance
            val balanceInfo = balanceState.value.takeIf { it != BalanceInfoState.AMOUNT_NULL }
            val balanceAmount = balanceInfo?.amount
            if (balanceAmount != null && inputAmount > balanceAmount) {
                error = AmountErrorState.DrawRange
                // 3.4 Not exceeding the withdrawable balance after fees
            } else if (remain != null && inputAmount > remain) {
                // The tip shows at least zero, e.g. a remainder of -0.30 is shown as "0.00".
                val clampRemainForTip = AmountUtils.max(remain, BigDecimal.ZERO)
                val remainDisplay = numberFormat.format(clampRemainForTip)
                error = AmountErrorState.InsufficientBalance(remainDisplay)
            }
        }

        // Only updates amountInputLive, which automatically triggers a change in the canSubmit
        // status.
        amountInputState.value = AmountState(raw, cursor, error)
    }

    /** Refresh assets information and update the balance and audit status */
    fun refreshAssetsInfo() {
        // Overlapping calls each write their result, and the last one to finish sets the state.
        viewModelScope.launch {
            when (val response = assetsInfoRepository.getAssetsInfo()) {
                is ApiResponse.DataResultSuccess -> {
                    response.data?.let { data ->
                        val balanceAmount = BigDecimal.valueOf(data.balance).divide(getAmountScale())
                        balanceState.value =
                            BalanceInfoState(AmountFormatter.long2String(data.balance), balanceAmount)

                        // Synchronize auditStatus
                        auditStatus = KycAuditInfo.fromStatus(data.auditStatus)
                    }
                }
                is ApiResponse.DataResultError -> {
                    // AMOUNT_NULL makes onAmountChanged skip the balance check and makes
                    // submitWithdraw reject with Ineligible.
                    balanceState.value = BalanceInfoState.AMOUNT_NULL
                }
            }
        }
    }

    /**
     * Select payment method: update the current channel and map the UI state.
     */
    fun selectChannel(channel: Channel) {
        // Called by pullChannels for the automatic pick and callable again from outside to switch
        // channels.
        currentChannel = channel
        channelInfoState.value = channel.run {
            PaymentMethodItem(
                channelShowName,
                channelIconResId,
                channelIconUrl.orEmpty()
            )
        }
    }

    /** Submit withdrawal request */
    fun submitWithdraw() {
        // The KYC check comes first, so an account whose audit asks anything (any status but
        // NotSubmitted, status 0, as the other withdrawal pages read it) gets the audit result
        // whatever amount was entered.
        if (auditStatus != KycAuditInfo.NotSubmitted) {
            submitResultState.value = Event(WithdrawResultState.Blocked(auditStatus))
            return
        }

        // Only the minimum is checked again here; an empty or zero entry is below any positive
        // minimum.
        if (inputAmount < minWithdrawAmount) {
            val current = amountInputState.value
            if (current != null) {
                amountInputState.value =
                    current.copy(error = AmountErrorState.BelowMin(displayMinWithdrawAmount))
            }
            return
        }
        // Without a loaded balance the entry is marked Ineligible and nothing is submitted.
        val balance = balanceState.value.takeIf { it != BalanceInfoState.AMOUNT_NULL }
        if (balance == null) {
            val current = amountInputState.value
            if (current != null) {
                amountInputState.value = current.copy(error = AmountErrorState.Ineligible)
            }
            return
        }

        // A missing channel and a channel with a blank name are both reported as Blocked with
        // Unknown audit info.
        val channelName = currentChannel?.channelShowName
        if (channelName.isNullOrEmpty()) {
            // 表示没有开通这个渠道
            submitResultState.value = Event<WithdrawResultState?>(WithdrawResultState.Blocked(KycAuditInfo.Unknown))
            return
        }

        submittingState.value = true
        // The remaining balance subtracts only the amount from the account balance, not the fee,
        // e.g. 150 - 100.5 gives "49.5"; toPlainString keeps exponent notation out of the text.
        val remainingBalance = balance.amount.subtract(inputAmount).toPlainString()
        submitResultState.value = Event<WithdrawResultState?>(
            WithdrawResultState.Withdraw(
                inputAmount.toPlainString(),
                remainingBalance,
                phone,
                channelName,
                currentChannel!!.payChId,
            )
        )
        // The non-null assertion on currentChannel holds because channelName was read from it and
        // checked for null above.
        submittingState.setValue(false)
    }
}

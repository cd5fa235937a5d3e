/*
 * Drives a mobile-money deposit screen. It turns a typed or quick-picked amount into validated
 * input, works out the amount to pay and any cashback from per-channel bounty configs, and submits
 * the deposit as LiveData events. loadChannels stores the limits, picks a channel once bank assets
 * and the bounty configs (fetched when the ViewModel is built) arrive, and calls selectChannel.
 * inputAmount normalises the text and publishes _inputState, which the two MediatorLiveData
 * sources turn into button, quick-input and cashback state through updatePaymentState.
 * loadChannels must run before inputAmount or submitDeposit, which read its lateinit limits, and
 * loadAccountInfo supplies the phone sent with the request.
 */
package com.elnetia.android.basepay.ui.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renvato.app.android.R
import com.elnetia.android.data.ChannelAsset
import com.elnetia.android.data.QuickInputItem
import cc.ConfigFlags
import fee.FeeType
import di.AmountFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import model.AccountInfo
import model.BountyConfig
import model.DepositRequest
import wa.AccountInfoRepository
import wa.DepositBountyConfigRepository
import wa.Event
import resource.PlainTextStepResource
import v7.ApiResponse
import v7.Resource
import resource.StringResourceStepResource
import za.AmountErrorState
import za.AmountState
import uistate.CommonMobileMoneyWithdrawBinding
import uistate.DepositResult
import za.PaymentMethodItem
import uistate.QuickInputItemUiState
import uistate.ShortcutItem
import usecase.PaymentUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class MultiChannelMobileMoneyDepositViewModel(
    private val paymentUseCase: PaymentUseCase,
    private val accountInfoRepository: AccountInfoRepository,
    private val depositBountyConfigRepository: DepositBountyConfigRepository,
) : ViewModel() {

    /**
     * Scale between display amounts and the long amounts used by quick inputs, bounty ranges and
     * the deposit request: 1000000 stored means 100 shown. Each read builds a new BigDecimal.
     */
    private val decimal10000: BigDecimal
        get() = BigDecimal(10000L)
    /**
     * Set only by loadChannels; reading these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var minDepositAmount: BigDecimal
    private lateinit var maxDepositAmount: BigDecimal
    private lateinit var displayMinDepositAmount: String
    private lateinit var displayMaxDepositAmount: String


    /**
     * Stays null until loadAccountInfo finds an account, so the request's mobile field can be
     * null.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * Set by selectChannel; its payChId selects the bounty config and is required by
     * submitDeposit.
     */
    private var currentChannel: ChannelAsset.Channel? = null

    private val _resultState = MutableLiveData<Event<DepositResult>>()
    val resultState: LiveData<Event<DepositResult>> = _resultState            //  充值结果

    /**
     * Starts blank with the cursor at 0, so the mediators in init see a value from the start.
     */
    private val _inputState = MutableLiveData(AmountState("", 0))
    val inputState: LiveData<AmountState> = _inputState                            //  输入金额 LiveData

    private val _displayPhoneLiveData = MutableLiveData<String>()
    val displayPhoneState: LiveData<String> = _displayPhoneLiveData                    //  用户手机号 LiveData

    private val _channelInfoState = MutableLiveData<PaymentMethodItem>()
    val channelInfoState: LiveData<PaymentMethodItem> = _channelInfoState                //  展示充值渠道图标

    private val _loadingState = MutableLiveData<Boolean>()                           // progress
    val loadingState: LiveData<Boolean> = _loadingState

    private val _channelQuickInputsState =
        MutableLiveData<List<QuickInputItemUiState>>()

    fun getChannelQuickInputs(): LiveData<List<QuickInputItemUiState>> =
        _channelQuickInputsState    //  渠道快捷选项

    private val _cashBackState = MutableLiveData<ShortcutItem?>()
    val cashBackState: LiveData<ShortcutItem?> = _cashBackState

    /**
     * The initial value keeps the button disabled with the plain label until input arrives.
     */
    private val _buttonState = MediatorLiveData<CommonMobileMoneyWithdrawBinding>().apply {
        value = CommonMobileMoneyWithdrawBinding(
            enabled = false,
            text = StringResourceStepResource(R.string.common_functions__top_up_now),
            hint = PlainTextStepResource("")
        )
    }

    val buttonState: LiveData<CommonMobileMoneyWithdrawBinding> = _buttonState
    /**
     * Unlike the button, this depends only on the input's validity and never on the channel or
     * bounty config.
     */
    private val _depositEnabled = MediatorLiveData<Boolean>().apply { value = false }

    private val depositEnabledState: LiveData<Boolean> = _depositEnabled

    /**
     * Started as soon as the ViewModel is created, so the fetch runs while bank assets load;
     * loadChannels awaits the same Deferred, and repeat calls reuse its one result.
     */
    private val depositBountyConfigResource =
        viewModelScope.async { depositBountyConfigRepository.getDepositBountyConfigs() }

    val depositEnabled: LiveData<Boolean> = depositEnabledState

    // keyed by payChId
    private var channelBountyConfigs: MutableMap<Int, BountyConfig> = mutableMapOf()


    init {
        // Recomputed on every new input; without a selected channel or a config for its payChId,
        // only validity decides the button and no cashback is shown.
        _buttonState.addSource(_inputState) { state ->
            val payChId = currentChannel?.payChId
            val bountyConfig = if (payChId != null) channelBountyConfigs[payChId]
            else null
            if (bountyConfig == null) {
                _buttonState.value = CommonMobileMoneyWithdrawBinding(
                    enabled = state.input.isNotBlank() && state.error is AmountErrorState.None,
                    text = StringResourceStepResource(R.string.common_functions__top_up_now),
                    hint = PlainTextStepResource("")
                )
                _cashBackState.value = null
                return@addSource
            }
            updatePaymentState(state, bountyConfig)
        }
        // A valid, non-blank input enables deposit even when the amount's cashback is unknown.
        _depositEnabled.addSource(_inputState) { state ->
            _depositEnabled.value = state.input.isNotBlank() && state.error is AmountErrorState.None
        }
    }

    /**
     * Amount that will actually be charged: inputAmount sets it from the typed text, and
     * updatePaymentState lowers it by a matched quick input's bounty.
     */
    private var actualAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Keeps the first two and last three digits of an all-digit number longer than five, so
     * "1234567890" becomes "12*****890"; numbers with other characters, such as a leading plus,
     * stay unchanged.
     */
    private fun maskPhoneNumber(phoneNumber: String): String {
        return if (TextUtils.isDigitsOnly(phoneNumber) && phoneNumber.length > 5) {
            phoneNumber.replace("(?<=\\d{2})\\d(?=\\d{3})".toRegex(), "*")
        } else {
            phoneNumber
        }
    }

    /**
     * Builds the quick-input list, button and cashback row for one channel's config from the
     * current input. It runs only when such a config exists.
     */
    private fun updatePaymentState(
        amountState: AmountState,
        bountyConfig: BountyConfig
    ) {
        val inputText = amountState.input
        val errorType = amountState.error
        // A non-blank input with no error counts as valid here; only valid amounts get a selected
        // quick input or a cashback.
        if (inputText.isNotBlank() && errorType is AmountErrorState.None) {
            val amount = BigDecimal(inputText)
            var selectedItem: QuickInputItem? = null
            // At most the first six quick inputs are shown; an item is selected when amount plus
            // bounty equals the input by compareTo, so "105" and "105.00" both match 1000000 +
            // 50000.
            _channelQuickInputsState.value = bountyConfig.quickInputs.take(6).map {
                QuickInputItemUiState(
                    selected = BigDecimal(it.amount + it.bounty).divide(decimal10000).compareTo(amount) == 0,
                    item = it
                ).also { uiState -> if (uiState.selected) selectedItem = uiState.item }
            }
            //  update actual amount
            selectedItem?.let {
                // With that match, actualAmount becomes 105 - 5 = 100; without a match it keeps
                // the value inputAmount set.
                actualAmount = amount - BigDecimal(it.bounty).divide(decimal10000)
            }

            // The range is looked up with the typed amount, bounty included, in scaled units: 105
            // becomes 1050000, and the first range whose inclusive bounds contain it wins.
            val inputAmount = amount.multiply(decimal10000).toLong()
            val range = bountyConfig.ranges.firstOrNull {
                it.lower <= inputAmount && inputAmount <= it.upper
            }
            // FeeType is matched by ordinal. A fixed fee returns the range's amount as is; an
            // unknown type gives no cashback.
            val cashBack = range?.let {
                when (it.feeType) {
                    FeeType.FIXED_AMOUNT.ordinal -> it.amount
                    // Ratio cashback is based on the charged amount, floored to one decimal, then
                    // scaled: 155 × 0.03 = 4.65 → 4.6 → 46000.
                    FeeType.RATIO.ordinal -> actualAmount.multiply(BigDecimal(it.ratio.toString())).setScale(
                        1, RoundingMode.FLOOR
                    ).multiply(decimal10000).toLong()

                    else -> null
                }
            }

            // A computed cashback takes precedence in the hint over a matched quick input's
            // bounty. Both variants label the button with the charged amount.
            if (cashBack != null) {
                _buttonState.value = CommonMobileMoneyWithdrawBinding(
                    enabled = true,
                    text = StringResourceStepResource(
                        resId = R.string.page_payment__pay_vnum__KE,
                        AmountFormatter.formatDecimal2StringFlexible(actualAmount)
                    ),
                    hint = StringResourceStepResource(
                        R.string.page_payment__get_vcurrency_vnum_extra_after_top_up__KE,
                        ConfigFlags.getCurrencyTrim(),
                        AmountFormatter.long2StringFlexible(cashBack)
                    )
                )
            } else {
                // With no cashback range, the matched quick input's bounty is shown as the extra
                // instead.
                if (selectedItem != null) {
                    _buttonState.value = CommonMobileMoneyWithdrawBinding(
                        enabled = true,
                        text = StringResourceStepResource(
                            resId = R.string.page_payment__pay_vnum__KE,
                            AmountFormatter.formatDecimal2StringFlexible(actualAmount)
                        ),
                        hint = StringResourceStepResource(
                            R.string.page_payment__get_vcurrency_vnum_extra_after_top_up__KE,
                            ConfigFlags.getCurrencyTrim(),
                            AmountFormatter.long2StringFlexible(selectedItem!!.bounty)
                        )
                    )
                } else {
                    _buttonState.value = CommonMobileMoneyWithdrawBinding(
                        enabled = true,
                        text = StringResourceStepResource(R.string.common_functions__top_up_now),
                        hint = PlainTextStepResource("")
                    )
                }
            }
            // The cashback row appears only once the input reaches minAmountForCashBack (scaled
            // down by 10000) and a cashback exists. Otherwise the row shows the raw minimum with
            // the currency as a prompt.
            if (amount >= bountyConfig.minAmountForCashBack.toBigDecimal().divide(decimal10000) && cashBack != null) {
                _cashBackState.value = ShortcutItem.WithCashBack(
                    AmountFormatter.formatDecimal2StringFlexible(amount), AmountFormatter.long2StringFlexible(cashBack)
                )
            } else {
                _cashBackState.value = ShortcutItem.Currency(
                    bountyConfig.minAmountForCashBack,
                    ConfigFlags.getCurrencyTrim()
                )
            }
        } else {
            // Any invalid or blank input disables the button and clears every quick-input
            // selection.
            _buttonState.value = CommonMobileMoneyWithdrawBinding(
                enabled = false,
                text = StringResourceStepResource(R.string.common_functions__top_up_now),
                hint = PlainTextStepResource("")
            )
            _channelQuickInputsState.value = bountyConfig.quickInputs.take(6).map {
                QuickInputItemUiState(
                    selected = false,
                    item = it
                )
            }
            // A blank field still prompts with the cashback minimum, while an input with an error
            // hides the row.
            if (inputText.isBlank()) {
                _cashBackState.value = ShortcutItem.Currency(
                    bountyConfig.minAmountForCashBack,
                    ConfigFlags.getCurrencyTrim()
                )
            } else {
                _cashBackState.value = null
            }
        }
    }

    /**
     * The limits are stored before the empty-list check, so amount validation works even when no
     * channel is offered.
     */
    fun loadChannels(
        channelList: List<ChannelAsset.Channel>,
        minDepositAmount: BigDecimal,
        maxDepositAmount: BigDecimal
    ) {
        this.minDepositAmount = minDepositAmount
        this.maxDepositAmount = maxDepositAmount
        // Locale.US adds grouping, so 1000 is shown as "1,000.00".
        val numberFormat = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }
        // Both limits are shown as enforced, with two fixed decimals. For example, 10.75 displays
        // as "10.75".
        displayMinDepositAmount = numberFormat.format(minDepositAmount)
        displayMaxDepositAmount = numberFormat.format(maxDepositAmount)
        if (channelList.isEmpty()) {
            return
        }
        // Only a Success with non-null data selects a channel; errors and loading states are
        // ignored here.
        paymentUseCase.getBankAssets(viewModelScope, 4, 1) {
            if (it is Resource.Success) {
                val assets = it.data.data ?: return@getBankAssets
                // Fallback is the last channel sent as "MTN Mobile Money" with a non-empty show
                // name, or else the last channel in the list.
                val mtnChannel = channelList.lastOrNull {
                    it.channelSendName == "MTN Mobile Money" && it.channelShowName.isNotEmpty()
                } ?: channelList.last()
                // The first mobile-money channel from the assets is preferred when the list holds
                // a channel with that send name and a non-empty show name.
                val channelSendName = assets.mobileMoneys?.firstOrNull()?.channel
                val selectedChannel = channelSendName?.let {
                    channelList.lastOrNull {
                        it.channelSendName == channelSendName && it.channelShowName.isNotEmpty()
                    }
                } ?: mtnChannel
                viewModelScope.launch {
                    // Config entries are copied into channelBountyConfigs, replacing older values
                    // for the same payChId. A failed response leaves the map unchanged.
                    when (val quickInputsRsp = depositBountyConfigResource.await()) {
                        is ApiResponse.DataResultSuccess -> {
                            quickInputsRsp.data?.let { configs ->
                                for (key in configs.keys) {
                                    channelBountyConfigs[key] = configs.getValue(key)
                                }
                            }
                        }

                        else -> {}
                    }
                    // Runs after the map is filled, so the selected channel's config is available
                    // to selectChannel.
                    selectChannel(selectedChannel)
                }
            }
        }
    }

    /**
     * Normalises the typed text, updates actualAmount and publishes the text, cursor and limit
     * error. The mediators in init react to that published state.
     */
    fun inputAmount(amount: String) {
        var modifiedAmountText = amount
        var cursorPosition = modifiedAmountText.length

        // Empty text clears the amount and skips the limit checks, so no error is shown.
        if (modifiedAmountText.isEmpty()) {
            actualAmount = BigDecimal.ZERO
            _inputState.value = AmountState(modifiedAmountText, cursorPosition, AmountErrorState.None)
            return
        }

        // A leading dot gets a zero in front, so ".5" becomes "0.5" with the cursor placed at 2.
        if (modifiedAmountText.startsWith('.')) {
            modifiedAmountText = "0$modifiedAmountText"
            cursorPosition = 2
        }

        val dotIndex = modifiedAmountText.indexOf('.')
        if (dotIndex != -1) {
            val decimalPlaces = modifiedAmountText.length - 1 - dotIndex
            // Digits beyond two decimals are cut, not rounded: "12.345" becomes "12.34".
            if (decimalPlaces > 2) {
                modifiedAmountText = modifiedAmountText.substring(
                    0,
                    dotIndex + 1 + 2
                )
                cursorPosition = modifiedAmountText.length
            }

            // A second dot typed at the end is removed: "12.3." becomes "12.3".
            if (modifiedAmountText[modifiedAmountText.length - 1] == '.' && dotIndex != modifiedAmountText.lastIndexOf(
                    '.'
                )
            ) {
                modifiedAmountText = modifiedAmountText.substring(0, modifiedAmountText.length - 1)
                cursorPosition = modifiedAmountText.length
            }
        }

        // Set before _inputState is published, so updatePaymentState starts from the typed amount.
        actualAmount = modifiedAmountText.toBigDecimal()

        // Both limits are inclusive, and the maximum is checked first.
        val errorState = when {
            actualAmount > maxDepositAmount -> AmountErrorState.ExceedsMax(
                displayMaxDepositAmount
            )
            actualAmount < minDepositAmount -> AmountErrorState.BelowMin(
                displayMinDepositAmount
            )
            else -> AmountErrorState.None
        }

        _inputState.value = AmountState(modifiedAmountText, cursorPosition, error = errorState)
    }

    /**
     * Fills the field with amount plus bounty. For 1000000 and 50000 that is "105", which
     * updatePaymentState then matches back to this item.
     */
    fun onQuickInputSelected(quickInputItem: QuickInputItem) {
        val amount = BigDecimal(quickInputItem.amount).divide(decimal10000)
        val bounty = BigDecimal(quickInputItem.bounty).divide(decimal10000)
        inputAmount((amount + bounty).toPlainString())
    }

    /**
     * Updates the icon and recomputes all bounty-dependent state for the current input.
     */
    fun selectChannel(channel: ChannelAsset.Channel) {
        currentChannel = channel
        _channelInfoState.value =
            PaymentMethodItem(
                channel.channelShowName,
                channel.channelIconResId,
                channel.channelIconUrl ?: ""
            )
        val bountyConfig = channelBountyConfigs[channel.payChId]
        val state = _inputState.value ?: return
        // Without a config, the quick inputs are cleared to an empty list here, while the init
        // source leaves them unchanged.
        if (bountyConfig == null) {
            _buttonState.value = CommonMobileMoneyWithdrawBinding(
                enabled = state.input.isNotBlank() && state.error is AmountErrorState.None,
                text = StringResourceStepResource(R.string.common_functions__top_up_now),
                hint = PlainTextStepResource("")
            )
            _channelQuickInputsState.value = emptyList()
            _cashBackState.value = null
            return
        }
        updatePaymentState(state, bountyConfig)
    }

    /**
     * Checks the limits again against actualAmount, which after a quick-input match excludes the
     * bounty. For example, 105 with a bounty of 5 is checked as 100, and an empty field is checked
     * as 0.
     */
    fun submitDeposit() {
        if (actualAmount > maxDepositAmount) {
            _inputState.value?.let {
                _inputState.value = it.copy(
                    error = AmountErrorState.ExceedsMax(
                        displayMaxDepositAmount
                    )
                )
            }
            return
        }

        if (actualAmount < minDepositAmount) {
            _inputState.value?.let {
                _inputState.value = it.copy(
                    error = AmountErrorState.BelowMin(
                        displayMinDepositAmount
                    )
                )
            }
            return
        }

        // Nothing is sent and loading is not shown until a channel has been selected.
        val payChId = currentChannel?.payChId ?: return
        val payChCode = currentChannel?.channelShowName ?: return
        _loadingState.value = true
        // The amount goes out scaled: 100 becomes 1000000; payChCode carries the channel's show
        // name.
        val request = DepositRequest(
            mobile = accountInfo?.phone,
            amount = actualAmount.multiply(decimal10000),
            buss = payChId,
            payChCode = payChCode
        )
        // Loading is switched off before the result is read. A Success without data emits no
        // result event.
        paymentUseCase.tradeDeposit(viewModelScope, request) {
            if (it is Resource.Success) {
                val response = it.data
                _loadingState.value = false
                response.data?.let { bankTradeData ->
                    val message = response.message ?: ""
                    // Each business code maps to one DepositResult; any other code becomes Failed
                    // carrying the server message, or "" when it has none.
                    when (response.bizCode) {
                        10000 -> {
                            _resultState.value = Event(
                                DepositResult.Success(
                                    tradeId = bankTradeData.tradeId,
                                    channel = PaymentMethodItem(
                                        name = currentChannel?.channelShowName ?: "",
                                        iconRes = currentChannel?.channelIconResId ?: 0,
                                        desc = currentChannel?.channelIconUrl ?: ""
                                    ),
                                    accountNumber = _displayPhoneLiveData.value ?: ""
                                )
                            )
                        }

                        10 -> {
                            _resultState.value = Event(DepositResult.Pending(message))
                        }

                        30 -> {
                            _resultState.value = Event(DepositResult.Rejected(message))
                        }

                        62100 -> {
                            _resultState.value = Event(DepositResult.Restricted(message))
                        }

                        65001 -> {
                            _resultState.value = Event(DepositResult.Limit(message))
                        }

                        else -> {
                            _resultState.value = Event(DepositResult.Failed(message))
                        }
                    }
                }
            } else if (it is Resource.Error) {
                _loadingState.value = false
                _resultState.value = Event(DepositResult.NetworkError)
            } else if (it is Resource.Loading) {
                _loadingState.value = true
            }
        }
    }

    /**
     * A null account leaves both accountInfo and the shown phone unchanged.
     */
    fun loadAccountInfo() {
        accountInfoRepository.getAccountInfo()?.let {
            accountInfo = it
            _displayPhoneLiveData.value = maskPhoneNumber(it.phone.orEmpty())
        }
    }

    companion object

}

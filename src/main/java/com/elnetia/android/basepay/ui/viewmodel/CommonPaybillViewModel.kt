/*
 * Builds the content for a pay-bill screen for one payment channel and publishes it through
 * LiveData. init runs in viewModelScope: it turns the channel's deposit bounty config into
 * quick-amount offers, then looks up the channel's local steps. If steps exist, it posts a
 * PaybillContent. Otherwise it fetches a pay hint from the repository and posts that to a separate
 * LiveData instead.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnetia.android.basepay.data.PaybillStepsResources
import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.elnetia.android.basepay.ui.ExclusiveOffersLayout
import com.elnetia.android.data.PayHintData
import cc.ConfigFlags
import content.PaybillContent
import fee.FeeType
import di.AmountFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import wa.DepositBountyConfigRepository
import wa.PayHintRepository
import v7.ApiResponse

class CommonPaybillViewModel(
    private val payHintRepository: PayHintRepository,
    private val depositBountyConfigRepository: DepositBountyConfigRepository,
    private val paybillStepsResources: PaybillStepsResources,
) : ViewModel() {

    companion object

    private var contentJob: Job? = null

    private val contentMutableLiveData = MutableLiveData<PaybillContent>()
    val contentLiveData: LiveData<PaybillContent> = contentMutableLiveData

    private val payHintMutableLiveData = MutableLiveData<PayHintData.PayHintEntity?>()
    val payHintLiveData: LiveData<PayHintData.PayHintEntity?> = payHintMutableLiveData

    private fun getPaybillContentConfigFromBo() {
        // A non-null job means a fetch was already started. It is never reset, so the pay hint is
        // requested at most once per ViewModel, even after an error.
        if (contentJob != null) return
        contentJob = viewModelScope.launch {
            when (val result = payHintRepository.getPayHint()) {
                is ApiResponse.DataResultSuccess -> {
                    val payHint = result.data
                    // Null data or an error response leaves the previous pay hint value unchanged.
                    if (payHint != null) {
                        payHintMutableLiveData.value = payHint
                    }
                }

                is ApiResponse.DataResultError -> {
                }
            }
        }
    }

    fun init(channel: PaymentChannel) {
        viewModelScope.launch {
            var exclusiveOffersInfo: ExclusiveOffersLayout.ExclusiveOffersInfo? = null
            val bountyConfig = depositBountyConfigRepository.getDepositBountyConfigs()
                .let { it as? ApiResponse.DataResultSuccess }?.data?.get(channel.payChId)
            if (bountyConfig != null) {
                exclusiveOffersInfo = ExclusiveOffersLayout.ExclusiveOffersInfo(
                    bountyConfig.quickInputItems.take(6).map {
                        // Range bounds are inclusive, and the first matching range wins.
                        val bountyRange = bountyConfig.ranges.firstOrNull { range -> range.lower <= it.amount && it.amount <= range.upper }
                        // With no matching range, or a feeType that is neither ordinal, the item's
                        // own bounty is used.
                        val bounty = bountyRange?.let { range ->
                            when (range.feeType) {
                                FeeType.FIXED_AMOUNT.ordinal -> range.amount
                                // Ratio bounty is rounded down to a multiple of 1000
                                FeeType.RATIO.ordinal -> BigDecimal(it.amount * range.ratio)
                                    .divide(BigDecimal(10000))
                                    .setScale(1, RoundingMode.FLOOR)
                                    .multiply(BigDecimal(10000))
                                    .toLong()
                                else -> null
                            }
                        } ?: it.bounty
                        val amount = AmountFormatter.format(it.amount)
                        // For example, amount 100000 with a fixed bounty of 5000 shows a total of
                        // 105000.
                        val total = AmountFormatter.format(it.amount + bounty)
                        Pair<@ParameterName(name = "amount") String, @ParameterName(
                            name = "total"
                        ) String>(amount, total)
                    },
                    AmountFormatter.format(bountyConfig.freeDepositThreshold.toLongOrNull() ?: 0),
                    ConfigFlags.getCurrencyTrim()
                )
            }

            val stepsResources = paybillStepsResources.getStepsResources(channel.payChId)
            if (stepsResources.isNotEmpty()) {
                contentMutableLiveData.value = PaybillContent(
                    channel.channelShowName,
                    channel.channelIconResId,
                    exclusiveOffersInfo,
                    stepsResources,
                )
                // Returning here skips the pay hint request.
                return@launch
            }
            // No local steps for this channel: load the pay hint instead
            getPaybillContentConfigFromBo()
        }
    }

}

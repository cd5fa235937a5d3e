/*
 * Builds the Tanzanian Paybill channel list once, when the ViewModel is created, and publishes it
 * through channels. Channels are filtered to those supporting Paybill and joined with deposit
 * bounty configs by pay channel id. Each matching config becomes an exclusive-offers block whose
 * pairs are deposit amount and amount plus bounty. Channels with no config, or any failed config
 * fetch, get no offers block.
 */
package com.elnetia.android.basepay.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cc.ConfigFlags
import com.elnetia.android.basepay.data.LocalPayChannelDataSource
import com.elnetia.android.basepay.data.PaybillStepsResources
import com.elnetia.android.basepay.ui.ExclusiveOffersLayout
import di.AmountFormatter
import fee.FeeType
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import v7.ApiResponse
import wa.DepositBountyRepository
import za.PaybillChannelItem

/**
 * TZ-specific multi-channel Paybill entry screen.
 * Reads Paybill-capable channels from the local pay-channel store and maps them into
 * [PaybillChannelItem] rows.
 */
class TzMultiChannelPaybillViewModel(
    private val localPayChannelDataSource: LocalPayChannelDataSource,
    private val depositBountyConfigRepository: DepositBountyRepository,
    private val paybillStepsResources: PaybillStepsResources,
) : ViewModel() {

    companion object

    /**
     * Stays unset until the init coroutine finishes, so observers receive nothing before then.
     */
    private val _channels = MutableLiveData<List<PaybillChannelItem>>()
    val channels: LiveData<List<PaybillChannelItem>> = _channels

    init {
        viewModelScope.launch {
            // The coroutine resumes on the main dispatcher of viewModelScope, which setValue on
            // _channels needs.
            val all = localPayChannelDataSource.getChannelList("tz")
            // Only Paybill-capable channels are shown on this screen.
            val paybillChannels = all.filter { it.isSupportPaybill }

            // Fetch bounty configs keyed by channel id.
            val configs = (depositBountyConfigRepository.getDepositBountyConfigs()
                    as? ApiResponse.DataResultSuccess)?.data ?: emptyMap()

            // Order follows the local channel list. Each row also carries per-channel step
            // resources looked up by the same id.
            _channels.value = paybillChannels.map { entry ->
                val config = configs[entry.payChId]
                val exclusive = if (config != null) {
                    // At most six quick-input amounts are used. For each one, the first range
                    // whose inclusive lower..upper span holds the amount decides the bounty, so
                    // overlapping ranges resolve to the earliest.
                    val offers = config.quickInputItems.take(6).map { item ->
                        val range = config.ranges.find { r ->
                            item.amount in r.lower..r.upper
                        }
                        val bounty = if (range != null) {
                            when (range.feeType) {
                                // feeType is an Int compared against enum ordinals. Any other
                                // value yields null and falls back below.
                                FeeType.FIXED_AMOUNT.ordinal -> range.amount
                                FeeType.RATIO.ordinal -> {
                                    val PRECISION = 10000
                                    val bountyRate = BigDecimal(PRECISION)
                                    // Dividing by 10000 always terminates, so divide needs no
                                    // MathContext. The chain floors the product to a multiple of
                                    // 1000, e.g. amount 1234 × ratio 50 = 61700 → 6.17 → 6.1 →
                                    // 61000.
                                    BigDecimal(item.amount * range.ratio)
                                        .divide(bountyRate)
                                        .setScale(1, RoundingMode.FLOOR)
                                        .multiply(bountyRate)
                                        .toLong()
                                }
                                else -> null
                            }
                        } else null
                        // When no range matches or feeType is unknown, the item's own bounty is
                        // used.
                        val effectiveBounty = bounty ?: item.bounty
                        AmountFormatter.long2StringFlexible(item.amount) to
                                AmountFormatter.long2StringFlexible(item.amount + effectiveBounty)
                    }
                    ExclusiveOffersLayout.ExclusiveOffersInfo(
                        offers = offers,
                        threshold = AmountFormatter.long2StringFlexible(
                            java.math.BigDecimal(config.depositThreshold).toLong()
                        ),
                        currency = ConfigFlags.getCurrencyTrim()
                    )
                } else null

                PaybillChannelItem(
                    channelName = entry.channelShowName,
                    iconResId = entry.channelIconResId,
                    exclusiveOffers = exclusive,
                    stepsResources = paybillStepsResources.getStepsResources(entry.payChId)
                )
            }
        }
    }
}

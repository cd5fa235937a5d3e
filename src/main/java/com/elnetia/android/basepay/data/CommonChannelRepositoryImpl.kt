/*
 * Finds the payment channels that apply to the current user from a channel list that is loaded
 * from the local data source for the country code when the repository is built. Before any lookup
 * by channel name or phone, the phone prefix numbers are fetched and merged into the matching
 * channels. getCurrentChannels picks the lookup by country code: "tz" uses the first mobile money
 * entry in the fetched asset data, and "ug" or "zm" uses the account phone. Deposit and withdraw
 * lists come straight from the network data source.
 */
package com.elnetia.android.basepay.data

import com.elnetia.android.basepay.domain.model.PaymentChannel
import com.elnetia.android.config.data.PhonePrefixData
import com.elnetia.android.data.AssetData
import com.elnetia.android.data.ChannelAsset
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import v7.ApiResponse
import wa.AccountInfoRepository
import wa.ChannelRepository
import wa.PhonePrefixRepository
import we.PayChannelApiService

class CommonChannelRepositoryImpl(
    private val countryCode: String,
    private val pocketApiService: PayChannelApiService,
    private val accountInfoRepository: AccountInfoRepository,
    localPayChannelDataSource: LocalPayChannelDataSource,
    private val networkPayChannelDataSource: NetworkPayChannelDataSource,
    private val phonePrefixRepository: PhonePrefixRepository
) : ChannelRepository {

    /**
     * Null means the prefixes have not been merged yet. It stays null after an error response, so
     * the next lookup tries again.
     */
    private var phonePrefixDataList: List<PhonePrefixData>? = null
    private var channelList: List<PaymentChannel> =
        localPayChannelDataSource.getChannelList(countryCode)

    /**
     * An unsuccessful response and any thrown exception both give null, so the caller treats them
     * the same as having no data.
     */
    private suspend fun getAssetData(): AssetData? = withContext(Dispatchers.IO) {
        try {
            val res = pocketApiService.fetchAssetData(4, 1)
            if (res.isSuccessful()) res.data else null
        } catch (_: Exception) {
            null
        }
    }

    // Loads the phone prefixes once and merges them into the matching channels.
    private suspend fun initIfPhonePrefixDataNeed() {
        if (phonePrefixDataList != null) return
        val res = phonePrefixRepository.getPhonePrefixDataList()
        if (res is ApiResponse.DataResultSuccess) {
            res.data?.let {
                // For each channel, the first prefix entry with the same payChId and non-null
                // prefixNumbers replaces its significantNumbers, with null elements dropped.
                // Channels without such an entry are kept unchanged.
                channelList = channelList.map { channel ->
                    val phonePrefixData = it.firstOrNull { phonePrefixData ->
                        channel.payChId == phonePrefixData.payChId && phonePrefixData.prefixNumbers != null
                    }
                    phonePrefixData?.let { prefixData ->
                        channel.copy(significantNumbers = prefixData.prefixNumbers?.filterNotNull() ?: emptyList())
                    } ?: channel
                }
            }
            // This is only set on a success response. If data is null, the field stays null and
            // the fetch is repeated on the next call.
            phonePrefixDataList = res.data
        }
    }

    override suspend fun getChannelsByChannelName(channelName: String): List<PaymentChannel> {
        if (channelName.isEmpty()) {
            return emptyList()
        }
        initIfPhonePrefixDataNeed()
        return channelList.filter {
            // The match is a case-insensitive substring test. For example, the name "Airtel Money"
            // matches a channel shown as "airtel". Channels with an empty show name never match.
            it.channelShowName.isNotEmpty() && channelName.contains(it.channelShowName, true)
        }
    }

    override suspend fun getChannelsByPhone(phone: String): List<PaymentChannel> {
        if (phone.isEmpty() || channelList.isEmpty()) {
            return emptyList()
        }
        initIfPhonePrefixDataNeed()
        // Numbers shorter than 10 characters are left-padded with zeros, so "712345678" becomes
        // "0712345678" before the prefix test.
        val formatPhone = if (phone.length < 10) {
            String.format(Locale.ROOT, "%010d", phone.toInt())
        } else {
            phone
        }
        return channelList.filter { channel ->
            channel.significantNumbers.any {
                // A prefix matches at the start of the number only.
                formatPhone.startsWith(it)
            }
        }
    }

    override suspend fun getCurrentChannels(): List<PaymentChannel> {
        return when (countryCode) {
            "tz" -> {
                val data = getAssetData() ?: return emptyList()
                val targetMobileMoney = data.mobileMoneys.firstOrNull()
                // If the asset data has no mobile money entry, the name is "", and the early
                // return gives an empty list.
                getChannelsByChannelName(targetMobileMoney?.channel ?: "")
            }

            "ug", "zm" -> {
                val phone = accountInfoRepository.getAccountInfo()?.phone
                // Missing account info or an empty phone gives an empty list without a lookup.
                if (phone.isNullOrEmpty()) {
                    return emptyList()
                }
                getChannelsByPhone(phone)
            }

            else -> {
                emptyList()
            }
        }
    }

    override suspend fun getSupportedDepositChannelList(): ApiResponse<ChannelAsset> {
        return networkPayChannelDataSource.getDepositChannels()
    }

    override suspend fun getSupportedWithdrawChannelList(): ApiResponse<ChannelAsset> {
        return networkPayChannelDataSource.getWithdrawChannels()
    }
}

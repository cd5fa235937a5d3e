/*
 * Starts background configuration loads when created and exposes methods that start further
 * fetches, each launched in viewModelScope so the work ends when the view model is cleared.
 * getElneTiaConfigs serialises a batch of config queries into one JSON string and passes it to
 * commonConfigsUseCase. It then stores each returned entry in default-scope preferences under its
 * own config key, picking boolean, float or string storage by key. Only successful results are
 * written. Errors are logged, so a failed request leaves earlier stored values in place.
 */
package com.elnetia.android.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cc.ConfigFlags
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elnetia.model.commonconfigs.CommonConfigsResponse
import com.elnetia.plugin.elmelio.data.Market
import di.PrefScope
import di.PreferenceHelper
import dq.TaxConfigUseCase
import gq.CommonConfigsUseCase
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ac.ConfigJsonHelper.ConfigParam
import ky.Logger
import nm.TelvaViaUseCase
import livescore.LiveScoreNotificationUseCase
import rb.CashoutConfigUseCase
import twoup.TwoUpConfigUseCase
import uh.AppUpdateHelper
import v7.Resource
import vn.FendaNiaUseCase
import zg.TierSystemUseCase

/**
 * The TelvaViaUseCase members are delegated to the injected instance, so callers use them directly
 * on this view model.
 */
class MainViewModel(
    private val commonConfigsUseCase: CommonConfigsUseCase,
    private val liveScoreNotificationUseCase: LiveScoreNotificationUseCase,
    private val twoUpConfigRepo: TwoUpConfigUseCase,
    private val fendaNiaUseCase: FendaNiaUseCase,
    telvaViaUseCase: TelvaViaUseCase,
    cashoutConfigUseCase: CashoutConfigUseCase,
    private val tierSystemUseCase: TierSystemUseCase,
    private val taxConfigUseCase: TaxConfigUseCase,
) : ViewModel(), TelvaViaUseCase by telvaViaUseCase {

    private companion object

    var isFetchPending = false

    init {
        // The three calls run one after another inside a single coroutine, so
        // twoUpConfigRepo.fetchConfig starts only after refresh returns. cashoutConfigUseCase
        // receives viewModelScope itself rather than a child scope.
        viewModelScope.launch {
            liveScoreNotificationUseCase.refresh()
            twoUpConfigRepo.fetchConfig()
            cashoutConfigUseCase.init(viewModelScope)
        }
    }

    fun fetchTierSystemConfigurations() {
        viewModelScope.launch {
            tierSystemUseCase.fetchConfigurations()
        }
    }

    fun forceFetchTaxConfig() {
        viewModelScope.launch {
            // The flow is collected only so that it runs. Each emitted value is discarded by the
            // empty block.
            taxConfigUseCase.fetchTaxConfig(force = true).collect { }
        }
    }

    fun refreshAlternativeMarketConfig() {
        viewModelScope.launch {
            fendaNiaUseCase.refreshMarkets()
        }
    }

    fun getElneTiaConfigs(context: Context) {
        // Eight queries go through buildConfigQuery with module "application". The last two are
        // built directly with modules "appInfo" and "config", and the final one is created without
        // a platform flag.
        val requests = JsonArray().apply {
            add(buildConfigQuery("common", "quick_market_menu_toggle"))
            add(buildConfigQuery("common", "cashout_phase3_enabled"))
            add(buildConfigQuery("service-elmeLioGame", "cashout_phase3_api_v2_enabled"))
            add(buildConfigQuery("lorveMex-query", "multi_maker_toggle"))
            add(buildConfigQuery("lorveMex-query", "multi_maker_max_req_num"))
            add(buildConfigQuery("lorveMex-query", "multi_maker_total_odds_toggle"))
            add(buildConfigQuery("lorveMex-query", "multi_maker_total_odds_setting"))
            add(buildConfigQuery("common", "gift_group_display_order"))
            add(
                ConfigParam(
                    group = "common",
                    module = "appInfo",
                    key = "android_manually_update_url_gp",
                    flag = ConfigFlags.getPlatform()
                ).toJsonElement()
            )
            add(
                ConfigParam(
                    "common",
                    "config",
                    "google_analytics.event.fire_by_backend"
                ).toJsonElement()
            )
        }.toString()

        // Each call starts a new collection in viewModelScope, so calling this twice sends two
        // requests and stores both sets of results.
        commonConfigsUseCase.getConfigs(requests)
            .onEach { resource ->
                if (resource is Resource.Success) {
                    // Keys not matched below are ignored. quick_market_menu_toggle is stored as a
                    // float, the same way as multi_maker_max_req_num. The cashout_phase3_enabled
                    // fallback is true, while the other boolean keys fall back to false.
                    resource.data.forEach { item ->
                        when (item.configKey) {
                            "multi_maker_toggle",
                            "multi_maker_total_odds_toggle" ->
                                storeBooleanConfig(context, item, false)

                            "cashout_phase3_enabled" ->
                                storeBooleanConfig(context, item)

                            "cashout_phase3_api_v2_enabled" ->
                                storeBooleanConfig(context, item, false)

                            "multi_maker_max_req_num" ->
                                storeFloatConfig(context, item)

                            "android_manually_update_url_gp" ->
                                AppUpdateHelper.saveManualUpdateUrl(context, item.configValueAsString())

                            "quick_market_menu_toggle" ->
                                storeFloatConfig(context, item)

                            "google_analytics.event.fire_by_backend" ->
                                storeBooleanConfig(context, item, false)

                            "multi_maker_total_odds_setting",
                            "gift_group_display_order" ->
                                storeStringConfig(context, item)
                        }
                    }
                }
            }
            .catch { error -> Logger.log("BO Config Error: $error") }
            .launchIn(viewModelScope)
    }

    /**
     * For example, ("common", "quick_market_menu_toggle") yields a JsonObject with group "common",
     * module "application", key "quick_market_menu_toggle" and the platform flag.
     */
    private fun buildConfigQuery(configType: String, configKey: String): JsonObject =
        ConfigParam(
            group = configType,
            module = "application",
            key = configKey,
            flag = ConfigFlags.getPlatform()
        ).toJsonElement()

    /**
     * The preference name is the server key itself, so readers must use the same string, such as
     * "multi_maker_toggle". defaultValue defaults to true and is passed to configValueAsBool.
     */
    private fun storeBooleanConfig(
        context: Context,
        item: CommonConfigsResponse,
        defaultValue: Boolean = true,
    ) {
        PreferenceHelper.putBoolean(
            context,
            PrefScope.DEFAULT,
            item.configKey,
            item.configValueAsBool(defaultValue)
        )
    }

    /**
     * The value is read as a Double with fallback 0.0 and narrowed to Float, so a value of 5 is
     * stored as 5.0f.
     */
    private fun storeFloatConfig(context: Context, item: CommonConfigsResponse) {
        PreferenceHelper.putFloat(
            context,
            PrefScope.DEFAULT,
            item.configKey,
            item.configValueAsDouble(0.0).toFloat()
        )
    }

    /**
     * The fallback passed to configValueAsString is the raw configValue's toString().
     */
    private fun storeStringConfig(context: Context, item: CommonConfigsResponse) {
        PreferenceHelper.putString(
            context,
            PrefScope.DEFAULT,
            item.configKey,
            item.configValueAsString(item.configValue.toString())
        )
    }
}

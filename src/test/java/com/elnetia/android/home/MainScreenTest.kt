/*
 * Checks that starting the main screen copies back-office configs from the server into the
 * preferences and loads the alternative-market rules. Before the screen starts, serverConfig
 * writes each configs entry into the server's shared state. Afterwards the same keys are blanked,
 * so later tests see empty values. The test waits on the main looper for the stored values, then
 * compares typed reads and filters market rules for each sport.
 */
package com.elnetia.android.home

import com.elnetia.android.royalty.awaitMain
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import di.PrefScope
import di.PreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.DefaultFendaNiaUseCase

/** The main screen's start-up work against the stand-in server: the back office's configs land in the preferences. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The last entry keys market rules by sport id, and sport 1 lists "1" and "18|total=2.5".
     */
    private val configs = mapOf(
        "multi_maker_toggle" to "true",
        "multi_maker_max_req_num" to "5",
        "gift_group_display_order" to "cash,bonus",
        "android_manually_update_url_gp" to "https://update.example/app",
        DefaultFendaNiaUseCase.KEY to """{"sr:sport:1":["1","18|total=2.5"]}""",
    )

    @After
    fun clearConfigs() = configs.keys.forEach { serverConfig(it, "") }

    @Test
    fun theMainScreenStoresTheBackOfficeConfigsAndTheAlternativeMarkets() {
        configs.forEach(::serverConfig)
        val app = RuntimeEnvironment.getApplication()
        // The read falls back to -1, so a key that was never stored can be told apart from a
        // stored zero.
        val float = { key: String -> PreferenceHelper.getFloat(app, PrefScope.DEFAULT, key, -1f) }
        Robolectric.buildActivity(MainActivity::class.java).setup().use {
            // The fetch completes after setup returns, so the test polls until the numeric config
            // has been stored as the float 5.
            awaitMain { float("multi_maker_max_req_num") == 5f }
            assertEquals(true, PreferenceHelper.getBoolean(app, PrefScope.DEFAULT, "multi_maker_toggle", false))
            // a key the back office leaves empty takes its fallback: true for the cash-out phase 3, false for the rest
            assertEquals(true, PreferenceHelper.getBoolean(app, PrefScope.DEFAULT, "cashout_phase3_enabled", false))
            assertEquals(false, PreferenceHelper.getBoolean(app, PrefScope.DEFAULT, "cashout_phase3_api_v2_enabled", true))
            // quick_market_menu_toggle is not in configs, yet it reads 0 instead of the -1
            // fallback, so a value was stored for it.
            assertEquals(0f, float("quick_market_menu_toggle"))
            assertEquals("cash,bonus", PreferenceHelper.getString(app, PrefScope.DEFAULT, "gift_group_display_order", null))
            assertEquals("https://update.example/app", PreferenceHelper.getString(app, PrefScope.DEFAULT, "android_manually_update_url_gp", null))

            val rules = listOf("1", "18|total=2.5", "18|total=3.5").map(RegularMarketRule::fromDataKey)
            val markets = DefaultFendaNiaUseCase.getInstance()
            // Of the three rules, sport 1 keeps "1" and "18|total=2.5" and drops "18|total=3.5",
            // which gives 2.
            awaitMain { markets.filterMarkets("sr:sport:1", rules).size == 2 }
            // Sport 2 has no entry in the config, so every rule comes back unfiltered.
            assertEquals(rules, markets.filterMarkets("sr:sport:2", rules))
        }
    }

    /** The stand-in server's state lives in the system class loader, shared with the server. */
    @Suppress("UNCHECKED_CAST")
    private fun serverConfig(key: String, value: String) {
        val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
        val instance = state.getMethod("get").invoke(null)
        (state.getField("configs").get(instance) as MutableMap<String, String>)[key] = value
    }
}

package cc

import android.content.Context
import com.elnetia.android.App
import di.PrefScope
import di.PreferenceHelper

/** The region the app runs for (the served country the splash found) and the platform it reports. */
object ConfigFlags {

    private const val KEY_SUPPORTED_COUNTRY = "supported_country"

    @JvmStatic
    fun saveSupportedCountry(context: Context, countryCode: String) =
        PreferenceHelper.putString(context, PrefScope.DEFAULT, KEY_SUPPORTED_COUNTRY, countryCode)

    /** The saved served country, or null before the splash found one. */
    @JvmStatic
    fun getRegion(): String? =
        PreferenceHelper.getString(App.getInstance(), PrefScope.DEFAULT, KEY_SUPPORTED_COUNTRY, null)

    @JvmStatic
    fun getPlatform(): String = "android"

    /** The flag drawn beside a player of [country] (an ISO code): the app holds one plain flag for all. */
    @JvmStatic
    fun getCountryFlagResource(country: String?): Int = com.elnetia.android.R.drawable.sg_ss_flag

    /** The region flag the back-office configs are asked for: the served country, else the account's. */
    @JvmStatic
    fun getFlag(): String = getRegion() ?: com.elnetia.android.auth.AccountHelper.getInstance().countryCode.orEmpty()

    /** Whether the configs come from the v1 config API (a back-office setting; v1 unless it says otherwise). */
    @JvmStatic
    fun isFeatureEnabled(): Boolean =
        PreferenceHelper.getBoolean(App.getInstance(), PrefScope.BO_CONFIG, KEY_CONFIG_API_V1, true)

    /** The region flag of a config param (the deposit pages' name of [getFlag]). */
    @JvmStatic
    fun getConfigScope(): String = getFlag()

    /** Whether the configs come from the v2 config API, the other side of [isFeatureEnabled]. */
    @JvmStatic
    fun useAltConfigApi(): Boolean = !isFeatureEnabled()

    /** The region a pre-registration check is asked for (the region flag). */
    @JvmStatic
    fun getConfigValue(): String = getFlag()

    @JvmStatic
    fun isGhana(): Boolean = getFlag().equals("gh", ignoreCase = true)

    @JvmStatic
    fun isNigeria(): Boolean = getFlag().equals("ng", ignoreCase = true)

    @JvmStatic
    fun isKenya(): Boolean = getFlag().equals("ke", ignoreCase = true)

    /** The region's texts of the deposit claim page (the app holds one set, with no region icon). */
    @JvmStatic
    fun getRegionConfig(): RegionConfig = RegionConfig(
        0, App.getInstance().getString(com.elnetia.android.R.string.page_transaction__manual_title),
        App.getInstance().getString(com.elnetia.android.R.string.page_transaction__manual_subtitle),
    )

    data class RegionConfig(val iconRes: Int, val title: String, val subtitle: String)

    /** The account's currency code, as the pay pages show it before amounts. */
    @JvmStatic
    fun currencyCode(): String = com.elnetia.android.auth.AccountHelper.getInstance().currencyCodeForInt.orEmpty()

    /** The currency code as the deposit page shows it beside amounts. */
    @JvmStatic
    fun getCurrencyTrim(): String = currencyCode().trim()

    /** A mobile number as shown: its digits in groups of three. */
    @JvmStatic
    fun formatPhone(phone: String): String = phone.chunked(3).joinToString(" ")

    /** The symbol shown before the account's amounts: its currency code. */
    @JvmStatic
    fun getCurrencySymbol(): String = currencyCode()

    /** The currency as the raffle sheets name it. */
    @JvmStatic
    fun getCurrency(): String = currencyCode()

    /** The zone the site's times are shown in (the device's while the site names none). */
    @JvmStatic
    fun getTimeZoneId(): String = java.util.TimeZone.getDefault().id

    /** Whether lists hand their rows' lifecycle observers to the screen (no setting of the tree turns it off). */
    @JvmStatic
    fun isLifecycleObserverEnabled(): Boolean = true

    private const val KEY_CONFIG_API_V1 = "config_api_v1"
}

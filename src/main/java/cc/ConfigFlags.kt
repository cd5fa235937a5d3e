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
}

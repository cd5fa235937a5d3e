package uh

import android.content.Context
import di.PrefScope
import di.PreferenceHelper

/** The app update's settings from the back office: the page where the app is updated by hand. */
object AppUpdateHelper {
    private const val KEY_MANUAL_UPDATE_URL = "android_manually_update_url_gp"

    @JvmStatic
    fun saveManualUpdateUrl(context: Context, url: String?) {
        PreferenceHelper.putString(context, PrefScope.DEFAULT, KEY_MANUAL_UPDATE_URL, url)
    }
}

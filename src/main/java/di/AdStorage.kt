package di

import android.content.Context
import com.elnetia.android.data.Ads
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

/** Keeps the last ads of each [AdPlacement], so a screen can show them without waiting for the back end. */
object AdStorage {

    private const val PREFS = "elnetia_ads"

    /** The trace id of an ads request: a fresh id and the spots it asks for. */
    @JvmStatic
    fun buildAdsTraceid(spotIds: List<AdPlacement>): String =
        UUID.randomUUID().toString() + ":" + spotIds.joinToString(",") { it.value() }

    @JvmStatic
    fun saveAds(context: Context, placement: AdPlacement, ads: List<Ads>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(placement.value(), Gson().toJson(ads))
            .apply()
    }

    @JvmStatic
    fun loadAds(context: Context, placement: AdPlacement): List<Ads> {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(placement.value(), null)
            ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<Ads>>() {}.type)
    }
}

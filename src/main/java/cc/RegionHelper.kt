package cc

import android.content.Context
import androidx.annotation.DrawableRes
import com.renvato.app.android.R

/** The site region the app runs for, as the user chose it on the region screen (international by default). */
object RegionHelper {

    /** A region: its code, its name and its icon. */
    data class Region(val code: String, val title: String, @DrawableRes val iconRes: Int) {
        fun name(): String = title

        @DrawableRes
        fun iconRes(): Int = iconRes
    }

    private const val PREFS = "region"
    private const val KEY_REGION = "code"
    const val INTERNATIONAL = "int"

    private val regions = listOf(
        INTERNATIONAL to R.string.account_region_int,
        "ng" to R.string.account_region_ng,
        "gh" to R.string.account_region_gh,
        "ke" to R.string.account_region_ke,
    )

    @JvmStatic
    fun getRegions(context: Context): List<Region> =
        regions.map { (code, name) -> Region(code, context.getString(name), R.drawable.account_ic_region) }

    @JvmStatic
    fun getRegion(context: Context): Region {
        val code = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGION, INTERNATIONAL)
        val all = getRegions(context)
        return all.firstOrNull { it.code == code } ?: all.first()
    }

    @JvmStatic
    fun setRegion(context: Context, code: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_REGION, code).apply()
    }
}

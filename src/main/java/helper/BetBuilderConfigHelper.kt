package helper

import android.content.Context

/** Whether the instant virtuals' bet builder config is still to be loaded: once, until it has been. */
object BetBuilderConfigHelper {
    private const val PREFS = "torsavik_bet_builder"
    private const val FETCHED = "fetched"

    @JvmStatic
    fun shouldFetch(context: Context): Boolean =
        !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(FETCHED, false)

    @JvmStatic
    fun markFetched(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(FETCHED, true).apply()
    }
}

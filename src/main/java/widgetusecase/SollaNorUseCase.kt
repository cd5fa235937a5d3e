package widgetusecase

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.elnetia.android.R
import com.elnetia.android.appwidgets.ShortcutItem
import com.elnetia.android.appwidgets.SollaNor
import com.elnetia.android.appwidgets.SollaNorConfig
import com.google.gson.Gson

/**
 * The widgets' saved configurations (one per widget id, in the app's preferences); a widget without a saved
 * configuration shows the default shortcuts.
 */
class SollaNorUseCase(context: Context) {

    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences("solla_nor", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** Whether a widget is on the home screen. */
    fun isEnabled(): Boolean =
        AppWidgetManager.getInstance(appContext).getAppWidgetIds(ComponentName(appContext, SollaNor::class.java)).isNotEmpty()

    fun loadConfig(widgetId: Int): SollaNorConfig {
        val json = prefs.getString(configKey(widgetId), null)
            ?: return SollaNorConfig(widgetId, defaultShortcuts())
        return gson.fromJson(json, SollaNorConfig::class.java).copy(widgetId = widgetId)
    }

    fun saveWidgetConfig(config: SollaNorConfig) {
        prefs.edit().putString(configKey(config.widgetId), gson.toJson(config)).apply()
    }

    fun removeWidget(widgetId: Int) {
        prefs.edit().remove(configKey(widgetId)).apply()
    }

    /** Records that the user changed which shortcuts are shown (the first change only is reported). */
    fun saveToggledShortcuts() {
        prefs.edit().putBoolean(KEY_TOGGLED, true).apply()
    }

    /** Records that the user changed the shortcuts' order. */
    fun saveSwappedShortcuts() {
        prefs.edit().putBoolean(KEY_SWAPPED, true).apply()
    }

    private fun defaultShortcuts(): List<ShortcutItem> {
        val res = appContext.resources
        val ids = res.getStringArray(R.array.solla_nor_shortcut_ids)
        val titles = res.getStringArray(R.array.solla_nor_shortcut_titles)
        return ids.mapIndexed { i, id -> ShortcutItem(id, titles[i], "football://$id") }
    }

    private fun configKey(widgetId: Int) = "config_$widgetId"

    private companion object {
        const val KEY_TOGGLED = "shortcuts_toggled"
        const val KEY_SWAPPED = "shortcuts_swapped"
    }
}

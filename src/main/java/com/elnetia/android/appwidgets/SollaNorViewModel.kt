/*
 * Holds the editable shortcut list and enabled flag for the SollaNor home-screen widget
 * configuration screen, exposing them as LiveData. initEnabledState should run first, because it
 * arms two one-shot flags from the use case's enabled state. Once armed, the first swap and the
 * first toggle each call the matching use-case save method a single time. saveWidgetConfig
 * persists the current list with enabled shortcuts first, and updateAllWidgets redraws every
 * placed SollaNor widget from its stored config.
 */
package com.elnetia.android.appwidgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Collections
import widgetusecase.SollaNorUseCase

class SollaNorViewModel(private val sollaNorUseCase: SollaNorUseCase) : ViewModel() {

    private val mutableShortcuts = MutableLiveData<List<ShortcutItem>>()
    val shortcuts: LiveData<List<ShortcutItem>> get() = mutableShortcuts

    private val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> get() = mutableEnabled

    /**
     * One-shot flag: true only when the feature was enabled at init, and cleared after the first
     * toggle.
     */
    private var needsRefreshAfterToggle = false

    private var needsRefreshAfterSwap = false

    fun initEnabledState() {
        val enabled = sollaNorUseCase.isEnabled()
        needsRefreshAfterToggle = enabled
        needsRefreshAfterSwap = enabled
        mutableEnabled.value = enabled
    }

    fun getWidgetConfig(widgetId: Int) = sollaNorUseCase.loadConfig(widgetId)

    /**
     * Swaps rather than moves: with [A, B, C], moveShortcut(0, 2) yields [C, B, A]. Nothing
     * happens while the list is unset or either index is out of range.
     */
    fun moveShortcut(from: Int, to: Int) {
        val list = mutableShortcuts.value?.toMutableList() ?: return
        if (from !in list.indices || to !in list.indices) return
        Collections.swap(list, from, to)
        mutableShortcuts.value = list.toList()
        if (needsRefreshAfterSwap) {
            needsRefreshAfterSwap = false
            sollaNorUseCase.saveSwappedShortcuts()
        }
    }

    /**
     * Flips one shortcut's enabled flag on a copied list, so observers get a new list instance.
     */
    fun toggleShortcut(position: Int) {
        val list = mutableShortcuts.value?.toMutableList() ?: return
        val shortcut = list.getOrNull(position) ?: return
        list[position] = shortcut.copy(enabled = !shortcut.enabled)
        mutableShortcuts.value = list.toList()
        if (needsRefreshAfterToggle) {
            needsRefreshAfterToggle = false
            sollaNorUseCase.saveToggledShortcuts()
        }
    }

    /**
     * Uses postValue, so it can be called off the main thread, unlike the methods that assign
     * value directly.
     */
    fun refreshWidget(widgetId: Int) {
        mutableShortcuts.postValue(getWidgetConfig(widgetId).shortcuts)
    }

    fun removeWidget(widgetId: Int) {
        sollaNorUseCase.removeWidget(widgetId)
    }

    fun saveWidgetConfig(widgetId: Int): SollaNorConfig? {
        val list = mutableShortcuts.value ?: return null
        // enabled shortcuts first
        val sorted = list.sortedBy { !it.enabled }
        val config = getWidgetConfig(widgetId).copy(shortcuts = sorted)
        sollaNorUseCase.saveWidgetConfig(config)
        return config
    }

    fun updateAllWidgets(context: Context) {
        val componentName = ComponentName(context, SollaNor::class.java)
        AppWidgetManager.getInstance(context)
            .getAppWidgetIds(componentName)
            .forEach { id ->
                SollaNor.updateWidget(
                    context,
                    AppWidgetManager.getInstance(context),
                    getWidgetConfig(id)
                )
            }
    }
}

/*
 * Holds the pending start/end pair that every selection path writes into. Formatted from/to labels
 * and the highlight state of three quick-select options are derived from that pair. Callers start
 * with setInitialState, which seeds the range and an optional setting. Until a setting arrives,
 * the option state stays null and the hint flow emits nothing. quickSelect and selectRange only
 * change the pending range, while apply turns it into a one-off event. All derived flows start
 * lazily, on first collection.
 */
package com.elnetia.android.transaction.ui.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renvato.app.android.R

import util.DateUtils

import com.elnetia.android.transaction.domain.model.LastDayRangeSetting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import usecase.TxDateRangeNewFeatureHintUseCase

import uistate.LastDayRangeOptionUiState
import uistate.BranoToUiState

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

import resource.PaybillStepResource
import resource.PlainTextStepResource
import resource.StringResourceStepResource

import item.LastDayRangeOptionItem

class BranoToViewModel(
    private val txDateRangeNewFeatureHintUseCase: TxDateRangeNewFeatureHintUseCase,
) : ViewModel() {

    /**
     * Captured once, at start of day, when the ViewModel is built; quick selection and option
     * highlighting both measure against this fixed value.
     */
    private val today = DateUtils.startOfDay(Date())
    private val dateFormatter = SimpleDateFormat("dd/MM/yy", Locale.getDefault())

    /**
     * Placeholder range that setInitialState replaces.
     */
    private val dateRangeState = MutableStateFlow(Date() to Date())

    /**
     * Holds the empty plain-text pair until first collected, then re-formats each range change as
     * dd/MM/yy in the device locale.
     */
    private val dateRangeLabels: StateFlow<Pair<PaybillStepResource, PaybillStepResource>> =
        dateRangeState
            .map { (start, end) ->
                StringResourceStepResource(R.string.common_functions__from_date, dateFormatter.format(start)) to
                        StringResourceStepResource(R.string.common_functions__to_date, dateFormatter.format(end))
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                PlainTextStepResource("") to PlainTextStepResource(""),
            )

    /**
     * No replay or buffer: an emission reaches only collectors active at that moment, and is
     * dropped when none are.
     */
    private val quickSelectEvents = MutableSharedFlow<Pair<Date, Date>>()
    private val quickSelectFlow = quickSelectEvents.asSharedFlow()

    private val applyEvents = MutableSharedFlow<Pair<Date, Date>>()
    private val applyFlow = applyEvents.asSharedFlow()

    private val lastDayRangeSetting = MutableStateFlow<LastDayRangeSetting?>(null)
    private val lastDayRangeSettingUiStateFlow: StateFlow<BranoToUiState?> = combine(lastDayRangeSetting, dateRangeState) { setting, range ->
        if (setting == null) {
            // Without a setting there are no options to show.
            return@combine null
        }
        // An option is highlighted only when the range ends today.
        val isSameDay = DateUtils.isSameDay(DateUtils.dayOf(today), DateUtils.dayOf(range.second))
        if (isSameDay.not()) {
            // today's not end day, so no option should be highlighted
            BranoToUiState(
                LastDayRangeOptionUiState(setting.firstOption, isSelected = false),
                LastDayRangeOptionUiState(setting.secondOption, isSelected = false),
                LastDayRangeOptionUiState(setting.thirdOption, isSelected = false),
            )
        } else {
            // A range of N whole days ending today matches an option of N days; for a 7-day
            // option, selection needs daysBetween to equal 6, which is the span quickSelect
            // creates.
            val daysBetween = DateUtils.daysBetween(range.second, range.first)
            BranoToUiState(
                LastDayRangeOptionUiState(setting.firstOption, isSelected = daysBetween == setting.firstOption.days - 1),
                LastDayRangeOptionUiState(setting.secondOption, isSelected = daysBetween == setting.secondOption.days - 1),
                LastDayRangeOptionUiState(setting.thirdOption, isSelected = daysBetween == setting.thirdOption.days - 1),
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Only the first option is passed to the hint use case, and each hint it emits is forwarded.
     */
    private val settingOptionsState: StateFlow<LastDayRangeOptionItem?> = lastDayRangeSetting
        .filterNotNull()
        .transform { setting ->
            txDateRangeNewFeatureHintUseCase.getNewFeatureHint(setting.firstOption).collect { emit(it) }
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun setInitialState(
        startMillis: Long,
        endMillis: Long,
        setting: LastDayRangeSetting?,
    ) {
        // Both ends are cut to start of day. The range is set before the setting, so the combined
        // option state already sees the new range when the setting appears.
        selectRange(DateUtils.startOfDay(Date(startMillis)), DateUtils.startOfDay(Date(endMillis)))
        lastDayRangeSetting.value = setting
    }

    fun quickSelect(lastDayRangeOptionUiState: LastDayRangeOptionUiState) {
        // Tapping an already highlighted option changes nothing and emits no event.
        if (lastDayRangeOptionUiState.isSelected) {
            return
        }
        val setting = lastDayRangeSetting.value ?: return
        val option = lastDayRangeOptionUiState.option
        val endMillis = today.time
        // Example: a 30-day option with maxDays 14 gives daySpan 14.
        val daySpan = option.days.coerceAtMost(setting.maxDays) // must not exceed the max days
        // Today counts as one of the days, so the start is daySpan - 1 days earlier; for daySpan
        // 14 that is 13 days back.
        val startMillis = endMillis - TimeUnit.DAYS.toMillis((daySpan - 1).toLong())

        dateRangeState.value = Date(startMillis) to Date(endMillis)
        // emit suspends, so it runs in a coroutine; the range state is already updated
        // synchronously above.
        viewModelScope.launch {
            quickSelectEvents.emit(Date(startMillis) to Date(endMillis))
        }
    }

    fun selectRange(startDay: Date, endDay: Date) {
        dateRangeState.value = Date(startDay.time) to Date(endDay.time)
    }

    fun apply() {
        val (startDay, endDay) = dateRangeState.value
        val start = DateUtils.startOfDay(startDay)
        // Example: a range of the 1st to the 7th is emitted as the 1st at start of day to the 7th
        // at end of day, covering both ends fully.
        val end = DateUtils.endOfDay(endDay)
        viewModelScope.launch {
            applyEvents.emit(start to end)
        }
    }

    fun closeNewFeatureAlert() {
        viewModelScope.launch {
            txDateRangeNewFeatureHintUseCase.markNewFeatureHintClosed()
        }
    }

    fun getDateRangeLabels(): StateFlow<Pair<PaybillStepResource, PaybillStepResource>> {
        return dateRangeLabels
    }

    fun getOptionsUiState(): StateFlow<BranoToUiState?> {
        return lastDayRangeSettingUiStateFlow
    }

    fun getSettingOptionsState(): StateFlow<LastDayRangeOptionItem?> {
        return settingOptionsState
    }

    /**
     * Quick-select and apply events arrive only through these read-only views.
     */
    fun getQuickSelectFlow(): SharedFlow<Pair<Date, Date>> {
        return quickSelectFlow
    }

    fun getApplyFlow(): SharedFlow<Pair<Date, Date>> {
        return applyFlow
    }
}

/*
 * Builds the range picker from its arguments and sends taps on the quick picks, the calendar and
 * apply into BranoToViewModel. It redraws from that view model's flows. The dialog itself holds
 * only the half-tapped first day; the rest lives in the view model, which outlives recreation.
 * Either a quick pick or apply ends the dialog through deliver, which posts the start and end as
 * epoch milliseconds and dismisses.
 */
package com.elnetia.android.transaction.ui.calendar

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.transaction.domain.model.LastDayRangeSetting
import com.elnetia.android.transaction.ui.calendar.viewmodel.BranoToViewModel
import com.google.gson.Gson
import com.renvato.app.android.R
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * The transaction list's date-range picker: three quick picks of the last days, or a first and a
 * last day tapped on the calendar and applied; the range goes back as the fragment result [RESULT].
 */
class BranoToDialogFragment : DialogFragment(R.layout.dialog_brano_to) {

    private val viewModel: BranoToViewModel by viewModels { PayViewModelFactory() }

    /** The first day tapped, until the last one is. */
    private var pickedStart: Date? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Seeding only when there is no saved state leaves a view model that survived recreation
        // as it was.
        if (savedInstanceState == null) {
            viewModel.setInitialState(
                args.getLong(START), args.getLong(END),
                Gson().fromJson(args.getString(SETTING), LastDayRangeSetting::class.java),
            )
        }
        val options = listOf(R.id.brano_option_1, R.id.brano_option_2, R.id.brano_option_3).map { view.requireViewById<Button>(it) }
        val newFeature = view.requireViewById<TextView>(R.id.brano_new_feature)
        newFeature.setOnClickListener { viewModel.closeNewFeatureAlert() }
        view.requireViewById<CalendarView>(R.id.brano_calendar).setOnDateChangeListener { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            val start = pickedStart
            // Taps alternate. The first marks a one-day range and the second closes it in either
            // order: tapping the 20th, then the 12th, selects the 12th to the 20th.
            if (start == null) {
                pickedStart = date
                viewModel.selectRange(date, date)
            } else {
                pickedStart = null
                if (date.before(start)) viewModel.selectRange(date, start) else viewModel.selectRange(start, date)
            }
        }
        view.requireViewById<View>(R.id.brano_apply).setOnClickListener { viewModel.apply() }

        // These collectors run on the view's lifecycle and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.getDateRangeLabels().collect { (from, to) ->
                    view.requireViewById<TextView>(R.id.brano_from).text = from.text(requireContext())
                    view.requireViewById<TextView>(R.id.brano_to).text = to.text(requireContext())
                }
            }
            launch {
                viewModel.getOptionsUiState().collect { state ->
                    val states = state?.let { listOf(it.firstOption, it.secondOption, it.thirdOption) } ?: return@collect
                    options.zip(states).forEach { (button, option) ->
                        button.text = getString(R.string.page_transaction__last_days, option.option.days)
                        button.isSelected = option.isSelected
                        // The listener is replaced on each emission, so a tap selects the option
                        // as it was last drawn.
                        button.setOnClickListener { viewModel.quickSelect(option) }
                    }
                }
            }
            launch { viewModel.getSettingOptionsState().collect { newFeature.isVisible = it?.showNewFeatureHint == true } }
            launch { viewModel.getQuickSelectFlow().collect { deliver(it) } }
            launch { viewModel.getApplyFlow().collect { deliver(it) } }
        }
    }

    private fun deliver(range: Pair<Date, Date>) {
        setFragmentResult(RESULT, bundleOf(START to range.first.time, END to range.second.time))
        dismiss()
    }

    companion object {
        const val RESULT = "tx_date_range"
        const val START = "start"
        const val END = "end"
        private const val SETTING = "setting"

        fun newInstance(start: Long, end: Long, setting: LastDayRangeSetting) = BranoToDialogFragment().apply {
            arguments = bundleOf(START to start, END to end, SETTING to Gson().toJson(setting))
        }
    }
}

/*
 * Shows a user's bet history as three pages in a ViewPager (settled, unsettled, all), with tab
 * buttons, a date-range filter picked in a calendar activity, and a winning-only switch. Tab
 * clicks and page swipes both update `currentPage`, the tab highlight and the win controls. A date
 * change from the calendar result or from reset goes through `updateDateRange`, which reloads only
 * the visible page, and only when a day actually changes. An activity-scoped view model holds the
 * selection mode and the winning filter: the fragment observes it to toggle the mask and switch,
 * and sends user events back to it.
 */
package com.elnetia.plugin.elmelio.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.renvato.app.android.R
import com.elnetia.plugin.elmelio.activities.RCalendarActivity
import com.elnetia.plugin.elmelio.fragments.RSportsHistoryBetFragment.BetStatus.ALL
import com.elnetia.plugin.elmelio.fragments.RSportsHistoryBetFragment.BetStatus.SETTLED
import com.elnetia.plugin.elmelio.fragments.RSportsHistoryBetFragment.BetStatus.UNSETTLED
import cb.DialogHelper
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ms.BasePagerFragment
import pg.SprActivitySportsDraveNorBinding
import sn.DateUtil
import di.AppRouter
import wp.DraveNorHost
import wp.DraveNorMenuBottomSheet
import wp.DraveNorMenuBottomSheet.MenuListener
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel.Mode
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel.SelectionState
import com.elnetia.plugin.elmelio.dravenor.ui.DraveNorSharedViewModel.UserEvent
import xf.RBetsFragmentPageAdapter
import yn.ActivityLookup

class DraveNorFragment :
    BaseFragment<SprActivitySportsDraveNorBinding>(
        R.layout.spr_activity_sports_bet_history,
        SprActivitySportsDraveNorBinding::bind
    ),
    View.OnClickListener,
    OnPageChangeListener,
    RSportsHistoryBetFragment.Listener,
    DraveNorHost {
    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for this view
     * model shares this instance.
     */
    private val viewModel by activityViewModels<DraveNorSharedViewModel>()

    /**
     * Page index in `createPages` order: 0 settled, 1 unsettled, 2 all. `onPageSelected` keeps it
     * in sync with the pager.
     */
    private var currentPage = 0 // current position
    /**
     * Epoch millis; 0 means no bound, and `getStartDateParam` then returns null.
     */
    private var startTime = 0L // history start time
    /**
     * `selectAllDates` sets this to 0 to leave the range open-ended, so `getEndDateParam` returns
     * null.
     */
    private var endTime = 0L // history end time

    private lateinit var rBetsFragmentPageAdapter: RBetsFragmentPageAdapter
    /**
     * Handed to the menu bottom sheet. Calendar opens the date picker, and select switches the
     * shared view model into selecting mode.
     */
    private val menuListener = object : MenuListener {
        override fun onCalendarRequested() {
            openCalendar()
        }

        override fun onSelectRequested() {
            viewModel.setMode(Mode.Selecting)
        }
    }

    /**
     * `Locale.US` keeps the label digits the same whatever the device language.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yy", Locale.US)
    /**
     * While true, the label area shows the status tabs instead of the date-range text.
     */
    private var allDates = true

    /**
     * The winning switch and cup icon are hidden only on the unsettled page (index 1).
     */
    private fun updateWinControls(index: Int) {
        if (index == 1) {
            binding.winSwitch.hide()
            binding.iconWinCup.hide()
        } else {
            binding.winSwitch.show()
            binding.iconWinCup.show()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val calendarLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onCalendarResult)

    /**
     * A cancelled result or one without data leaves the range unchanged. A missing start or end
     * extra falls back to the current value, so only the days that were sent can change.
     */
    private fun onCalendarResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val data = result.data ?: return
        allDates = data.getBooleanExtra("all_dates", false)
        if (allDates) {
            selectAllDates()
        } else {
            updateDateRange(data.getLongExtra("start_time", startTime), data.getLongExtra("end_time", endTime))
            updateDateLabel()
        }
    }

    /**
     * Observers are bound to the view lifecycle so they stop when the view is destroyed and are
     * re-added with each new view.
     */
    override fun observeViewModel() {
        with(viewModel) {
            state.observe(viewLifecycleOwner) {
                updateMaskVisibility(it)
            }
            winningFilterLiveData.observe(viewLifecycleOwner) {
                updateWinSwitch(it)
            }
        }
    }

    /**
     * The mask only appears while selecting; tapping it sends `Dismiss` (see
     * `setupClickListeners`).
     */
    private fun updateMaskVisibility(viewState: SelectionState) {
        when (viewState) {
            is SelectionState.SelectingMode -> binding.mask.show()

            is SelectionState.NormalState -> binding.mask.hide()
        }
    }

    private fun updateWinSwitch(switchState: Boolean) {
        binding.winSwitch.isChecked = switchState
    }

    /**
     * Listeners and the pager are created first. The tab highlight and win controls are then
     * synced to `currentPage`, which as a field can outlive the view.
     */
    override fun setupViews() {
        setupClickListeners()
        setupViewPager()
        updateTabSelection(currentPage)
        updateWinControls(currentPage)
    }

    /**
     * Called first so the label and tab visibility match `allDates` before any click can arrive.
     */
    private fun setupClickListeners() {
        updateDateLabel()

        binding.dateTimeRangeIcon.setOnClickListener(this)

        binding.dateTimeRangeTab.isSelected = true
        binding.dateTimeRangeTab.setOnClickListener(this)

        binding.reset.setOnClickListener(this)

        binding.winSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onEvent(UserEvent.ClickWinningFilter(isChecked))
        }

        binding.mask.setOnClickListener {
            viewModel.onEvent(UserEvent.Dismiss)
        }
    }

    /**
     * The tab buttons and menu icon all route through `onClick`, which branches on view id.
     */
    override fun setupTabClickListeners() {
        binding.settled.setOnClickListener(this)
        binding.unsettled.setOnClickListener(this)
        binding.all.setOnClickListener(this)
        binding.iconMenu.setOnClickListener(this)
    }

    /**
     * With three pages and an offscreen limit of 2, every page stays alive from any position.
     * Pages are nested under `childFragmentManager`.
     */
    private fun setupViewPager() {
        val pages = createPages()
        rBetsFragmentPageAdapter = RBetsFragmentPageAdapter(binding.viewPager.id, pages, childFragmentManager)
        binding.viewPager.apply {
            adapter = rBetsFragmentPageAdapter
            currentItem = currentPage
            offscreenPageLimit = 2
            addOnPageChangeListener(this@DraveNorFragment)
        }
    }

    private fun createPages(): List<BasePagerFragment> =
        listOf(
            RSportsHistoryBetFragment.newInstance(SETTLED),
            RSportsHistoryBetFragment.newInstance(UNSETTLED),
            RSportsHistoryBetFragment.newInstance(ALL)
        )

    /**
     * The tab branches set the highlight and jump without animation. If the page actually changes,
     * the pager also calls `onPageSelected`, which repeats the highlight and updates the win
     * controls.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.all -> {
                binding.settled.isSelected = false
                binding.unsettled.isSelected = false
                binding.all.isSelected = true
                binding.viewPager.setCurrentItem(2, false)
                AppRouter.analytics().logEvent("DraveNor_AllClick")
            }
            // The icon is matched by its binding id rather than an `R.id` constant.
            R.id.date_time_range_tab, binding.dateTimeRangeIcon.id -> {
                openCalendar()
            }
            R.id.icon_menu -> showMenuBottomSheet()
            R.id.reset -> {
                selectAllDates()
            }
            R.id.settled -> {
                binding.settled.isSelected = true
                binding.unsettled.isSelected = false
                binding.all.isSelected = false
                binding.viewPager.setCurrentItem(0, false)
                AppRouter.analytics().logEvent("DraveNor_SettledClick")
            }
            R.id.unsettled -> {
                binding.settled.isSelected = false
                binding.unsettled.isSelected = true
                binding.all.isSelected = false
                binding.viewPager.setCurrentItem(1, false)
                AppRouter.analytics().logEvent("DraveNor_UnsettledClick")
            }
        }
    }

    /**
     * Sets the range start to 180 days before now with an open end. `Calendar` is lenient here: on
     * day-of-year 30, 30 - 180 = -150 rolls back into the previous year.
     */
    private fun selectAllDates() {
        allDates = true
        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_YEAR] = calendar[Calendar.DAY_OF_YEAR] - 180
        updateDateRange(calendar.timeInMillis, 0L)
        updateDateLabel()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    /**
     * Runs for both swipes and `setCurrentItem` calls, keeping `currentPage` the single source for
     * reloads and win controls.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        updateTabSelection(position)
        updateWinControls(currentPage)
    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * The tag check prevents stacking a second sheet on repeated taps. The boolean passed tells
     * the sheet whether the settled page is showing.
     */
    private fun showMenuBottomSheet() {
        if (childFragmentManager.findFragmentByTag("DraveNorMenuBottomSheetDialog") != null) {
            return
        }
        val sheet = (binding.viewPager.currentItem == 0).let { DraveNorMenuBottomSheet.newInstance(it, menuListener) }
        DialogHelper.show(sheet, context, childFragmentManager, "DraveNorMenuBottomSheetDialog")
    }

    /**
     * Nothing happens when no activity is found. The extras use the same keys that
     * `onCalendarResult` reads back.
     */
    private fun openCalendar() {
        val activity = ActivityLookup.getActivity(this)
        if (activity != null) {
            val intent = Intent(activity, RCalendarActivity::class.java)
            intent.putExtra("start_time", startTime)
            intent.putExtra("end_time", endTime)
            calendarLauncher.launch(intent)
        }
    }

    /**
     * Compares by day, not by millis, so a new time on the same days as the stored ones is neither
     * stored nor reloaded. Only the visible page reloads. The other retained pages keep their
     * earlier data until something reloads them.
     */
    private fun updateDateRange(startTime: Long, endTime: Long) {
        if (!DateUtil.isSameDay(startTime, this.startTime) ||
            !DateUtil.isSameDay(
                endTime,
                this.endTime
            )
        ) {
            this.startTime = startTime
            this.endTime = endTime
            // Bounds check so `getItem` is called only with a valid index. The cast assumes every
            // page is an `RSportsHistoryBetFragment`, as `createPages` builds them.
            if (currentPage <= rBetsFragmentPageAdapter.count - 1) {
                val fragment = rBetsFragmentPageAdapter.getItem(currentPage)
                (fragment as RSportsHistoryBetFragment).reloadBets()
            }
        }
    }

    /**
     * Exposes the range to `DraveNorHost` callers as strings, or null when unbounded.
     */
    override fun getStartDate(): String? = getStartDateParam()

    override fun getEndDate(): String? = getEndDateParam()

    override fun isAllDates(): Boolean = allDates

    /**
     * The parent decides when it is a DraveNorHost. Otherwise going back is always allowed.
     */
    override fun canGoBack(): Boolean = with(parentFragment) {
        if (this is DraveNorHost) {
            canGoBack()
        } else {
            true
        }
    }

    /**
     * The range text is only built and shown when a specific range was picked; otherwise the
     * status tabs replace it.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDateLabel() {
        if (allDates) {
            binding.tabs.show()
            binding.dateTimeRange.hide()
        } else {
            binding.dateTimeRangeTab.text = "${dateFormat.format(Date(startTime))}~${dateFormat.format(Date(endTime))}"
            binding.dateTimeRange.show()
            binding.tabs.hide()
        }
    }

    /**
     * All three tabs are cleared first, so an index outside 0..2 leaves none highlighted.
     */
    private fun updateTabSelection(index: Int) {
        binding.settled.isSelected = false
        binding.unsettled.isSelected = false
        binding.all.isSelected = false
        when (index) {
            0 -> binding.settled.isSelected = true
            1 -> binding.unsettled.isSelected = true
            2 -> binding.all.isSelected = true
        }
    }

    /**
     * A non-zero end gives one less than `DateUtil.dayNumber` for that date, as a string.
     */
    private fun getEndDateParam(): String? =
        when (endTime) {
            // no end date selected
            0L -> null
            else -> {
                val day = DateUtil.dayNumber(Date(endTime))
                day - 1L
            }
        }?.toString()

    /**
     * A non-zero start gives `DateUtil.startOfDay` of that date, as a string.
     */
    private fun getStartDateParam(): String? =
        when (startTime) {
            0L -> null
            else -> DateUtil.startOfDay(Date(startTime))
        }?.toString()

    companion object
}

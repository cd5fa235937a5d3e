/*
 * Shows the match tracker widget in a bottom sheet. newInstance puts the tab's name and the event
 * id into the fragment's arguments, and onCreateView builds a new widget and sets it up from them.
 * Because the arguments outlive a recreated fragment, the sheet comes back on the same tab and
 * event.
 */
package com.elnetia.plugin.elmelio.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet holding an event's [MatchTrackerAndStatsWidget], opened on one of its tabs. */
class MatchTrackerSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MatchTrackerAndStatsWidget(inflater.context).apply {
            val args = requireArguments()
            // Both the missing-arguments case and the tab must hold one of Tab's names:
            // requireArguments, !! and valueOf throw otherwise. A missing event id becomes an
            // empty string.
            setup(MatchTrackerAndStatsWidget.Tab.valueOf(args.getString(KEY_TAB)!!), args.getString(KEY_EVENT_ID).orEmpty())
        }

    /**
     * The sheet is shown under TAG, so the manager can find it again by that tag.
     */
    fun showSheet(manager: FragmentManager) = show(manager, TAG)

    companion object {
        const val TAG = "MatchTrackerSheet"
        private const val KEY_TAB = "tab"
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_SPORT_ID = "sport_id"
        private const val KEY_LANGUAGE = "language"

        @JvmStatic
        fun newInstance(tab: MatchTrackerAndStatsWidget.Tab, eventId: String, sportId: String, language: String?) =
            MatchTrackerSheet().apply {
                arguments = bundleOf(KEY_TAB to tab.name, KEY_EVENT_ID to eventId, KEY_SPORT_ID to sportId, KEY_LANGUAGE to language)
            }
    }
}

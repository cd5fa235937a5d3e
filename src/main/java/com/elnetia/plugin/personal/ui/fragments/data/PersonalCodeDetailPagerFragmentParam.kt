/*
 * Describes one page of a pager that shows either a personal share code or a recommended booking
 * code, and can be passed as a Parcelable. The two subclasses differ only in their tab and page
 * report events and in isPersonal. Each subclass holds an optional pre-selection that can change,
 * and clearPreSelection sets it to null.
 */
package com.elnetia.plugin.personal.ui.fragments.data

import android.os.Parcelable
import com.elnetia.plugin.elmelio.booking.model.PreSelectedSelection
import kotlinx.parcelize.Parcelize
import report.PersonalCodeEvent
import report.RecommendedCodeEvent
import report.ReportEvent

sealed class PersonalCodeDetailPagerFragmentParam : Parcelable {
    abstract val position: Int
    /**
     * This is declared val here but overridden as var in both subclasses, which lets
     * clearPreSelection reset it.
     */
    abstract val preSelection: PreSelectedSelection?
    abstract val tabType: ReportEvent
    abstract val pageType: ReportEvent

    /**
     * Both subclasses only null out preSelection, so position and page kind stay as they were.
     */
    abstract fun clearPreSelection()

    abstract val isPersonal: Boolean

    @Parcelize
    class PersonalShareCode(
        override val position: Int,
        override var preSelection: PreSelectedSelection?
    ) : PersonalCodeDetailPagerFragmentParam() {

        override fun clearPreSelection() {
            preSelection = null
        }

        override val tabType: ReportEvent
            get() = PersonalCodeEvent.Tab

        override val pageType: ReportEvent
            get() = PersonalCodeEvent.Page

        override val isPersonal: Boolean
            get() = true
    }

    @Parcelize
    class RecommendedBookingCode(
        override val position: Int,
        override var preSelection: PreSelectedSelection?
    ) : PersonalCodeDetailPagerFragmentParam() {

        override val isPersonal: Boolean
            get() = false

        override fun clearPreSelection() {
            preSelection = null
        }

        override val tabType: ReportEvent
            get() = RecommendedCodeEvent.Tab

        override val pageType: ReportEvent
            get() = RecommendedCodeEvent.Page
    }
}

/*
 * Builds the two tier widgets directly in a themed context and checks what their setters do to
 * child views. TierLevelProgressBar.set takes either large or small progress data: the percentage
 * text and the bar value are truncated, and the large percentage shows only for the large kind.
 * TierLevelBenefitsView.setData fills four containers, each extended list getting only the rows
 * left of benefitCount after its main list. Each divider shows or hides with its extended list.
 */
package com.elnetia.android.tiersystem

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.elnetia.android.R
import com.elnetia.android.tiersystem.ui.widget.TierLevelBenefitsView
import com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar
import com.elnetia.android.tiersystem.ui.widget.TierLevelProgressBar.TierProgressData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The tier progress bar's rounding and layouts, and the benefit lists' budget and dividers. */
@RunWith(RobolectricTestRunner::class)
class TierWidgetsTest {

    /**
     * The widgets inflate layouts that need the app theme, so they get a ContextThemeWrapper
     * instead of the bare application.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)

    @Test
    fun progressIsTruncatedNeverRoundedUpAndPicksItsLayout() {
        val bar = TierLevelProgressBar(context)
        bar.set(TierProgressData.LargeProgressData(99.999f, "Silver", "Gold"))
        // 99.999 is shown as 99.99, cut to two decimals rather than rounded up to 100.00, and the
        // bar gets 99, the integer part.
        assertEquals("99.99% complete", bar.findViewById<TextView>(R.id.large_percentage)!!.text.toString())
        assertEquals(99, bar.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.large_percentage)!!.visibility)

        bar.set(TierProgressData.SmallProgressData(45.9f, "Bronze", "Silver"))
        // 45.9 keeps its single decimal, and the bar again gets the integer part, 45.
        assertEquals("45.9% complete", bar.findViewById<TextView>(R.id.small_percentage)!!.text.toString())
        assertEquals(45, bar.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        // Small data hides the large percentage that the earlier large data had shown.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.large_percentage)!!.visibility)
        // right_label takes the second string of the small data.
        assertEquals("Silver", bar.findViewById<TextView>(R.id.right_label)!!.text.toString())
    }

    @Test
    fun extendedBenefitsOnlyFillWhatTheMainListLeavesOfTheCount() {
        val view = TierLevelBenefitsView(context)
        view.setData(
            newBenefits = listOf("Cash back", "Birthday gift", "Free bet"),
            extendedBenefits = listOf("VIP line", "Faster withdrawals", "Host"),
            highestLevelBenefits = listOf("A", "B", "C", "D", "E"),
            highestLevelExtendedBenefits = listOf("F"),
            benefitCount = 5, boldBenefit = false, textColor = Color.BLACK, tintColor = Color.GREEN,
        )
        fun rows(id: Int) = view.findViewById<LinearLayout>(id)!!.childCount
        // All 3 main benefits are shown, within the count of 5.
        assertEquals(3, rows(R.id.benefits_container))
        // Worked example: benefitCount 5 minus the 3 main rows leaves 2, so only 2 of the 3
        // extended benefits get rows.
        assertEquals(2, rows(R.id.extended_benefits_container))
        // The highest-level list has exactly 5, so all 5 are shown and nothing is left of the
        // count.
        assertEquals(5, rows(R.id.highest_provider_benefits_container))
        // 5 − 5 = 0, so "F" gets no row.
        assertEquals(0, rows(R.id.highest_provider_extended_benefits_container))
        // Here the divider whose extended list has rows is visible, and the one whose extended
        // list is empty is gone.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.benefits_divider)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.highest_provider_divider)!!.visibility)
    }
}

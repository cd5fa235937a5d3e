package com.elnetia.plugin.elmelio.matchlist.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvato.app.android.R
import lv.OutcomeLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A match list row's outcome cell: the odds display rule (plain, boosted with the struck original odds, locked), the
 * tap it passes on, and the odds-movement tint that clears itself.
 */
@RunWith(RobolectricTestRunner::class)
class OutcomeButtonTest {

    private val button = OutcomeButton(ApplicationProvider.getApplicationContext())

    private fun text(id: Int): TextView = button.findViewById(id)!!
    private fun background() = shadowOf(button.findViewById<View>(R.id.button)!!.background).createdFromResId

    @Test
    fun oddsShowPlainOrBoostedAndATapReachesTheListenerUnlessLocked() {
        var tapped: View? = null
        button.setOnClickListener { tapped = it }
        // the classic style (the attribute's default) shows the odds without the market title
        assertEquals(View.GONE, text(R.id.tv_market_title).visibility)

        button.showOdds("1", "1.85", false, null)
        assertEquals("1.85", text(R.id.tv_odds).text.toString())
        assertEquals(View.GONE, text(R.id.tv_original_odds).visibility)
        assertEquals(R.drawable.spr_detail_outcome_bg_none, background())
        assertTrue(button.performClick())
        assertSame(button, tapped)

        button.showOdds("1", "2.10", true, "1.85")
        assertEquals(View.VISIBLE, text(R.id.tv_original_odds).visibility)
        assertEquals("1.85", text(R.id.tv_original_odds).text.toString())
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.iv_boost)!!.visibility)
        assertEquals(R.drawable.spr_detail_outcome_bg_boost, background())

        tapped = null
        button.showLocked("1", OutcomeLock.LockReason.MARKET_INACTIVE)
        assertFalse(button.isEnabled)
        assertEquals(View.GONE, text(R.id.tv_original_odds).visibility)
        assertFalse(button.performClick())
        assertEquals(null, tapped)
    }

    @Test
    fun anOddsMoveTintsTheCellUntilItClearsItselfButNotWhenSelected() {
        // shown in a list row: the tint's reset runs only on a view in a window
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(button)
        button.showOdds("1", "1.85", false, null)
        button.setUpBackground()
        assertEquals(R.drawable.spr_detail_outcome_bg_up, background())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals(R.drawable.spr_detail_outcome_bg_none, background())

        button.isSelected = true
        button.setDownBackground()
        assertEquals(R.drawable.spr_detail_outcome_bg_none, background())
    }
}

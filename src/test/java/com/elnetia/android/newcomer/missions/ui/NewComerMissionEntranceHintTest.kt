package com.elnetia.android.newcomer.missions.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnetia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewComerMissionEntranceHintTest {

    @Test
    fun theArrowPointsAtTheEntranceAndCloseAnswersOncePerTap() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_App) }
        val hint = LayoutInflater.from(context).inflate(R.layout.newcomer_mission_entrance_hint, null) as NewComerMissionEntranceHint
        var closed = 0
        hint.callBack = object : NewComerMissionEntranceHint.Callback {
            override fun onClose() { closed++ }
        }

        // an entrance whose centre is 100 px from the end: the 18 dp arrow is centred on it, the box shifted by 3/4
        val halfArrow = (18 * context.resources.displayMetrics.density).toInt() / 2
        hint.updateArrowPosition(100)
        assertEquals(100 - halfArrow, (hint.findViewById<View>(R.id.arrow)!!.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)
        assertEquals(75, (hint.findViewById<View>(R.id.container)!!.layoutParams as ViewGroup.MarginLayoutParams).rightMargin)

        // a second tap right after the first is ignored
        val close = hint.findViewById<View>(R.id.btn_close)!!
        close.performClick()
        close.performClick()
        assertEquals(1, closed)
    }
}

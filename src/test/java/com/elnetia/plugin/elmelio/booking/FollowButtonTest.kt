package com.elnetia.plugin.elmelio.booking

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The follow button: each state draws its label and visibility, and taps closer than 350 ms count once. */
@RunWith(RobolectricTestRunner::class)
class FollowButtonTest {

    @Test
    fun aStateDrawsItsLabelAndADoubleTapCountsOnce() {
        val button = FollowButton(ApplicationProvider.getApplicationContext())
        val taps = mutableListOf<FollowButton.FollowButtonState>()
        button.onClick = { _, state -> taps += state }

        button.state = FollowButton.FollowButtonState.FollowState
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Follow", button.findViewById<TextView>(R.id.text)!!.text.toString())

        button.performClick()
        button.performClick()
        assertEquals(listOf<FollowButton.FollowButtonState>(FollowButton.FollowButtonState.FollowState), taps)

        button.state = FollowButton.FollowButtonState.HiddenState
        assertEquals(View.GONE, button.visibility)
    }
}

/*
 * Checks that CommonButton shows its number tag once one is set, and that loading swaps the
 * spinner with the content and back.
 */
package com.dorrimex.android.common_ui

import android.view.View
import com.dorrimex.android.common_ui.widgets.CommonButton
import com.elnetia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonButtonTest {

    @Test
    fun loadingShowsTheSpinnerInPlaceOfTheContentAndBack() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_App) }
        val button = CommonButton(context)
        val progress = button.findViewById<View>(R.id.progress)!!
        val content = button.findViewById<View>(R.id.content)!!
        button.setNumberTag("3")
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.number_tag)!!.visibility)

        // The content goes INVISIBLE, not GONE, so it keeps its space while the spinner shows;
        // hiding the spinner makes it GONE.
        button.showLoading()
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.INVISIBLE, content.visibility)
        button.hideLoading()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, content.visibility)
    }
}

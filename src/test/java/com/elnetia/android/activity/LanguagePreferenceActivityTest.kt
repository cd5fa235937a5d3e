/*
 * Drives the language picker through Robolectric: the first row starts checked, a click on the
 * third row must set "pt" in both AccountHelper and VelraVioManager, and after a new layout the
 * third row shows as checked.
 */
package com.elnetia.android.activity

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.auth.AccountHelper
import com.renvato.app.android.R
import com.velravio.commons.VelraVioManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagePreferenceActivityTest {

    @Test
    fun aTappedLanguageBecomesTheAppsAndTheGamesLanguage() {
        val activity = Robolectric.buildActivity(LanguagePreferenceActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.language_list)
        // RecyclerView creates no child views until it is measured and laid out, so getChildAt
        // would return null without this pass.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue((list.getChildAt(0) as CheckedTextView).isChecked)
        list.getChildAt(2).performClick()
        assertEquals("pt", AccountHelper.getInstance().languageCode)
        assertEquals("pt", VelraVioManager.getInstance().languageCode)
        // A second layout pass lets the rows be bound again, so the check mark reflects the new
        // choice.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue((list.getChildAt(2) as CheckedTextView).isChecked)
    }
}

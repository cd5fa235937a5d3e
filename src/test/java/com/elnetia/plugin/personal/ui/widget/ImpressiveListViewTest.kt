package com.elnetia.plugin.personal.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import com.elnetia.plugin.personal.domain.PersonalCodeItem
import com.elnetia.plugin.personal.domain.PersonalCodeOrderInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The personal page's code list (no screen in the tree holds it: the test puts it in a bare activity): it is injected
 * from the app's component as it is made, shows a card per code after which the footer, and tells which of a card's
 * buttons was tapped; with the editor open a card shows only its third button.
 */
@RunWith(RobolectricTestRunner::class)
class ImpressiveListViewTest {

    @Test
    fun aCardShowsItsCodeAndItsButtonsTellWhichWasTapped() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = ImpressiveListView(activity)
        activity.setContentView(list)
        val actions = mutableListOf<ImpressiveItemAction>()
        list.actionListener = { actions.add(it) }
        val code = PersonalCodeItem(
            "raffle_fan", "page-raffle_fan", "PC1001", "PC1001", "", "ng", 1, "3.89", emptyList(),
            PersonalCodeOrderInfo("", ""), 2, "Lagos FC - Abuja United", "",
        )
        val item = ImpressiveListItem.Item(code, listOf(ImpressiveSelectionItem("Lagos FC - Abuja United", "1X2 Home", "1.85")))
        list.submitItems(listOf(item), true, 0)
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = list.requireViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(2, recycler.adapter!!.itemCount)
        val card = recycler.getChildAt(0) as ImpressiveItemDisplayView
        assertEquals("PC1001", card.requireViewById<TextView>(R.id.code_text).text.toString())
        val row = card.requireViewById<ViewGroup>(R.id.selection_list).getChildAt(0)
        assertEquals("1.85", row.requireViewById<TextView>(R.id.odds_text).text.toString())
        assertEquals(View.GONE, card.requireViewById<View>(R.id.third_button).visibility)
        card.requireViewById<View>(R.id.secondary_button).performClick()
        assertEquals(ImpressiveItemAction.Secondary(item), actions.single())

        list.mode = ImpressiveMode.Edit
        shadowOf(Looper.getMainLooper()).idle()
        val editing = recycler.getChildAt(0)
        assertEquals(View.VISIBLE, editing.requireViewById<View>(R.id.third_button).visibility)
        assertEquals(View.GONE, editing.requireViewById<View>(R.id.primary_button).visibility)
    }
}

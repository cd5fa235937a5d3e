package com.velravio.commons.components

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.common.ui.model.GiftItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SGFreeBetGiftDialogV2Test {

    @Test
    fun aGiftSmallerThanTheBetIsUsedInFull() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar)
        val activity = controller.setup().get()
        val gift = GiftItem(giftId = "g1", currency = "NGN", initBal = 5.0, curBal = 5.0, expireTime = 0)
        val used = mutableListOf<Triple<GiftItem, Double, Boolean>>()

        val dialog = SGFreeBetGiftDialogV2.newInstance()
        dialog.openDialog(
            activity.supportFragmentManager,
            { dialog.setGiftItems(listOf(gift), maxAmount = 100.0, minAmount = 1.0, betAmount = 10.0) },
            { item, amount, partial -> used += Triple(item, amount, partial) },
            {},
        )
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.gift_item_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.use_button_all)!!.performClick()

        assertEquals(listOf(Triple(gift, 5.0, false)), used)
    }
}

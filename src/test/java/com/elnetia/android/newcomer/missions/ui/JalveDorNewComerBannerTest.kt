/*
 * Tests the newcomer banner in a bare activity. Taps are counted through its click listener. A
 * fake ImageService records the URLs passed to the two-argument loadImageInto, which shows which
 * background each theme picks. The banner is attached only after the tap checks, because attaching
 * is what loads the background.
 */
package com.elnetia.android.newcomer.missions.ui

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elnetia.android.R
import com.elnetia.android.service.ImageService
import com.elnetia.android.service.ImageServiceCallback
import com.elnetia.android.service.TargetListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JalveDorNewComerBannerTest {

    @Test
    fun theBannerShowsTheThemesBackgroundAndOnlyItsClickAreaAnswersTaps() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val loaded = mutableListOf<String?>()
        // Only the two-argument loadImageInto records anything. Every other overload does nothing,
        // so loaded holds only background loads.
        val images = object : ImageService {
            override fun fetchImage(imageUrl: String?, callback: ImageServiceCallback<Bitmap>?) {}
            override fun loadImageInToUnfixedHeightImageview(imageUrl: String?, imageView: ImageView?) {}
            override fun loadImageInto(imageUrl: String?, imageView: ImageView?, callback: ImageServiceCallback<Drawable>?) {}
            override fun loadNinePatchIntoTarget(imageUrl: String?, target: TargetListener<NinePatchDrawable?>) {}
            override fun loadImageIntoTarget(imageUrl: String?, target: TargetListener<Bitmap>) {}
            override fun loadImageInto(imageUrl: String?, imageView: ImageView?) { loaded += imageUrl }
        }
        // Setting the frame as the content view puts it in a window, so a banner added to it
        // becomes attached.
        val root = FrameLayout(activity).also { activity.setContentView(it) }

        val banner = JalveDorNewComerBanner(activity).apply { imageService = images }
        val clickArea = banner.findViewById<View>(R.id.view_click_area)!!
        // A tap before any listener is set must not throw.
        clickArea.performClick() // before a listener: nothing happens
        var clicks = 0
        banner.setNewComerBannerClickListener(object : JalveDorNewComerBanner.NewComerBannerClickListener {
            override fun onBannerClick() { clicks++ }
        })
        // A tap on the read-detail text does not reach the listener: after it and one click-area
        // tap, clicks is still 1.
        banner.findViewById<View>(R.id.text_read_detail)!!.performClick()
        clickArea.performClick()
        assertEquals(1, clicks)
        val readDetail = banner.findViewById<TextView>(R.id.text_read_detail)!!
        assertTrue(readDetail.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)

        // the light background in the day theme, the dark one at night, chosen when the banner is attached
        root.addView(banner)
        // single() also proves that building the banner and setting its listener loaded no image.
        assertTrue(loaded.single()!!.contains("background_light"))
        val night = Configuration(activity.resources.configuration).apply {
            // This clears the night bits and sets NIGHT_YES, keeping the other bits. For example,
            // uiMode 0x11 becomes 0x11 and not 0x30, which is 0x01, then 0x01 or 0x20, which is
            // 0x21.
            uiMode = Configuration.UI_MODE_NIGHT_YES or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        }
        // Built from a night context, this banner's resources see the night configuration.
        root.addView(JalveDorNewComerBanner(activity.createConfigurationContext(night)).apply { imageService = images })
        assertEquals(2, loaded.size)
        assertTrue(loaded[1]!!.contains("new_comer_background") && !loaded[1]!!.contains("background_light"))

        controller.pause().stop().destroy()
        // Runs whatever the teardown left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}

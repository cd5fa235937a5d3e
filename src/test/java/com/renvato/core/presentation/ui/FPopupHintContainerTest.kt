/*
 * Draws an FPopupHintContainer, built from only a context and given a 200 by 120 box inside a 200
 * by 200 FrameLayout, into an ARGB bitmap with native graphics. It then checks that a pixel inside
 * the box has the popup hint background colour from resources.
 */
package com.renvato.core.presentation.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FPopupHintContainerTest {

    @Test
    fun theHintWithNoBackgroundPaintsItsBox() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        val hint = FPopupHintContainer(context)
        parent.addView(hint, FrameLayout.LayoutParams(200, 120))
        val exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        parent.measure(exactly, exactly)
        parent.layout(0, 0, 200, 200)

        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        parent.draw(Canvas(bitmap))
        // The pixel (100, 80) lies inside the hint's 120 px height and away from its edges, so it
        // reads the box's fill rather than the parent's empty area.
        assertEquals(ContextCompat.getColor(context, R.color.renvato__popup_hint_background), bitmap.getPixel(100, 80))
    }
}

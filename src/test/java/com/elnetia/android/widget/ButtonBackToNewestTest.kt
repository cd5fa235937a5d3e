/*
 * Checks that `ButtonBackToNewest` is shown only while the newest end of a list is scrolled out of
 * view, for both list directions. A bare activity holds a 60-row `RecyclerView` that fills a
 * `FrameLayout`, with the button added on top. The local `visibilityAt` scrolls so a given row is
 * at the top and lets layout run. It then asks the button to recompute its visibility from the
 * list and advances the main looper one second before reading the result.
 */
package com.elnetia.android.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnetia.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ButtonBackToNewestTest {

    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * 60 rows of 100 px give 6000 px of content, far taller than the window, so either end of
         * the list can be scrolled fully out of view.
         */
        override fun getItemCount() = 60
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 100) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "row $position"
        }
    }

    @Test
    fun theButtonShowsOnlyWhileTheNewestEndOfTheListIsOutOfView() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            // The theme is set on the activity before any view is constructed with it as context.
            val activity = controller.get().apply { setTheme(R.style.Theme_App) }
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); adapter = Rows() }
            val button = ButtonBackToNewest(activity, null, 0)
            // The list fills the frame (-1, -1) and the button is added after it, so the button is
            // drawn above the list.
            activity.setContentView(FrameLayout(activity).apply { addView(list, -1, -1); addView(button) })
            // Lets the first layout pass run, so the list has attached rows before any scroll is
            // requested.
            ShadowLooper.idleMainLooper()
            fun visibilityAt(row: Int): Int {
                (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(row, 0)
                ShadowLooper.idleMainLooper()
                button.updateVisibility(list)
                // One second of looper time lets any delayed or animated visibility change finish
                // before `visibility` is read.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                return button.visibility
            }

            // the newest rows at the bottom: shown away from the bottom, hidden at it
            assertEquals(View.GONE, button.visibility)
            // At row 0 the bottom (newest) rows are off screen, so the button shows; at row 59 the
            // bottom is in view, so it hides.
            assertEquals(View.VISIBLE, visibilityAt(0))
            assertEquals(View.GONE, visibilityAt(59))

            // the newest rows at the top: shown once scrolled away from the top to the end, hidden at the top
            button.setNewestDirection(ButtonBackToNewest.NewestDirection.TOP_IS_NEWEST)
            // With TOP_IS_NEWEST the rule flips: at the end of the list the top rows are off
            // screen (shown), and at row 0 they are in view (hidden).
            assertEquals(View.VISIBLE, visibilityAt(59))
            assertEquals(View.GONE, visibilityAt(0))
        } finally {
            // Runs even when an assertion fails, so the activity is always torn down.
            controller.pause().stop().destroy()
        }
    }
}

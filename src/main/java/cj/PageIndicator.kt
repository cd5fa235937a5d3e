/*
 * Builds a horizontal LinearLayout of round dots, which callers place on screen through view. Each
 * setter stores its value and then calls paint, which rebuilds every dot's background from the
 * current selected index and grey flag. Because of this, the setters can be called in any order.
 */
package cj

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import e8.DimenUtils

/** A row of dots, one per page, the selected one marked; grey or coloured. */
class PageIndicator(private val context: Context) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * An index outside 0 until the dot count marks no dot, so every dot stays light grey.
     */
    private var selected = 0
    private var grey = false

    val view: View get() = row

    fun setCount(count: Int) {
        row.removeAllViews()
        // Each dot is a 6 dp square followed by a 6 dp end margin; calling setCount again clears
        // the row and rebuilds it.
        val size = DimenUtils.dp2px(context, 6)
        repeat(count) {
            row.addView(View(context), LinearLayout.LayoutParams(size, size).apply { marginEnd = size })
        }
        paint()
    }

    fun setSelectedIndex(index: Int) {
        selected = index
        paint()
    }

    fun setGreyVersion(grey: Boolean) {
        this.grey = grey
        paint()
    }

    private fun paint() {
        for (i in 0 until row.childCount) {
            row.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(
                    when {
                        i == selected && grey -> 0xFF757575.toInt()
                        i == selected -> 0xFF1B7F3A.toInt()
                        else -> 0xFFD0D0D0.toInt()
                    }
                )
            }
        }
    }
}

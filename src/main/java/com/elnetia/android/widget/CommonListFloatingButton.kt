package com.elnetia.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.dorrimex.android.common_ui.widgets.CommonButton
import com.elnetia.android.R

/**
 * A button floating over a list: it slides up into view when shown and down out of view when hidden. A subclass
 * gives how far it moves and how long the move takes ([Settings]).
 */
abstract class CommonListFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.commonButtonStyle
) : CommonButton(context, attrs, defStyleAttr) {

    /** [minDistanceFromBottom]: how far below its place a hidden button sits; [animationTime]: the move's duration
     * in ms (negative: the system's short animation time). */
    data class Settings(val minDistanceFromBottom: Float, val animationTime: Long)

    abstract fun getSettings(): Settings

    init {
        visibility = View.GONE
    }

    private fun duration(settings: Settings): Long =
        if (settings.animationTime >= 0) settings.animationTime
        else resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    private var shown = false

    fun showButton() {
        if (shown) return
        shown = true
        val settings = getSettings()
        animate().cancel()
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            translationY = settings.minDistanceFromBottom
        }
        animate().translationY(0f).setDuration(duration(settings)).start()
    }

    fun hideButton() {
        if (!shown) return
        shown = false
        val settings = getSettings()
        animate().cancel()
        animate().translationY(settings.minDistanceFromBottom).setDuration(duration(settings))
            .withEndAction { if (!shown) visibility = View.GONE }.start()
    }
}

package viewext

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** What a window-inset handler reads: the insets of a type mask, and the masks it combines. */
class WindowInsetScope(private val insets: WindowInsetsCompat) {
    fun getInsets(typeMask: Int): Insets = insets.getInsets(typeMask)
    fun systemBars(): Int = WindowInsetsCompat.Type.systemBars()
    fun displayCutout(): Int = WindowInsetsCompat.Type.displayCutout()
}

/** Runs [block] on this view with the window's insets each time they are applied to it. */
fun <T : View> T.observeWindowInset(block: WindowInsetScope.(T) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        WindowInsetScope(insets).block(this)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

package accessibility

import android.view.View
import androidx.core.view.ViewCompat

/** Accessibility marks of a page's texts. */
object TextAccessibility {
    /** Screen readers announce [view] as a heading and let the user jump to it. */
    @JvmStatic
    fun markHeading(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }
}

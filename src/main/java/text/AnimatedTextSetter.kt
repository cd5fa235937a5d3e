package text

import android.widget.TextView

/**
 * Sets a row's text with a suffix (a coefficient and its "x" in the crash-initiated bet history) or a prefix (the sign
 * of ping-pong's balance change). Written from its callers: only the members they call.
 */
object AnimatedTextSetter {
    /** [text] followed by [suffix] in [view]; no text leaves the view empty. */
    fun setTextWithSuffix(text: String?, suffix: String, view: TextView) {
        view.text = text?.let { it + suffix }.orEmpty()
    }

    /** [text] followed by [suffix] in [view] (the tournament banner's name before its countdown). */
    fun setAnimatedText(text: String?, suffix: String, view: TextView) {
        setTextWithSuffix(text, suffix, view)
    }

    /** [prefix] followed by [text] in [view]. */
    fun animate(prefix: String, text: String, view: TextView) {
        view.text = prefix + text
    }
}

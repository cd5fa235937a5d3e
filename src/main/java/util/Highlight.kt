package util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/** The text with the characters from [start] to [end] (its end when null) in [color]. */
fun String.highlight(color: Int, start: Int, end: Int?): CharSequence {
    val from = start.coerceIn(0, length)
    val to = (end ?: length).coerceIn(from, length)
    return SpannableString(this).apply {
        setSpan(ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

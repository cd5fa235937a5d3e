package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** A SpannableStringBuilder that appends text in a colour. */
class SpannableBuilder(text: CharSequence) : SpannableStringBuilder(text) {

    fun appendColored(text: CharSequence, @ColorInt color: Int): SpannableBuilder {
        append(text, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}

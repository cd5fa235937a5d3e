package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/** A SpannableStringBuilder that appends text in a colour. */
class SpannableBuilder(text: CharSequence = "") : SpannableStringBuilder(text) {

    /** Appends a paragraph of the texts (each bold or not) indented by [indentPx], on a line of its own. */
    fun appendParagraph(texts: Array<String>, bold: BooleanArray, indentPx: Int): SpannableBuilder {
        if (isNotEmpty()) append("\n")
        val start = length
        texts.forEachIndexed { i, text ->
            val from = length
            append(text)
            if (bold.getOrElse(i) { false }) {
                setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), from, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        setSpan(android.text.style.LeadingMarginSpan.Standard(indentPx), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendColored(text: CharSequence, @ColorInt color: Int): SpannableBuilder {
        append(text, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}

package text

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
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

    override fun append(text: CharSequence?): SpannableBuilder = apply { super.append(text) }

    fun appendColored(text: CharSequence, @ColorInt color: Int): SpannableBuilder {
        append(text, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** Colours the first occurrence of [str] in the text (nothing when it does not occur). */
    fun setColor(str: String, @ColorInt color: Int): SpannableBuilder {
        val start = indexOf(str)
        if (start >= 0 && str.isNotEmpty()) {
            setSpan(ForegroundColorSpan(color), start, start + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    /** Appends [strId] in [color], as a link that runs [onClick]. */
    fun appendClickable(strId: String, @ColorInt color: Int, onClick: () -> Unit): SpannableBuilder {
        append(strId, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}

/*
 * Shows a numeric multiplier as a run of icon-font glyphs, one string resource per character.
 * setValue picks a text form and a glyph size from the value's range. buildText then maps each
 * character through getDigitText to a large or medium digit glyph. Anything that is not a digit
 * falls back to the multiply or point glyph. Nothing changes until the view has a typeface.
 */
package com.elnetia.android.royalty.stakerewardlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.renvato.app.android.R
import com.dorrimex.android.common_ui.widgets.IconFontTextView

class CardFaceMultiplier @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IconFontTextView(context, attrs, defStyleAttr) {

    // Glyphs for the multiply sign and the decimal point; any other character maps to nothing
    private fun getFallbackText(char: Char): String {
        return when (char) {
            'x' -> context.getString(R.string.loyalty_card_face_text_multiply)
            '.' -> context.getString(R.string.loyalty_card_face_text_point)
            else -> ""
        }
    }

    /**
     * Any character that is not a digit goes to getFallbackText, so characters it does not know,
     * such as '-', produce no glyph.
     */
    private fun getLargeText(char: Char): String {
        return when (char) {
            '0' -> context.getString(R.string.loyalty_card_face_text_0_large)
            '1' -> context.getString(R.string.loyalty_card_face_text_1_large)
            '2' -> context.getString(R.string.loyalty_card_face_text_2_large)
            '3' -> context.getString(R.string.loyalty_card_face_text_3_large)
            '4' -> context.getString(R.string.loyalty_card_face_text_4_large)
            '5' -> context.getString(R.string.loyalty_card_face_text_5_large)
            '6' -> context.getString(R.string.loyalty_card_face_text_6_large)
            '7' -> context.getString(R.string.loyalty_card_face_text_7_large)
            '8' -> context.getString(R.string.loyalty_card_face_text_8_large)
            '9' -> context.getString(R.string.loyalty_card_face_text_9_large)
            else -> getFallbackText(char)
        }
    }

    /**
     * Same mapping as getLargeText, but with the medium-size digit resources.
     */
    private fun getNormalText(char: Char): String {
        return when (char) {
            '0' -> context.getString(R.string.loyalty_card_face_text_0_medium)
            '1' -> context.getString(R.string.loyalty_card_face_text_1_medium)
            '2' -> context.getString(R.string.loyalty_card_face_text_2_medium)
            '3' -> context.getString(R.string.loyalty_card_face_text_3_medium)
            '4' -> context.getString(R.string.loyalty_card_face_text_4_medium)
            '5' -> context.getString(R.string.loyalty_card_face_text_5_medium)
            '6' -> context.getString(R.string.loyalty_card_face_text_6_medium)
            '7' -> context.getString(R.string.loyalty_card_face_text_7_medium)
            '8' -> context.getString(R.string.loyalty_card_face_text_8_medium)
            '9' -> context.getString(R.string.loyalty_card_face_text_9_medium)
            else -> getFallbackText(char)
        }
    }

    private fun getDigitText(largeStyle: Boolean, char: Char) =
        if (largeStyle) getLargeText(char) else getNormalText(char)

    /**
     * Each character is replaced by its glyph string and the pieces are joined; for example "x25"
     * with largeStyle false gives the multiply glyph, then medium 2, then medium 5.
     */
    private fun buildText(value: String, largeStyle: Boolean): String {
        return value.mapIndexed { _, char ->
            getDigitText(largeStyle, char)
        }.joinToString("")
    }

    /**
     * If no typeface is set, this returns early and the previous text stays on screen.
     */
    fun setValue(value: Float) {
        // Only update the text once a typeface is set
        if (typeface == null) return

        // The ranges are checked in order. Negative values, values of 100 or more, and NaN match
        // none of them, so they reach else and clear the text.
        val displayText = when {
            value == 0F -> {
                buildText("x" + value.toInt(), true)
            }
            // The fraction is truncated, so 2.7 shows as "x2" in large digits.
            value >= 1F && value < 10F -> {
                buildText("x" + value.toInt(), true)
            }
            // Two-digit values use the smaller glyphs; 45.9 shows as "x45".
            value >= 10F && value < 100F -> {
                buildText("x" + value.toInt(), false)
            }
            // Logic for 0 < value < 1
            value > 0F && value < 1F -> {
                // Keeps one decimal digit by truncation: 0.25 times 10 is 2.5, giving "x.2", while
                // 0.05 gives "x.0".
                buildText("x." + (value*10).toInt(), true)
            }
            else -> ""
        }
        text = displayText
    }
}

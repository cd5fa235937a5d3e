package com.velravio.commons.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects an edit when the resulting integer or decimal part exceeds its limit. Length is checked
 * on the text after non-digit, non-dot characters are dropped, so stray characters do not count
 * toward either limit.
 */
class PartialFbgDecimalDigitsInputFilter(
   private val maxIntegerDigits: Int,
    private val maxDecimalDigits: Int
) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // Step 1: Build the new text that would appear in the EditText
        // ------------------------------------------------------------
        // dest = [current text]
        // source = [new text being typed]
        // dstart..dend = part of the current text being replaced
        //
        // Example:
        // dest = "123.45", dstart = 6, dend = 6, source = "6"
        // Result should be "123.456"

        val updatedText = StringBuilder(dest)
            .replace(dstart, dend, source?.subSequence(start, end).toString())
            .toString()


        // Step 2: Allow only numeric input and a dot (.)
        // ------------------------------------------------------------
        // Filters out any invalid characters such as letters or symbols.
        //
        // Example input: "1a2.3$"
        // Cleaned input: "12.3"
        val cleaned = StringBuilder()
        // Only the copy used for length checks is cleaned. Accepted input is returned unchanged,
        // so letters still reach the field unless another filter removes them.
        for (char in updatedText) {
            if (char.isDigit() || char == '.') {
                cleaned.append(char)
            }
        }

        // Step 3: Split integer and decimal parts
        // ------------------------------------------------------------
        // Handles multiple dots or missing parts.
        //
        // Example:
        // "123.456" → integerPart="123", decimalPart="456"
        // "123"     → integerPart="123", decimalPart=""
        // ".456"    → integerPart="", decimalPart="456"
        val parts = cleaned.toString().split(".")

        // Only the first two dot-separated parts are checked; with "1.2.3" the "3" is ignored by
        // both limits.
        val integerPart = parts.getOrElse(0) { "" }
        val decimalPart = parts.getOrElse(1) { "" }

        // Step 4: Apply length validation rules
        // ------------------------------------------------------------

        return when {


            // Check decimal limit (if dot exists)
            parts.size > 1 && decimalPart.length > maxDecimalDigits -> ""

            // Check integer length
            integerPart.length > maxIntegerDigits -> ""

            // Allow input
            else -> null
        }
    }
}

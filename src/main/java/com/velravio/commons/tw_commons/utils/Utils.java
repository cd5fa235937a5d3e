/*
 * Builds an InputFilter for decimal text fields that accepts only digits and a single dot, and
 * rejects edits placed more than two positions after an existing dot. Returning null keeps the
 * typed text unchanged; otherwise the filter returns the stripped characters, carrying over spans
 * when the source had any.
 */
package com.velravio.commons.tw_commons.utils;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public class Utils {

    private static final String POINTER = ".";
    private static final int pointerLength = 2;

    public static InputFilter getNumericInputFilter() {

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                StringBuilder numericOnly = new StringBuilder(end - start);
                boolean foundError = false;

                int pointerIndex = dest.toString().indexOf(POINTER);
                // Distance from the existing dot to the edit end. For dest "12.34" with the cursor
                // at its end this gives 5 - 2 = 3, which exceeds pointerLength and rejects the
                // keystroke, while inserting before the 4 gives 2 and passes. With no dot,
                // pointerIndex is -1 and the check below is skipped.
                int cursorIndex = dend - pointerIndex;

                for (int charInputIndex = start; charInputIndex < end; charInputIndex++) {

                    char currentChar = source.charAt(charInputIndex);

                    // Checks against the existing text plus the characters already accepted in
                    // this call, so pasting "1.2.3" into an empty field yields "1.23".
                    if (haveDotAndInputIsDot(dest.toString() + numericOnly, currentChar)) {
                        foundError = true;
                        continue;
                    }

                    if (cursorIndex > pointerLength && pointerIndex >= 0){
                        // Returning the replaced slice of dest keeps the field as it was,
                        // discarding the whole insertion.
                        return dest.subSequence(dstart, dend);
                    }

                    if (isCharAllowed(currentChar))
                        numericOnly.append(currentChar);
                    else {
                        foundError = true;
                    }
                }
                // Use "return null" if ok
                if (!foundError) {
                    return null;
                }

                // Copy original spans from original text to the filtered result string
                if (source instanceof Spanned) {
                    SpannableString filteredString = new SpannableString(numericOnly);
                    TextUtils.copySpansFrom(
                            (Spanned) source,
                            start,
                            start + numericOnly.length(),
                            null,
                            filteredString,
                            0);
                    return filteredString;
                } else {
                    return numericOnly;
                }
            }

            private boolean haveDotAndInputIsDot(String compare, char currentChar) {
                return compare.contains(".") && currentChar == '.';
            }

            private boolean isCharAllowed(char currentChar) {
                return Character.isDigit(currentChar) || currentChar == '.';
            }
        };
    }
}

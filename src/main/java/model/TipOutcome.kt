package model

import androidx.annotation.ColorInt

/** One outcome of a league standing's tip: its colour and its text. */
data class TipOutcome(@ColorInt val color: Int, val text: CharSequence)

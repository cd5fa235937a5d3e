package model

/** A booking code a code-detail page shows: the country it was booked in, and the code. */
data class CodeItem(val country: String, val code: String)

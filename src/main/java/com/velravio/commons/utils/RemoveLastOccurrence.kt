package com.velravio.commons.utils

/** The text without the last occurrence of [part] ("1.55" less "5" gives "1.5"); unchanged when [part] is absent. */
fun String.removeLastOccurrence(part: String): String {
    val at = lastIndexOf(part)
    return if (at < 0) this else removeRange(at, at + part.length)
}

package com.velravio.crash.components

/** True for null, empty, or the text "null" that a missing value turns into when written as text. */
fun String?.isReallyNullOrEmpty(): Boolean = isNullOrEmpty() || equals("null", ignoreCase = true)

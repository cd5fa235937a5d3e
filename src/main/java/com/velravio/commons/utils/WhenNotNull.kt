package com.velravio.commons.utils

/** Runs [block] with the value when there is one; null otherwise. */
inline fun <T : Any, R> T?.whenNotNull(block: (T) -> R): R? = this?.let(block)

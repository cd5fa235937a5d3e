package com.dorrimex.android.common.extensions

import androidx.lifecycle.Observer

/** An Observer that hands each value to [function]. */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}

/** The text as a message shows it: without its surrounding spaces. */
fun String.toDisplayText(): String = trim()

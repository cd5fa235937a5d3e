/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it. Equality and hash
 * follow the wrapped function, so two wrappers around one function compare equal.
 */
package com.velravio.soldevo.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SoldeVoFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}

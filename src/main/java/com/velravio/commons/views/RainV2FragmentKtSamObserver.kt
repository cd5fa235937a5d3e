/*
 * Wraps a Kotlin function as a LiveData `Observer` that passes each emitted value to it. Equality
 * and hash code go by the wrapped function, so two wrappers around the same function instance
 * compare equal and hash alike.
 */
package com.velravio.commons.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class RainV2FragmentKtSamObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}

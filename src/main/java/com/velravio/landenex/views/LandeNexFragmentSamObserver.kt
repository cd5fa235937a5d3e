/*
 * Adapts a Kotlin function to a LiveData Observer, passing each value to it. Equality and hash
 * code come from the wrapped function. Two adapters over the same function therefore count as one
 * observer, for example when one is removed.
 */
package com.velravio.landenex.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LandeNexFragmentSamObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can compare equal.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}

/*
 * Lets a one-argument function act as a LiveData Observer by passing each changed value to it.
 * Equality follows the wrapped function, so two adapters around the same function compare equal.
 */
package com.velravio.crash

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Equal to any other observer adapter wrapping the same function
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashes the same delegate that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

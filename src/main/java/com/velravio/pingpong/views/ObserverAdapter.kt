package com.velravio.pingpong.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapter that bridges a [Function1] lambda to the [Observer] interface.
 */
internal class ObserverAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function.invoke(value)
    }

    // Two adapters are equal when the other one is also an Observer and a FunctionAdapter
    // exposing the same function delegate.
    override fun equals(other: Any?): Boolean {
        // Equality accepts any Observer that is also a FunctionAdapter, not only this class, so it
        // matches other wrappers around the same lambda.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    // Hashes the wrapped function, so adapters around the same function share a hash code.
    override fun hashCode(): Int {
        // Hashes the same delegate that equals compares, keeping the two consistent.
        return getFunctionDelegate().hashCode()
    }

    /**
     * Exposes the wrapped function; used by [equals] and [hashCode].
     */
    override fun getFunctionDelegate(): Function<*> =
        function

}

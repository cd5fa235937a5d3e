/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash come from the wrapped
 * lambda. Two wrappers around the same lambda therefore compare equal, so an observer can be
 * matched by the function it holds.
 */
package com.velravio.rush.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T : Any>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = getFunctionDelegate()
        // Any other Observer that is also a FunctionAdapter is compared by its delegate. Anything
        // else, including null, gives false.
        return if (other is Observer<*> && other is FunctionAdapter) {
            thisFun == other.getFunctionDelegate()
        } else false
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}

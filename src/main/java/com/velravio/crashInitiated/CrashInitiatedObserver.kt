/*
 * Adapts a Kotlin lambda into a LiveData Observer. Equality and hashing follow the wrapped lambda,
 * so two wrappers around the same lambda compare equal.
 */
package com.velravio.crashInitiated

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CrashInitiatedObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        // Only objects that are both an Observer and a FunctionAdapter can be equal.
        return if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == other.getFunctionDelegate()
        else
            false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}

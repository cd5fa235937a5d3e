/*
 * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped function,
 * so wrappers of the same function compare equal when an observer is looked up.
 */
package com.velravio.sportyherov2.views

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: Any?) = function(value)
}

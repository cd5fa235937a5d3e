/*
 * Wraps a lambda as a LiveData Observer whose onChanged passes each value to it. Equality and hash
 * code go through the wrapped function, so two adapters around the same lambda are equal.
 */
package com.velravio.lobby.views.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SearchObserverAdapter(
    private val function: (Any?) -> Unit,
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = this.function

    override fun equals(other: Any?): Boolean {
        val otherObserver = other as? Observer<*>
        val otherFuncAdapter = otherObserver as? FunctionAdapter

        // Anything that is not both an Observer and a FunctionAdapter is never equal.
        return if (otherObserver != null && otherFuncAdapter != null) {
            ((this.functionDelegate == otherFuncAdapter.functionDelegate))
        } else {
            false
        }
    }

    override fun hashCode(): Int = this.functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}

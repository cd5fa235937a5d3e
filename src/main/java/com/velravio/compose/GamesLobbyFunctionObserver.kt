/*
 * Adapts a Kotlin function into a LiveData Observer that hands each changed value to it. Equality
 * and hash go by the wrapped function, so two adapters around the same function compare equal.
 */
package com.velravio.compose

import androidx.lifecycle.Observer

class GamesLobbyFunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}

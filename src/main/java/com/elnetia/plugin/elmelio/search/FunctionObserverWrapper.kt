/*
 * Lets a plain function receive LiveData values: each change goes to the function unchanged, and
 * the wrapper exposes that function so comparisons can use it.
 */
package com.elnetia.plugin.elmelio.search

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equality follows the wrapped function
internal class FunctionObserverWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function are equal, and hashCode follows the same delegate, so
     * it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}

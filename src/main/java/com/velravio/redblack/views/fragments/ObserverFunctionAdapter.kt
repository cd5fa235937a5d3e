/*
 * Adapts a one-argument function to the lifecycle Observer interface, forwarding each emitted
 * value to it.
 */
package com.velravio.redblack.views.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Lifecycle observer backed by a function; equality follows the wrapped function
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) :
	Observer<Any?>, FunctionAdapter {

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Any object that is not both an Observer and a FunctionAdapter compares unequal.
	 */
	override fun equals(other: Any?): Boolean =
		if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
		else false

	/**
	 * Hashes the delegate, keeping hashCode consistent with equals.
	 */
	override fun hashCode(): Int = getFunctionDelegate().hashCode()

	override fun onChanged(value: Any?) {
		this.function.invoke(value)
	}
}

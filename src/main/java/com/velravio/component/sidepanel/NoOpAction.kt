/*
 * A stateless singleton action whose invocation does nothing and returns Unit.
 */
package com.velravio.component.sidepanel

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

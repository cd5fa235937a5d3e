/*
 * Acts as a lazy initializer that looks up OpenTelemetryHelper in Koin when invoked. A
 * KoinScopeComponent resolves it from its own scope, and any other component resolves it from the
 * Koin root scope.
 */
package com.velravio.pingpong.views

import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class OpenTelemetryLazyInitializer(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // The qualifier and parameters pass through unchanged. Koin throws if no matching
        // definition exists in the chosen scope.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            clazz = OpenTelemetryHelper::class,
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}

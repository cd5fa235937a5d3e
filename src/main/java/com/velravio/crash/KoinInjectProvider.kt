/*
 * Fetches an OpenTelemetryHelper from Koin on each call, passing the qualifier and the parameters
 * producer through unchanged.
 */
package com.velravio.crash

import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinInjectProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OpenTelemetryHelper>{
    override fun invoke(): OpenTelemetryHelper {
        // A KoinScopeComponent resolves from its own scope so scoped definitions are visible; any
        // other component sees only the root scope.
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope
        else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(OpenTelemetryHelper::class, qualifier, parameters)
    }
}

/*
 * Resolves an OpenTelemetryHelper from Koin when invoked, which suits lazy injection. A component
 * with its own scope resolves from that scope; any other component uses the root scope.
 */
package com.velravio.landenex.views

import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class LandeNexFragmentOpenTelemetryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<OpenTelemetryHelper> {
    override fun invoke(): OpenTelemetryHelper {
        // Reading scopeRegistry.rootScope is internal Koin API, which is why the class opts in.
        val scope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The qualifier and parameters pass through unchanged, and either may be null.
        return scope.get(
            OpenTelemetryHelper::class,
            qualifier,
            parameters
        )
    }
}

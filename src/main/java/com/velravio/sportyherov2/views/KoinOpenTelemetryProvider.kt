/*
 * Resolves an OpenTelemetryHelper from Koin only when invoked, passing the qualifier and the
 * parameters producer through unchanged to the scope lookup.
 */
package com.velravio.sportyherov2.views

import com.velravio.otlp.api.OpenTelemetryHelper
import kotlin.jvm.functions.Function0
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class KoinOpenTelemetryProvider(
    private val koinComponent: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OpenTelemetryHelper> {
    override fun invoke(): OpenTelemetryHelper {
        // Components with their own scope resolve from it, so scoped definitions are found; any
        // other component uses Koin's root scope.
        val scope =
            if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(OpenTelemetryHelper::class, qualifier, parameters)
    }
}

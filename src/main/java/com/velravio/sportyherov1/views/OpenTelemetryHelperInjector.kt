/*
 * Resolves an OpenTelemetryHelper from Koin again on every invoke. As a Function0, it can be
 * passed wherever a producer lambda is expected.
 */
package com.velravio.sportyherov1.views

import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OpenTelemetryHelperInjector(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<OpenTelemetryHelper> {
    override fun invoke(): OpenTelemetryHelper {
        // Components with their own scope resolve from that scope, so scoped definitions are
        // found; all others use the root scope.
        val scope = if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope
        return scope.get(OpenTelemetryHelper::class, qualifier, parameters)
    }
}

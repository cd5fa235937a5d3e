/*
 * Resolves an OpenTelemetryHelper through Koin when invoked, passing on the stored qualifier and
 * parameters, so the lookup is deferred until first needed.
 */
package com.velravio.compose

import com.velravio.otlp.api.OpenTelemetryHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectOpenTelemetryHelper(
  private val `$this_inject`: KoinComponent,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?
) : kotlin.jvm.functions.Function0<com.velravio.otlp.api.OpenTelemetryHelper> {

  /**
   * Each call does a fresh lookup; whether the same instance comes back depends on how the helper
   * is declared in Koin, single or factory.
   */
  override fun invoke(): com.velravio.otlp.api.OpenTelemetryHelper {
    val component: KoinComponent = `$this_inject`
    // Scoped components resolve from their own scope, others from the root scope
    return if (component is KoinScopeComponent) component.scope.get<OpenTelemetryHelper>(`$qualifier`, `$parameters`)
    else component.getKoin().get<OpenTelemetryHelper>(`$qualifier`, `$parameters`)
  }
}

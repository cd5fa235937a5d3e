/*
 * Holds one shared composable lambda with an empty body, so it emits no UI; as an object field it
 * is created once and reused.
 */
package com.velravio.sportyjet.views

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal object ComposableSingletonsSportyJetFragmentKt {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer?, Int, Unit> =
        composableLambdaInstance(-914053758, false) { it: Composer?, _: Int ->
        } as Function2<Composer?, Int, Unit>
}

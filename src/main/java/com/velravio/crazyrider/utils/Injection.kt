/*
 * Registers the crazy-rider Koin bindings: a new view model for each request, and one lazily built
 * colour set for each registry key.
 */
package com.velravio.crazyrider.utils

import android.content.Context
import com.velravio.crash.design.BaseColors
import com.velravio.crash.utils.baseColorRegistry
import com.velravio.crazyrider.viewmodel.CrazyRiderViewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val crazyRiderModule =
    module {
        factory<CrazyRiderViewModel> { CrazyRiderViewModel(get<Context>()) }
        baseColorRegistry.forEach { (key, defaultColor) ->
            val qualify = qualifier(key)
            // Each key becomes its own qualifier, so a colour set is resolved by naming its key.
            single<BaseColors>(qualifier = qualify) { defaultColor.invoke() }
        }
    }

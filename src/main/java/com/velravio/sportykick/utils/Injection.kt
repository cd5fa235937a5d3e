/*
 * Declares this game's Koin module. The view model is built with the Context resolved from Koin,
 * and each baseColorRegistry entry is registered as a BaseColors singleton qualified by its name.
 */
package com.velravio.sportykick.utils

import android.content.Context
import com.velravio.crash.design.BaseColors
import com.velravio.crash.utils.baseColorRegistry
import com.velravio.sportykick.viewmodel.SportyKickViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val sportyKickModule = module {
    viewModel<SportyKickViewModel> {
        SportyKickViewModel(
            applicationContext = get<Context>()
        )
    }
    // One named BaseColors singleton per registered game theme
    baseColorRegistry.forEach { (name, instance) ->
        single<BaseColors>(named(name)) {
            // Koin runs this factory only on the first lookup of that name and reuses the result
            // afterwards.
            instance()
        }
    }
}

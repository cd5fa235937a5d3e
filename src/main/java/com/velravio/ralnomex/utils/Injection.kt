/*
 * Koin module that provides the game's view model and exposes each shared color factory as a named
 * singleton.
 */
package com.velravio.ralnomex.utils

import com.velravio.crash.utils.baseColorRegistry
import com.velravio.ralnomex.viewmodel.RalnoMexViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val ralnoMexModule = module {
    viewModel {
        // get() resolves the constructor argument from whatever Koin definitions are loaded
        // alongside this module.
        RalnoMexViewModel(get())
    }

    // Each registry entry becomes a singleton qualified by its name, and its factory runs once on
    // first lookup.
    baseColorRegistry.forEach { (name, factory) ->
        single(named(name)) {
            factory()
        }
    }
}

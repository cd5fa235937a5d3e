/*
 * Builds the Koin module with one single per baseColorRegistry entry, qualified by its provider
 * name and created by invoking that entry.
 */
package com.velravio.solvozo

import com.velravio.crash.utils.baseColorRegistry
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val solvoZoModule: Module = module {
    baseColorRegistry.forEach { (provider, entry) ->
        single(qualifier = named(provider)) {
            entry()
        }
    }
}

package com.velravio.sportyjet

import com.velravio.crash.design.BaseColors
import com.velravio.crash.utils.baseColorRegistry

import org.koin.core.qualifier.named
import org.koin.dsl.module

val SJModule = module {
    // Register every BaseColors entry of the registry as a singleton qualified by its game type
    baseColorRegistry.forEach { (gameType, baseColor) ->
        single<BaseColors>(named(gameType)) {
            // Runs on first lookup only; Koin then returns the cached instance.
            baseColor.invoke()
        }
    }
}

package com.velravio.crash.utils

import com.velravio.crash.design.BaseColors
import com.velravio.crash.design.BaseStrings
import com.velravio.crash.design.BuildVariantColors
import com.velravio.crazyrider.design.CRBuildVariantColors
import com.velravio.crazyrider.design.CRColor
import com.velravio.crazyrider.design.CRStrings
import com.velravio.solvozo.design.GGBuildVariantColors
import com.velravio.solvozo.design.GGColors
import com.velravio.solvozo.design.GGStrings
import com.velravio.onepunch.design.OnePunchBuildVariantColors
import com.velravio.onepunch.design.OnePunchColors
import com.velravio.sportyjet.design.SJBuildVariantColors
import com.velravio.sportyjet.design.SJColors
import com.velravio.sportyjet.design.SJStrings
import com.velravio.sportykick.design.SKBuildVariantColors
import com.velravio.sportykick.design.SKColor
import com.velravio.sportykick.design.SKStrings
import com.velravio.ralnomex.design.SSBuildVariantColors
import com.velravio.ralnomex.design.SSColor
import com.velravio.ralnomex.design.SSStrings

// Type-safe color registries keyed by game id
val baseColorRegistry: Map<String, () -> BaseColors> = mapOf(
    "galaxy-go" to { GGColors() },
    "sporty-jet" to { SJColors() },
    "sporty-kick" to { SKColor() },
    "sporty-skills" to { SSColor() },
    "one-punch" to { OnePunchColors() },
    "crazy-rider" to { CRColor() }
)

// Type-safe BuildVariantColors registry keyed by game id
val buildvariantsColorRegistry: Map<String, () -> BuildVariantColors> = mapOf(
    "galaxy-go" to { GGBuildVariantColors() },
    "sporty-jet" to { SJBuildVariantColors() },
    "sporty-kick" to { SKBuildVariantColors() },
    "sporty-skills" to { SSBuildVariantColors() },
    "one-punch" to { OnePunchBuildVariantColors() },
    "crazy-rider" to { CRBuildVariantColors() }
)

// Type-safe strings registry keyed by game id
val baseStringsRegistry: Map<String, () -> BaseStrings> = mapOf(
    "galaxy-go" to { GGStrings() },
    "sporty-jet" to { SJStrings() },
    "sporty-kick" to { SKStrings() },
    "crazy-rider" to { CRStrings() },
    "sporty-skills" to { SSStrings() }
)

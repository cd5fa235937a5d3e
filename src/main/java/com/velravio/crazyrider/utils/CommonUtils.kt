/*
 * Chooses background animation tuning values for the crazy-rider scene from the quotient of width
 * and density. A standard configuration is built first. Each threshold branch returns a copy of it
 * with only some fields replaced, so any field a branch leaves out keeps its standard value.
 * Branches are tested from the highest threshold down and the first match wins. Quotients below
 * 1.5 get the standard values unchanged.
 */
package com.velravio.crazyrider.utils

@Suppress("ReturnCount")
fun densityAwareCrazyRiderBackgroundComponents(width: Int, density: Float, height: Int): BackgroundConfig {
    // A density of zero with a positive width gives Infinity, which lands in the first branch. A
    // zero width with a zero density gives NaN, which fails every comparison and falls through to
    // the standard config.
    val screenDensity = width / density
    // These are the base values for every branch. Changing one here changes every branch that does
    // not name that field, including the else case.
    val standardConfig = BackgroundConfig(
        firstCloudSpringModifier = 1.45f,
        secondCloudSpringModifier = 1.5f,
        firstCloudEndValueRatio = -0.55f,
        secondCloudEndValueRatio = -0.235f,
        mountain1SpringModifier = 1.6f,
        mountain3SpringModifier = 1.8f,
        mountain1EndValueRatio = -0.4f,
        mountain3EndValueRatio = -0.26f,
        mountainLaneSpringModifier = 0.25f,
        bikerBmxSpringModifierDp = 3.0f,
        bikerBmxSpringModifierMp = 3.0f,
        bikerHStartY = 0.12f,
        bikerHStartYMp = 3.0f,
        bikerHEndYFactor = 0.4f,
        bikerHEndYFactorMp = 0.9f,
        bikerHMpCy = 0.4f,
        bikerHMpCx = 2.0f,
        bikerTireSpringModifier = -0.28f,
        house1Traveled = 1.1f,
        vanStartX = -0.075f,
        van1Traveled = 0.01f,
        van2Traveled = -0.24f,
        booster1Traveled = 0.05f,
        booster2Traveled = -1.2f,
        boosterEndValue = 0.95f,
        enemy1Traveled = 0.49f,
        enemy2Traveled = 0.2f,
        enemy2VFlip = 0.04f,
        mountainWidth = 500.0f,
        mountain1Height = 400.0f,
        mountainLaneHeight = 50.0f,
        mountain2Height = 300.0f,
        cloudAnimDuration = 3000
    )
    // Thresholds must stay in descending order. For example, moving the 1.5 branch to the top
    // would send a quotient of 2.15 there instead of to the 2.1 branch.
    return when {
        // This branch differs from the 2.0 branch only in some biker, tire, van1, booster, enemy
        // and flip values, such as bikerHStartYMp 4.5 against 4.8. Neither branch names the
        // first-cloud or mountain1 end ratios, so those stay at -0.55 and -0.4.
        screenDensity >= 2.1f -> standardConfig.copy(
            firstCloudSpringModifier = 1.45f, secondCloudSpringModifier = 1.5f,
            secondCloudEndValueRatio = -0.235f,
            mountain1SpringModifier = 1.6f, mountain3SpringModifier = 1.8f,
            mountain3EndValueRatio = -0.25f,
            mountainLaneSpringModifier = 0.28f, bikerBmxSpringModifierDp = 3.0f,
            bikerBmxSpringModifierMp = 3.0f, bikerHStartY = 0.12f,
            bikerHStartYMp = 4.5f, bikerHEndYFactor = 0.45f,
            bikerHEndYFactorMp = 0.9f, bikerHMpCy = 0.38f,
            bikerHMpCx = 2.0f, bikerTireSpringModifier = -0.15f,
            house1Traveled = 1.05f, vanStartX = -0.09f,
            van1Traveled = 0.1f, van2Traveled = -0.22f,
            booster1Traveled = 0.02f, booster2Traveled = -1.2f,
            boosterEndValue = 0.75f, enemy1Traveled = 0.45f,
            enemy2Traveled = 0.25f, enemy2VFlip = 0.01f,
            mountainWidth = 500.0f,
            mountainLaneHeight = 100.0f, mountain2Height = 500.0f,
            cloudAnimDuration = 3500
        )
        screenDensity >= 2.0f -> standardConfig.copy(
            firstCloudSpringModifier = 1.45f, secondCloudSpringModifier = 1.5f,
            secondCloudEndValueRatio = -0.235f,
            mountain1SpringModifier = 1.6f, mountain3SpringModifier = 1.8f,
            mountain3EndValueRatio = -0.25f,
            mountainLaneSpringModifier = 0.28f, bikerBmxSpringModifierDp = 3.0f,
            bikerBmxSpringModifierMp = 3.0f, bikerHStartY = 0.12f,
            bikerHStartYMp = 4.8f, bikerHEndYFactor = 0.42f,
            bikerHEndYFactorMp = 0.9f, bikerHMpCy = 0.38f,
            bikerHMpCx = 2.0f, bikerTireSpringModifier = -0.18f,
            house1Traveled = 1.05f, vanStartX = -0.09f,
            van1Traveled = 0.08f, van2Traveled = -0.22f,
            booster1Traveled = 0.03f, booster2Traveled = -1.25f,
            boosterEndValue = 0.75f, enemy1Traveled = 0.47f,
            enemy2Traveled = 0.25f, enemy2VFlip = 0.03f,
            mountainWidth = 500.0f,
            mountainLaneHeight = 100.0f, mountain2Height = 500.0f,
            cloudAnimDuration = 3500
        )
        // Most values here restate the standard ones. The effective changes are lane spring 0.28,
        // van start and travel, booster end 0.8, enemy2 travel 0.25, lane height 100 and cloud
        // duration 3500.
        screenDensity >= 1.89f -> standardConfig.copy(
            firstCloudSpringModifier = 1.45f, secondCloudSpringModifier = 1.5f,
            firstCloudEndValueRatio = -0.55f, secondCloudEndValueRatio = -0.235f,
            mountain1SpringModifier = 1.6f, mountain3SpringModifier = 1.8f,
            mountain1EndValueRatio = -0.4f, mountain3EndValueRatio = -0.26f,
            mountainLaneSpringModifier = 0.28f, bikerBmxSpringModifierDp = 3.0f,
            bikerBmxSpringModifierMp = 3.0f, bikerHStartY = 0.12f,
            bikerHStartYMp = 3.0f, bikerHEndYFactor = 0.4f,
            bikerHEndYFactorMp = 0.9f, bikerHMpCy = 0.4f,
            bikerHMpCx = 2.0f, bikerTireSpringModifier = -0.28f,
            house1Traveled = 1.1f, vanStartX = -0.09f,
            van1Traveled = 0.04f, van2Traveled = -0.22f,
            booster1Traveled = 0.05f,
            boosterEndValue = 0.8f,
            enemy2Traveled = 0.25f,
            mountainLaneHeight = 100.0f,
            cloudAnimDuration = 3500
        )
        // Narrows the mountains to width 150 and mountain1 height 200, and changes the tire
        // spring, house travel, booster end and enemy2 values.
        screenDensity >= 1.7f -> standardConfig.copy(
            bikerHStartY = 0.12f,
            bikerTireSpringModifier = -0.3f,
            house1Traveled = 1.15f,
            booster1Traveled = 0.05f,
            boosterEndValue = 0.85f,
            enemy2Traveled = 0.23f, enemy2VFlip = 0.06f,
            mountainWidth = 150.0f, mountain1Height = 200.0f,
            cloudAnimDuration = 3500
        )
        // A quotient of 1.65 lands here. This branch equals the 1.6 branch plus enemy2VFlip 0.06
        // and mountainWidth 300.
        screenDensity >= 1.64f -> standardConfig.copy(
            bikerHStartY = 0.1f,
            booster1Traveled = 0.09f, booster2Traveled = -1.1f,
            enemy2VFlip = 0.06f,
            mountainWidth = 300.0f
        )
        screenDensity >= 1.6f -> standardConfig.copy(
            bikerHStartY = 0.1f,
            booster1Traveled = 0.09f, booster2Traveled = -1.1f
        )
        // Covers quotients from 1.5 up to, but not including, 1.6, lowering bikerHStartY to 0.095
        // and van2Traveled to -0.22.
        screenDensity >= 1.5f -> standardConfig.copy(
            bikerHStartY = 0.095f,
            van2Traveled = -0.22f,
            booster1Traveled = 0.09f, booster2Traveled = -1.1f
        )
        else -> standardConfig
    }
}

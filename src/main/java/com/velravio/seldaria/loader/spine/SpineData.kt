/*
 * Pairs an atlas file path with a skeleton file path.
 */
package com.velravio.seldaria.loader.spine

data class SpineData(
    val atlasFilePath: String,
    val skeletonFilePath: String,
)

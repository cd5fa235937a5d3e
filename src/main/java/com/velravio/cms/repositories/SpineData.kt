package com.velravio.cms.repositories

/**
 * Groups three optional file paths, atlas, skeleton and PNG, each defaulting to null.
 */
data class SpineData(
    val atlasFilePath: String? = null,
    val skeletonFilePath: String? = null,
    val pngFilePath: String? = null
)

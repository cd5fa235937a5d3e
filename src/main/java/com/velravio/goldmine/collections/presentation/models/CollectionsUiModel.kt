/*
 * Holds the resolved screen title and the cave entries built by CollectionsModelMapper.
 */
package com.velravio.goldmine.collections.presentation.models

data class CollectionsUiModel(
    val collectionsTitle: String,
    val caveConfigurations: List<CaveConfigurationUiModel>
)

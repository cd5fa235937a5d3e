/*
 * The collections screen state that carries the domain model, which CollectionsModelMapper turns
 * into display data.
 */
package com.velravio.goldmine.collections.presentation.models

import com.velravio.goldmine.collections.domain.model.CollectionsDomainModel

data class Main(
    val collectionsUiModel: CollectionsDomainModel
) : CollectionsUiState()

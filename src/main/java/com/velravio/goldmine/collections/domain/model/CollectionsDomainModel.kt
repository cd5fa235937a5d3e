/*
 * Holds cave configurations plus an optional error; the defaults give an empty value with no
 * error.
 */
package com.velravio.goldmine.collections.domain.model

data class CollectionsDomainModel(
    val caveConfigurationList: List<CaveConfiguration> = emptyList(),
    val throwable: Throwable? = null,
)

/*
 * Sealed root of the collections screen states, so its subclasses must share this package and
 * module.
 */
package com.velravio.goldmine.collections.presentation.models

sealed class CollectionsUiState

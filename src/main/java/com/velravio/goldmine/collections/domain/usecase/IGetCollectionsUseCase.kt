/*
 * Declares the callable contract for producing the collections domain model, which suspends while
 * it loads.
 */
package com.velravio.goldmine.collections.domain.usecase

import com.velravio.goldmine.collections.domain.model.CollectionsDomainModel

/**
 * Check [GetCollectionsUseCase]
 */
internal interface IGetCollectionsUseCase {
    suspend operator fun invoke(): CollectionsDomainModel
}

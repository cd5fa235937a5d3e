/*
 * Wraps a CMSResource deferred as a suspend callback that completes it with its argument.
 */
package com.velravio.talrivik.domain.usecase

import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.CompletableDeferred

class SBFetchDataCmsResourceSetter(
    private val cmsResource: CompletableDeferred<CMSResource>
) : suspend (CMSResource) -> kotlin.Unit {

    override suspend operator fun invoke(
        p1: CMSResource
    ): kotlin.Unit {
        // Once the deferred is completed, later calls leave the first value in place.
        cmsResource.complete(p1)
    }
}

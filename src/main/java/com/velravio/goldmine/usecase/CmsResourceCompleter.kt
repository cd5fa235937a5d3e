/*
 * Completes a shared deferred with a loaded CMS resource.
 */
package com.velravio.goldmine.usecase

import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.CompletableDeferred

internal class CmsResourceCompleter(private val cmsResource: CompletableDeferred<CMSResource>) {
    /**
     * Only the first call takes effect; later calls return false and leave the first resource in
     * place.
     */
    suspend operator fun invoke(resource: CMSResource) = cmsResource.complete(resource)
}

/*
 * Hands the resource to _cmsRepo through its suspending emit.
 */
package com.velravio.pelritix

import com.velravio.seldaria.CMSResource

internal suspend fun WDViewModel.fetchCmsResource(resource: CMSResource) {
        _cmsRepo.emit(resource)
    }

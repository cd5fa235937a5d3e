package com.velravio.crazyrider.views

import android.content.Context
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate

/**
 * Suspend helper that downloads and saves the bike-and-boy Spine data from the CMS-configured URL.
 */
suspend fun loadSpineData(
    fragment: CrazyRiderFragment,
    ctx: Context,
): SpineData? {
    // The CMS value is used when configured; otherwise the bundled default archive URL is used.
    val spineUrl = CMSUpdate.findValue(
        "bike_and_boy_spine:sg_crazy_rider",
        "https://assets.example/common/main/res/8e0c98072d5665c0c802fd64cc80b0ac.zip",
    )
    // Returns null when saving fails, so callers must handle a missing Spine asset.
    return fragment.cmsViewModel.saveSpineFile(
        ctx,
        spineUrl,
        "bike_and_boy_spine",
    )
}

/*
 * Downloads a Spine file set through the fragment's CMS view model, taking the URL from
 * CMSUpdate.findValue with the configured key and default.
 */
package com.velravio.ralnomex

import android.content.Context
import com.velravio.cms.utils.CMSUpdate

internal class SpineDataDownloader(
    private val fragment: RalnoMexFragment,
    private val ctx: Context,
    private val urlCmsKey: String,
    private val defaultUrl: String,
    private val spineName: String,
) {
    suspend operator fun invoke() = fragment.cmsViewModel.saveSpineFile(
        ctx,
        CMSUpdate.findValue(urlCmsKey, defaultUrl),
        spineName,
    )
}

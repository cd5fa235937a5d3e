/*
 * Looks up the spine asset URL in CMS config, using a built-in default when none is set. It then
 * has the CMS view model save that file under a fixed name and returns the result, which may be
 * null.
 */
package com.velravio.sportyjet.views

import android.content.Context
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate

internal suspend fun SportyJetFragment.fetchSpineData(context: Context): SpineData? {
    val spineUrl =
        CMSUpdate.findValue(
            "spine_assets:sg_sporty_jet",
            "https://cdn.example/common/main/res/3ee18ff8c088dc470fc22e977da6dad0.zip"
        )
    return cmsViewModel.saveSpineFile(
        context,
        spineUrl,
        "sporty_jet_spine_data"
    )
}

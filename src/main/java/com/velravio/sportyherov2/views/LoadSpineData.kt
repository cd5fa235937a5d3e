/*
 * Looks up the hero spine archive location in CMS config by key, with a default URL. It has the
 * CMS view model save the archive under "hero_fuggu" and returns the resulting SpineData, which
 * may be null.
 */
package com.velravio.sportyherov2.views

import android.content.Context
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate

suspend fun LorriTecFragment.loadSpineData(context: Context): SpineData? {
        return cmsViewModel.saveSpineFile(
            context, CMSUpdate.findValue(
                "hero_spine_fugu:sg_sporty_hero",
                "https://cdn.example/common/main/res/aa12364b2689c1ba9a574dce99685abf.zip"
            ), "hero_fuggu"
        )
}

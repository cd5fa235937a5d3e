/*
 * Runs as a suspending callback that ignores its coroutine scope and asks the fragment's CMS view
 * model to save a spine archive, returning the nullable SpineData result.
 */
package com.velravio.sportykick.views

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.velravio.cms.repositories.SpineData
import com.velravio.cms.utils.CMSUpdate

// Downloads the spine animation archive configured in the CMS (or the default archive)
internal class SpineDataDownloader(
    private val fragment: SportyKickFragment,
    private val ctx: Context
) : suspend (CoroutineScope) -> SpineData? {

    override suspend fun invoke(scope: CoroutineScope): SpineData? {
        // The lookup key and the name passed to saveSpineFile share the same prefix.
        return fragment.cmsViewModel
            .saveSpineFile(
                ctx,
                CMSUpdate.findValue("militao_sporty_kick_v1:sg_sporty_kick", "https://static.kickgame.example/common/main/res/45d6148d5ec06babed25fbf0b2198465.zip"),
                "militao_sporty_kick_v1"
            )
    }
}

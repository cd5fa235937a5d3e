package com.velravio.goldmine.data.domain

import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.seldaria.CMSRes

/** The caves, in the server's order, with the CMS key of each one's name. */
enum class TGCaveName(val cmsKey: CMSRes) {
    FIRST(TGCMSKey.firstMapName),
    SECOND(TGCMSKey.secondMapName),
}

package com.velravio.common.ui.component.icon

import androidx.annotation.DrawableRes
import com.velravio.seldaria.CMSRes

/** An icon: a drawable of the app, or an image the CMS names. */
sealed interface SGIconRes {
    data class Local(@DrawableRes val id: Int) : SGIconRes

    sealed interface Remote : SGIconRes {
        data class CMSResIcon(val cmsRes: CMSRes) : Remote
    }
}

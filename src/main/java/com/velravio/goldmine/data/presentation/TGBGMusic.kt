/*
 * Background music choice: none, or one CMS resource to play.
 */
package com.velravio.goldmine.data.presentation

import com.velravio.seldaria.CMSRes

sealed interface TGBGMusic {
    data object NoMusic : TGBGMusic
    data class HasMusic(val res: CMSRes) : TGBGMusic
}

/*
 * Models background music as either a music resource or no music.
 */
package com.velravio.beldanix.presentation

import com.velravio.seldaria.CMSRes

sealed interface RCBgMusicState {

   data class HasMusic(val musicRes: CMSRes):RCBgMusicState
    data object NoMusic :RCBgMusicState
}

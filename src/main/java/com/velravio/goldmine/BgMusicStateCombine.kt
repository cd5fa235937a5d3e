/*
 * Picks background music for the current cave, but only when music is switched on.
 */
package com.velravio.goldmine

import com.velravio.goldmine.common.cms.TGCMSKey
import com.velravio.goldmine.data.domain.TGCave
import com.velravio.goldmine.data.presentation.TGBGMusic

suspend fun bgMusicStateCombine(musicOn: Boolean, cave: TGCave): TGBGMusic {
    if (!musicOn) return TGBGMusic.NoMusic
    // Only cave indices 0 and 1 have a track, and any other index plays nothing.
    return when (cave.index) {
        0 -> TGBGMusic.HasMusic(TGCMSKey.caveBackgroundMusic1)
        1 -> TGBGMusic.HasMusic(TGCMSKey.caveBackgroundMusic2)
        else -> TGBGMusic.NoMusic
    }
}

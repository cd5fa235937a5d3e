package com.velravio.crash

/** The preference keys of a crash game's settings: [0] music on, [1] sound on (per game). */
object PreferenceKeys {
    fun keys(fragment: CrashFragment): List<String> {
        val game = fragment.gameDetails?.name.orEmpty().uppercase().replace('-', '_')
        return listOf("${game}_MUSIC", "${game}_SOUND")
    }
}

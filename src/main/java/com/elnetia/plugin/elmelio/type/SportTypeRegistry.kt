package com.elnetia.plugin.elmelio.type

import com.elnetia.android.R

/** The sports the app has an icon for, by the back end's sport id. */
class SportTypeRegistry private constructor() {
    private val types = listOf(
        SportType("sr:sport:1", R.drawable.ic_sport_football),
        SportType("sr:sport:2", R.drawable.ic_sport_basketball),
        SportType("sr:sport:5", R.drawable.ic_sport_tennis),
    ).associateBy { it.id }

    /** The sport of [id]; null when the app has no icon for it. */
    fun getSportType(id: String?): SportType? = types[id]

    companion object {
        private val shared = SportTypeRegistry()

        @JvmStatic
        fun getInstance(): SportTypeRegistry = shared
    }
}

package ip

import com.elnetia.plugin.elmelio.data.Sport

/** The sports the app offers, by the back end's sport id: the name a list shows for one. */
class SportsConfig private constructor() {

    /** The sport's name; an id the app does not know shows as itself. */
    fun getSportName(id: String?): String = NAMES[id] ?: id.orEmpty()

    /** The ids of the sports the app offers, in its order. */
    fun getSportIds(): List<String> = NAMES.keys.toList()

    /** Whether the app offers the sport of [id]. */
    fun isSupported(id: String?): Boolean = NAMES.containsKey(id)

    /** The sport of [id], with the name [getSportName] gives it. */
    fun getSport(id: String): Sport = Sport().apply {
        this.id = id
        name = getSportName(id)
    }

    companion object {
        private val NAMES = mapOf(
            "sr:sport:1" to "Football",
            "sr:sport:2" to "Basketball",
            "sr:sport:5" to "Tennis",
        )
        private val shared = SportsConfig()

        @JvmStatic
        fun getInstance(): SportsConfig = shared
    }
}

package ip

/** The sports the app offers, by the back end's sport id: the name a list shows for one. */
class SportsConfig private constructor() {

    /** The sport's name; an id the app does not know shows as itself. */
    fun getSportName(id: String?): String = NAMES[id] ?: id.orEmpty()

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

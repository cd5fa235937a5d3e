package zo

/**
 * The tournaments the player picked for the pre-match lists, one selection for the whole app; the outright list
 * asks only for these (all tournaments when none is picked).
 */
class TournamentSelection private constructor() {

    private val tournamentIds = mutableListOf<String>()

    /** The picked tournament ids, in the order picked; a picker adds and removes ids here. */
    fun getTournamentIds(): MutableList<String> = tournamentIds

    companion object {
        private val shared by lazy { TournamentSelection() }

        @JvmStatic
        fun getInstance(): TournamentSelection = shared
    }
}

package on

/** How the loaded booking codes are sorted: by time, league or odds, each either way. */
sealed class LoadCodeFilter(private val ascending: Boolean) {
    fun isAscending(): Boolean = ascending

    class Time(ascending: Boolean) : LoadCodeFilter(ascending)

    class League(ascending: Boolean) : LoadCodeFilter(ascending)

    class Odds(ascending: Boolean) : LoadCodeFilter(ascending)
}

package on

/**
 * How the loaded booking codes are listed: sorted by time, league or odds, each either way, or filtered to all codes,
 * those with a selection still open (active) or those with none (expired), newest first.
 */
sealed class LoadCodeFilter(private val ascending: Boolean) {
    fun isAscending(): Boolean = ascending

    class Time(ascending: Boolean) : LoadCodeFilter(ascending)

    class League(ascending: Boolean) : LoadCodeFilter(ascending)

    class Odds(ascending: Boolean) : LoadCodeFilter(ascending)

    class All(ascending: Boolean) : LoadCodeFilter(ascending)

    class Active(ascending: Boolean) : LoadCodeFilter(ascending)

    class Expired(ascending: Boolean) : LoadCodeFilter(ascending)
}

package bg

/** The app's own screens that a route names; each is the host of a `football://` deep link. */
enum class NavTarget(private val route: String) {
    HOME("home"),
    ME("me"),
    ME_GIFTS("meGifts"),
    ME_CHECK_NEW_VERSION("meCheckNewVersion"),
    ME_TRANSACTIONS("meTransactions"),
    TRANSACTION_MANUAL("transactionManual"),
    DEPOSIT("deposit"),
    BINGO("bingo"),
    NEWS("news"),
    TV_STREAM("tvStream"),
    LIVE_GAME("liveGame"),
    SPORTY_INSTANT_WIN("sportyInstantWin"),
    SPORTS_MENU("sportsMenu");

    /** The host of this target's deep link. */
    fun route(): String = route
}

package jp

/**
 * The bet preview's sport-id rule, the one member of it the pre-match sections call: the push socket names a sport
 * by its full id ("sr:sport:1"); a bare number ("1") is given that form.
 */
object BetPreviewDialogFragment {
    private const val PREFIX = "sr:sport:"

    @JvmStatic
    fun convertSportId(sportId: String): String = if (sportId.startsWith(PREFIX)) sportId else PREFIX + sportId
}

/*
 * Each constant pairs a page (the lobby or the tournaments) with a key and an English fallback in
 * a CMSModel. Reading localized passes CMSUpdate.findValue the string "key:page", that fallback
 * and the model's hashmap, which none of these constants sets. Because nothing is cached here, two
 * reads can return different texts if CMSUpdate's data changes between them.
 */
package com.velravio.compose

import com.velravio.cms.utils.CMSUpdate

/**
 * Used after the colon of the lookup string: SEARCH_PLACEHOLDER is looked up as
 * "search_placeholder:sg_lobby".
 */
private const val LOBBY = "sg_lobby"
/**
 * The page of every tournament constant, so JOIN is looked up as "join:sg_tournament".
 */
private const val TOURNAMENT = "sg_tournament"

/** The lobby's and the tournaments' CMS texts, each with its English default. */
enum class CMS(val cms: CMSModel) {
    SEARCH_PLACEHOLDER(CMSModel(LOBBY, "search_placeholder", "Search games")),
    SEARCH_TRENDING(CMSModel(LOBBY, "search_trending", "Trending")),
    SEARCH_TOP_GAMES(CMSModel(LOBBY, "search_top_games", "Top games")),
    SHOW_ALL(CMSModel(LOBBY, "show_all", "Show all")),
    NO_GAMES(CMSModel(LOBBY, "no_games", "No games found")),
    NO_FAVOURITES(CMSModel(LOBBY, "no_favourites", "You have no favourite games yet")),
    ERROR_TITLE(CMSModel(LOBBY, "error_title", "Something went wrong")),
    ERROR_DESCRIPTION(CMSModel(LOBBY, "error_description", "Please try again.")),
    RETRY(CMSModel(LOBBY, "retry", "Retry")),
    NO_BETS(CMSModel(TOURNAMENT, "no_bets", "No bets yet")),
    JOIN(CMSModel(TOURNAMENT, "join", "Join")),
    NOT_INTERESTED(CMSModel(TOURNAMENT, "not_interested", "Not interested")),
    REMIND_ME(CMSModel(TOURNAMENT, "remind_me", "Remind me")),
    MORE_PRIZES(CMSModel(TOURNAMENT, "more_prizes", "More prizes")),
    PARTICIPANTS(CMSModel(TOURNAMENT, "participants", "Participants")),
    PRIZE(CMSModel(TOURNAMENT, "prize", "Prize")),
    PRIZES(CMSModel(TOURNAMENT, "prizes", "Prizes")),
    PRIZE_POOL(CMSModel(TOURNAMENT, "prize_pool", "Prize pool")),
    RANK(CMSModel(TOURNAMENT, "rank", "Rank")),
    STARTS_IN(CMSModel(TOURNAMENT, "starts_in", "Starts in")),
    TNC(CMSModel(TOURNAMENT, "tnc", "Terms and conditions")),
    YOU_WON(CMSModel(TOURNAMENT, "you_won", "You won")),
    YOU_COULD_WIN_UP_TO(CMSModel(TOURNAMENT, "you_could_win_up_to", "You could win up to")),
    COLLECT_POINTS_EVERY_CASH_OUT(CMSModel(TOURNAMENT, "collect_points_every_cash_out", "Collect points with every cash out")),
    ARE_YOU_SURE_SKIP_TOURNAMENT(CMSModel(TOURNAMENT, "are_you_sure_skip_tournament", "Are you sure you want to skip this tournament?")),
    /**
     * This constant and TROPHY_IMAGE carry no English text, so they fall back to an empty default
     * when the CMS has no entry.
     */
    TOURNAMENT_GIF_URL(CMSModel(TOURNAMENT, "tournament_gif_url", "")),
    TROPHY_IMAGE(CMSModel(TOURNAMENT, "trophy_image", "")),
    ;

    /** Looked up as "key:page" on each read, so a CMS update shows at once. */
    @get:JvmName("localizedValue")
    val localized: String
        get() = CMSUpdate.findValue("${cms.key}:${cms.page}", cms.default, cms.hashmap)

    fun getLocalized(): String = localized
}

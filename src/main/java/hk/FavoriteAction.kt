package hk

/** What was done on a favourites edit list ([ek.FavoriteEvent]'s action). */
enum class FavoriteAction {
    CLEAR,
    SELECT,
    UN_SELECT,
    SELECT_SPORT,
    SELECT_LEAGUE,
    SELECT_SEARCH,
    UN_SELECT_SEARCH,
    SEARCH,
    CLEAR_KEYWORD,
    REFRESH_TEAM,
    REFRESH_ALL_TEAM,
}

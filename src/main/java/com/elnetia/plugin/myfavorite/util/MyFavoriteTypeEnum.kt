package com.elnetia.plugin.myfavorite.util

/** The kinds of favourite settings; MyFavoriteBaseActivity opens the page of one ("favorite_type"). */
enum class MyFavoriteTypeEnum {
    NONE,
    SPORT,
    LEAGUE,
    TEAM,
    SEARCH_TEAM,
    ACTION_BAR_SEARCH_TEAM,
    MARKET,
    MY_ODDS_RANGE,
    STAKE,
    DEFAULT_STAKE,
    QUICK_ADD_STAKE,
}

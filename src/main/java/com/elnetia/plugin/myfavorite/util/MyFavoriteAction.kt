package com.elnetia.plugin.myfavorite.util

/** What a favourite-settings page asks its view model to save. */
enum class MyFavoriteAction {
    UPDATE_ODDS_RANGE,
    UPDATE_STAKE_,
}

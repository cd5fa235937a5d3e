/*
 * Picks the view model class for a favourite-settings type and gets it from the activity's
 * ViewModelProvider, so every caller in the same activity that asks for the same type shares one
 * instance.
 */
package com.elnetia.plugin.myfavorite.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.elnetia.plugin.myfavorite.util.MyFavoriteTypeEnum

/** The view model of a favourite-settings page, kept by its activity. */
object MyFavoriteViewModelFactory {

    @JvmStatic
    fun create(activity: FragmentActivity, type: MyFavoriteTypeEnum): BaseFavoriteViewModel {
        // Only these seven types have a view model; any other type throws IllegalArgumentException
        // before a provider is built.
        val modelClass = when (type) {
            MyFavoriteTypeEnum.MY_ODDS_RANGE -> MyFavoriteOddsViewModel::class.java
            MyFavoriteTypeEnum.STAKE -> MyStakeViewModel::class.java
            MyFavoriteTypeEnum.SPORT -> MyFavoriteEditSportViewModel::class.java
            MyFavoriteTypeEnum.LEAGUE -> MyFavoriteEditLeagueViewModel::class.java
            MyFavoriteTypeEnum.MARKET -> MyFavoriteEditMarketViewModel::class.java
            MyFavoriteTypeEnum.TEAM -> MyFavoriteEditTeamViewModel::class.java
            MyFavoriteTypeEnum.SEARCH_TEAM -> MyFavoriteEditSearchTeamViewModel::class.java
            else -> throw IllegalArgumentException("No favourite view model for $type")
        }
        // The provider keeps instances by class, so a second call for the same type returns the
        // stored model. AndroidViewModelFactory builds a new one by reflection.
        return ViewModelProvider(activity, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application))
            .get(modelClass)
    }
}

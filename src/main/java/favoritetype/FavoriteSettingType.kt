package favoritetype

/** How a sport's favourites are picked (MyFavoriteSport.leagueSettingType): by league. */
enum class FavoriteSettingType {
    LEAGUE,
}

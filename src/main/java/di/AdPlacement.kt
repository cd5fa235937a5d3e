package di

/** A place in the app that shows ads, by its spot id at the back end. */
enum class AdPlacement(private val spotId: String) {
    SplashScreenAd("splashScreenAd"),
    MainPageSportsBanner("mainPageSportsBanner");

    fun value(): String = spotId
}

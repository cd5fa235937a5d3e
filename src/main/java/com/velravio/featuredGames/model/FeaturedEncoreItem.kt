/*
 * Holds one featured game list for display or marks a placeholder slot; the factories pair false
 * with real data and true with null.
 */
package com.velravio.featuredGames.model

data class FeaturedEncoreItem(
    private val placeholder: Boolean,
    val featuredData: FeaturedResponse.GameList?
) {

    fun showPlaceholder(): Boolean = placeholder

    companion object {
        fun featuredItem(featuredData: FeaturedResponse.GameList): FeaturedEncoreItem {
            return FeaturedEncoreItem(false, featuredData)
        }

        fun placeholder(): FeaturedEncoreItem {
            return FeaturedEncoreItem(true, null)
        }
    }
}

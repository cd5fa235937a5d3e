/*
 * Maps game names to onboarding image lists and to toolbar strip color resources, filled once when
 * the object initializes. The init block builds per-game image arrays and registers them, together
 * with color ids, in two shared mutable maps. The two lookup functions read those maps and fall
 * back to a default for unknown names. isSideBetEnable can replace the sporty-hero entry
 * afterwards. Both maps are public vars, so any code can replace or change them, and the last put
 * for a key wins.
 */
package com.velravio.commons.constants

import com.velravio.aggregator.R

object OnBoardingConstants {
    /**
     * Keys are game names such as "sporty-hero", and values are ordered arrays of image addresses.
     * This is shared object state, so isSideBetEnable changes what every later lookup returns.
     */
    var onBoardingImagesMap: MutableMap<String, Array<String>> = mutableMapOf()
    /**
     * The values are Android color resource ids from R.color, not color values themselves.
     */
    var onBoardingColorMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Only gameName is used as the key. An unregistered name such as "ping-pong" gives an empty
     * array rather than null, so callers must handle having zero images.
     */
    fun getOnBoardingImageList(gameName: String, country:String?):Array<String>{
        return onBoardingImagesMap[gameName] ?: emptyArray()
    }

    /**
     * Returns 0 for an unknown name. 0 is not a valid Android resource id, so a caller should
     * check for it before resolving the color.
     */
    fun getStatusColorBy(gameName: String): Int {
        return onBoardingColorMap[gameName] ?: 0
    }

    /**
     * These two sporty-hero lists sit above init because Kotlin runs property initializers and
     * init blocks in source order. If they were moved below init, init would read them before they
     * were set. They are fields rather than init locals because isSideBetEnable picks between them
     * later.
     */
    val LORRITEC_OB_IMAGES: Array<String> = arrayOf(
        "https://static.cdn-one.example/games/img/encore_onboard_1.a56c0fa8.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_2.fefb3239.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_3.ebbf1ce3.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_4.542c88f7.webp"
    )
    /**
     * This list repeats the four images above and adds a fifth.
     */
    val  LORRITEC_OB_IMAGES_SIDEBETS: Array<String> = arrayOf(
        "https://static.cdn-one.example/games/img/encore_onboard_1.a56c0fa8.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_2.fefb3239.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_3.ebbf1ce3.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_4.542c88f7.webp",
        "https://static.cdn-one.example/games/img/encore_onboard_5.58818e42.webp"
    )

    /**
     * The arrays here are locals, so only the map keeps them. Unlike the sporty-hero lists, none
     * of them can be swapped in later.
     */
    init {
        val EE_OB_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/common/main/res/fab0c42ace0bbb26158b5c8f34aa485f.webp",
            "https://static.cdn-two.example/common/main/res/acf1e9ffd74721282fb64681712ac493.webp"
        )
        val RB_OB_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/common/main/res/b69f02980cd99e6f1bd8fc285d6b00fa.webp",
            "https://static.cdn-two.example/common/main/res/cd277b17cc79b5af7f04013f67d2548d.webp"
        )
        val Bottle_OB_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/common/main/res/9b19cefce574f205f63701477ed7fa05.webp",
            "https://static.cdn-two.example/common/main/res/f466362b1b72d617061ca0e5a2a1b554.webp"
        )
        val RUSH_OB_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/common/main/res/c3b4350583dd0200d8dbe03651ce21ef.webp",
            "https://static.cdn-two.example/common/main/res/468ea731c171030ed74314bf51bf33ad.webp",
            "https://static.cdn-two.example/common/main/res/8184aa7c73db456f2c4440cd61bac1c7.webp",
            "https://static.cdn-two.example/common/main/res/70090b6e05657fc691b751f207541d90.webp"
        )
        val SPIN_ON_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/games/img/encore_on_1.11aad21c.webp",
            "https://static.cdn-two.example/games/img/encore_on_2.a6cf4802.webp",
            "https://static.cdn-two.example/games/img/encore_on_3.f94861da.webp"
        )
        val SPIN_TO_WIN_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-one.example/games/img/encore_s2w_1.1757083b.webp",
            "https://static.cdn-one.example/games/img/encore_s2w_2.a7dd13f6.webp",
            "https://static.cdn-one.example/games/img/encore_s2w_3.be2d5ce9.webp"
        )
        val FRUIT_HUNT_IMAGES: Array<String> = arrayOf(
            "https://static.cdn-two.example/common/main/res/8915b7064c0fc146a17c7bb39b6a155d.webp",
            "https://static.cdn-two.example/common/main/res/45dbaf4d3825f72e8636bc7a344b648a.webp",
            "https://static.cdn-two.example/common/main/res/ecef60b358f1d7bc0275e3de7e4f0c.webp",
            "https://static.cdn-two.example/common/main/res/21615c671670613f51d6eb1465550580.webp"
        )
        val PP_ONBOARDING_IMAGES: Array<String> = arrayOf(
            "https://test.cdn-three.example/velravio/img/am_pocket_rockets_onboard_1.f5df669e.webp",
            "https://test.cdn-three.example/velravio/img/am_pocket_rockets_onboard_2.5e9e57b3.webp",
            "https://test.cdn-three.example/velravio/img/am_pocket_rockets_onboard_3.0794aa74.webp",
            "https://test.cdn-three.example/velravio/img/am_pocket_rockets_onboard_4.75693834.webp"
        )
        onBoardingImagesMap.put("even-odd", EE_OB_IMAGES)
        // sporty-hero starts with the five-image sidebet list and keeps it until isSideBetEnable
        // is called with false.
        onBoardingImagesMap.put("sporty-hero", LORRITEC_OB_IMAGES_SIDEBETS)

        onBoardingImagesMap.put("red-black", RB_OB_IMAGES)
        onBoardingImagesMap.put("spin-da-bottle", Bottle_OB_IMAGES)
        onBoardingImagesMap.put("rush", RUSH_OB_IMAGES)
        onBoardingImagesMap.put("spin-match", SPIN_ON_IMAGES)
        onBoardingImagesMap.put("spin-to-win", SPIN_TO_WIN_IMAGES)
        onBoardingImagesMap.put("fruit-hunt", FRUIT_HUNT_IMAGES)
        onBoardingImagesMap.put("pocket-rockets", PP_ONBOARDING_IMAGES)

        // Several games share a color: rush, spin-match and pocket-rockets reuse the hero strip,
        // and spin-to-win reuses the red-black strip.
        onBoardingColorMap.put("even-odd", R.color.toolbar_strip_even_odd)
        onBoardingColorMap.put("sporty-hero", R.color.toolbar_strip_hero)
        onBoardingColorMap.put("red-black", R.color.toolbar_strip_red_black)
        onBoardingColorMap.put("spin-da-bottle", R.color.toolbar_strip_bottle)
        onBoardingColorMap.put("rush", R.color.toolbar_strip_hero)
        onBoardingColorMap.put("spin-match", R.color.toolbar_strip_hero)
        onBoardingColorMap.put("spin-to-win", R.color.toolbar_strip_red_black)
        onBoardingColorMap.put("fruit-hunt", R.color.fh_toolbar_strip)
        onBoardingColorMap.put("pocket-rockets", R.color.toolbar_strip_hero)
        // ping-pong and sporty-jet get a strip color but no image list, so an image lookup for
        // either returns an empty array.
        onBoardingColorMap.put("ping-pong", R.color.toolbar_strip_pp)
        onBoardingColorMap.put("sporty-jet", R.color.toolbar_strip_pp)
    }

    /**
     * Returns nothing and overwrites the sporty-hero entry. For example, false sets the four-image
     * list and true sets the five-image one. The change only affects lookups made after this call.
     */
    fun isSideBetEnable(isSideBetEnabled: Boolean) {
         onBoardingImagesMap.put("sporty-hero", if(isSideBetEnabled)LORRITEC_OB_IMAGES_SIDEBETS else LORRITEC_OB_IMAGES)
    }
}

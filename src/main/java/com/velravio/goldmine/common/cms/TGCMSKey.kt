/*
 * Builds one CMS resource per property with cmsRes, from a page constant and a key string, plus a
 * CMSDataType for images, the font, the spine animation, music and short sounds. Game texts and
 * media sit under TG_PAGE, while the RecommendationCMS overrides sit under RECOMMENDATION_PAGE.
 * TGCaveName and TGBetButtonState take their keys from the TGCMSKey instance.
 */
package com.velravio.goldmine.common.cms

import com.velravio.component.recommendation.RecommendationCMS
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSSet
import com.velravio.seldaria.cmsRes

/**
 * The goldmine page's CMS resources: texts, images, the font, the cave animation and music, each
 * registered through the recorder passed to CMSSet; the exit dialog reads its recommendation texts
 * from the same set.
 */
internal open class TGCMSSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder), RecommendationCMS {

    /**
     * The id is the hash of the Companion's Class object, so every instance, subclasses included,
     * reports the same id; Class does not override hashCode, so the value is identity-based and
     * need not match between process runs.
     */
    override val cmsSetId = Companion::class.java.hashCode()

    /**
     * Entries without a CMSDataType rely on cmsRes's default type; the key string, not the
     * property name, names the resource, so renaming a property keeps its lookup while editing a
     * key string changes it.
     */
    val gameName = cmsRes(TG_PAGE, "game_name")
    val bet = cmsRes(TG_PAGE, "bet")
    val btnZalnoTix = cmsRes(TG_PAGE, "auto_bet")
    val btnDigging = cmsRes(TG_PAGE, "digging")
    val btnStopping = cmsRes(TG_PAGE, "stopping")
    val btnStopZalnoTix = cmsRes(TG_PAGE, "stop_auto_bet")
    val betAmount = cmsRes(TG_PAGE, "bet_amount")
    val numberOfBets = cmsRes(TG_PAGE, "number_of_bets")
    val min = cmsRes(TG_PAGE, "min")
    val max = cmsRes(TG_PAGE, "max")
    val manual = cmsRes(TG_PAGE, "manual")
    val auto = cmsRes(TG_PAGE, "auto")
    val map = cmsRes(TG_PAGE, "map")
    val firstMapName = cmsRes(TG_PAGE, "first_map_name")
    val secondMapName = cmsRes(TG_PAGE, "second_map_name")
    val upTo = cmsRes(TG_PAGE, "up_to")
    val hitRate = cmsRes(TG_PAGE, "hit_rate")
    val addMoneyBtn = cmsRes(TG_PAGE, "add_money")
    val exitBtn = cmsRes(TG_PAGE, "exit")
    val loginBtn = cmsRes(TG_PAGE, "login")
    val yesBtn = cmsRes(TG_PAGE, "yes")
    val errLogin = cmsRes(TG_PAGE, "error_login")
    val errAddMoneyPlayGame = cmsRes(TG_PAGE, "error_add_money")
    val errBetAmount = cmsRes(TG_PAGE, "error_bet_amount")
    val errCaveLocked = cmsRes(TG_PAGE, "error_cave_locked")
    val howToPlay = cmsRes(TG_PAGE, "how_to_play")
    val howToPlayWithCollections = cmsRes(TG_PAGE, "how_to_play_with_collections")
    val howToPlayWithoutCollections = cmsRes(TG_PAGE, "how_to_play_without_collections")
    val draveNor = cmsRes(TG_PAGE, "bet_history")
    val draveNorReload = cmsRes(TG_PAGE, "bet_history_reload")
    val collections = cmsRes(TG_PAGE, "collections")
    val collectionLocked = cmsRes(TG_PAGE, "collection_locked")
    val collectToUnlock = cmsRes(TG_PAGE, "collect_to_unlock")
    val soundSwitch = cmsRes(TG_PAGE, "sound")
    val musicSwitch = cmsRes(TG_PAGE, "music")
    val oneTapBetSwitch = cmsRes(TG_PAGE, "one_tap_bet")

    /**
     * From here on the data type is passed explicitly; the five frame images and the ten symbol
     * images share the page with the texts and differ only by key and type.
     */
    val gameNameImage = cmsRes(TG_PAGE, "game_name_image", CMSDataType.Image)
    val giftIconWithShadow = cmsRes(TG_PAGE, "gift_icon", CMSDataType.Image)
    val locker = cmsRes(TG_PAGE, "locker", CMSDataType.Image)
    val silverCave = cmsRes(TG_PAGE, "silver_cave", CMSDataType.Image)
    val kingCave = cmsRes(TG_PAGE, "king_cave", CMSDataType.Image)
    val undiscoveredImage = cmsRes(TG_PAGE, "undiscovered", CMSDataType.Image)
    val undiscoveredFrame = cmsRes(TG_PAGE, "undiscovered_frame", CMSDataType.Image)
    val greyFrame = cmsRes(TG_PAGE, "grey_frame", CMSDataType.Image)
    val greenFrame = cmsRes(TG_PAGE, "green_frame", CMSDataType.Image)
    val blueFrame = cmsRes(TG_PAGE, "blue_frame", CMSDataType.Image)
    val purpleFrame = cmsRes(TG_PAGE, "purple_frame", CMSDataType.Image)
    val stoneSymbol = cmsRes(TG_PAGE, "stone", CMSDataType.Image)
    val glovesSymbol = cmsRes(TG_PAGE, "gloves", CMSDataType.Image)
    val helmetSymbol = cmsRes(TG_PAGE, "helmet", CMSDataType.Image)
    val swordSymbol = cmsRes(TG_PAGE, "sword", CMSDataType.Image)
    val crystalPieceSymbol = cmsRes(TG_PAGE, "crystal_piece", CMSDataType.Image)
    val crystalSymbol = cmsRes(TG_PAGE, "crystal", CMSDataType.Image)
    val ringSymbol = cmsRes(TG_PAGE, "ring", CMSDataType.Image)
    val necklaceSymbol = cmsRes(TG_PAGE, "necklace", CMSDataType.Image)
    val crystalBallSymbol = cmsRes(TG_PAGE, "crystal_ball", CMSDataType.Image)
    val crownSymbol = cmsRes(TG_PAGE, "crown", CMSDataType.Image)
    /**
     * Font, animation, long music and short sounds each use their own CMSDataType, so moving a key
     * into another group without changing its type would request it with the wrong type.
     */
    val goldmineFont = cmsRes(TG_PAGE, "font", CMSDataType.Font)
    val spine = cmsRes(TG_PAGE, "cave_animation", CMSDataType.SpineAnimation)
    val caveBackgroundMusic1 = cmsRes(TG_PAGE, "cave_music_1", CMSDataType.LongMusic)
    val caveBackgroundMusic2 = cmsRes(TG_PAGE, "cave_music_2", CMSDataType.LongMusic)
    val soundDig = cmsRes(TG_PAGE, "dig_sound", CMSDataType.ShortSound)
    val soundWin = cmsRes(TG_PAGE, "win_sound", CMSDataType.ShortSound)

    /**
     * These implement RecommendationCMS and are looked up under RECOMMENDATION_PAGE, so a key the
     * game also uses, such as "exit", resolves to a different resource than exitBtn does.
     */
    override val recommendationExit = cmsRes(RECOMMENDATION_PAGE, "exit")
    override val recommendationUnavailableCountry = cmsRes(RECOMMENDATION_PAGE, "unavailable_country")
    override val recommendationUserBlocked = cmsRes(RECOMMENDATION_PAGE, "user_blocked")
    override val recommendationStay = cmsRes(RECOMMENDATION_PAGE, "stay")
    override val recommendationExitMessage = cmsRes(RECOMMENDATION_PAGE, "exit_message")
    override val youMayLikeTheGame = cmsRes(RECOMMENDATION_PAGE, "you_may_like")

    /**
     * Page names for every key above; the companion's class is also what cmsSetId hashes, so
     * removing or moving the companion changes that id.
     */
    companion object {
        private const val TG_PAGE = "the_goldmine"
        private const val RECOMMENDATION_PAGE = "sg_recommendation"
    }
}

/** Single shared instance of the goldmine's CMS key set. */
internal object TGCMSKey : TGCMSSet()

/*
 * Declares the game's CMS keys as properties, each built by cmsRes from a page name and a key
 * name, and all initialised in declaration order when the set is constructed. The text keys use
 * cmsRes's default data type, while the background music and the three sound effects name theirs.
 * Two page names are used: the game's own page, and the shared recommendation page whose six keys
 * fill the RecommendationCMS members. The class is open so a different recorder can be supplied,
 * and WdCMSKey is a ready-made instance built with the default CMSIdRecorder.
 */
package com.velravio.pelritix.cms

import com.velravio.component.recommendation.RecommendationCMS
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSSet
import com.velravio.seldaria.cmsRes

/**
 * The wheel-and-deal page's CMS resources: texts, sounds and music, each registered through the
 * recorder passed to CMSSet; the exit dialog reads its recommendation texts from the same set.
 */
internal open class WdCMSSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder), RecommendationCMS {

    /**
     * Companion::class resolves to WdCMSSet's companion, so every instance and subclass reports
     * the same id. It is that class object's identity hash, which stays fixed within one process
     * but is not guaranteed to match across runs.
     */
    override val cmsSetId = Companion::class.java.hashCode()

    val gameName = cmsRes(WD_PAGE, "game_name")
    val bet = cmsRes(WD_PAGE, "bet")
    val btnZalnoTix = cmsRes(WD_PAGE, "auto_spin")
    val btnSpinning = cmsRes(WD_PAGE, "spinning")
    val btnStopping = cmsRes(WD_PAGE, "stopping")
    val btnStopZalnoTix = cmsRes(WD_PAGE, "stop_auto_spin")
    val betAmount = cmsRes(WD_PAGE, "bet_amount")
    val min = cmsRes(WD_PAGE, "min")
    val max = cmsRes(WD_PAGE, "max")
    val panelLeft = cmsRes(WD_PAGE, "manual")
    val panelRight = cmsRes(WD_PAGE, "auto")
    val risk = cmsRes(WD_PAGE, "risk")
    val segments = cmsRes(WD_PAGE, "segments")
    val numberOfBets = cmsRes(WD_PAGE, "number_of_bets")
    val potentialWin = cmsRes(WD_PAGE, "potential_win")
    val chance = cmsRes(WD_PAGE, "chance")
    val winDisplay = cmsRes(WD_PAGE, "you_win")
    val helloGuest = cmsRes(WD_PAGE, "hello_guest")
    val addMoneyBtn = cmsRes(WD_PAGE, "add_money")
    val howToPlayHtml = cmsRes(WD_PAGE, "how_to_play_html")
    val otbDialogMsg = cmsRes(WD_PAGE, "one_tap_bet_message")
    val yesBtn = cmsRes(WD_PAGE, "yes")
    val noBtn = cmsRes(WD_PAGE, "no")
    val exitBtn = cmsRes(WD_PAGE, "exit")
    val loginBtn = cmsRes(WD_PAGE, "login")
    val errLogin = cmsRes(WD_PAGE, "error_login")
    val errAddMoneyPlayGame = cmsRes(WD_PAGE, "error_add_money")
    val errBetAmount = cmsRes(WD_PAGE, "error_bet_amount")
    val gifts = cmsRes(WD_PAGE, "gifts")
    val useGift = cmsRes(WD_PAGE, "use_gift")
    val soundSwitch = cmsRes(WD_PAGE, "sound")
    val musicSwitch = cmsRes(WD_PAGE, "music")
    val oneTapBetSwitch = cmsRes(WD_PAGE, "one_tap_bet")
    val draveNor = cmsRes(WD_PAGE, "bet_history")
    val howToPlay = cmsRes(WD_PAGE, "how_to_play")

    /**
     * Only the audio keys pass a data type: the background music is LongMusic and the three
     * effects are ShortSound, while every key above takes cmsRes's default.
     */
    val musicBg = cmsRes(WD_PAGE, "background_music", CMSDataType.LongMusic)
    val soundNormalSpin = cmsRes(WD_PAGE, "spin_sound", CMSDataType.ShortSound)
    val soundWin = cmsRes(WD_PAGE, "win_sound", CMSDataType.ShortSound)
    val soundLose = cmsRes(WD_PAGE, "lose_sound", CMSDataType.ShortSound)

    /**
     * These override the RecommendationCMS members and are looked up on the recommendation page
     * rather than the game page.
     */
    override val recommendationExit = cmsRes(RECOMMENDATION_PAGE, "exit")
    override val recommendationUnavailableCountry = cmsRes(RECOMMENDATION_PAGE, "unavailable_country")
    override val recommendationUserBlocked = cmsRes(RECOMMENDATION_PAGE, "user_blocked")
    override val recommendationStay = cmsRes(RECOMMENDATION_PAGE, "stay")
    override val recommendationExitMessage = cmsRes(RECOMMENDATION_PAGE, "exit_message")
    override val youMayLikeTheGame = cmsRes(RECOMMENDATION_PAGE, "you_may_like")

    companion object {
        // Every key is looked up under one of these two page names, so changing a value moves all
        // keys of that page at once.
        private const val WD_PAGE = "wheel_and_deal"
        private const val RECOMMENDATION_PAGE = "sg_recommendation"
    }
}

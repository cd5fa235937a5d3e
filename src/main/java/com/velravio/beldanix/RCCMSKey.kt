/*
 * Declares the red-card game's CMS resource keys as properties made by cmsRes under the page id
 * PAGE; images, the spine animation, music and sounds pass a CMSDataType. The chip, dialog and
 * recommendation interfaces are delegated to default implementations built from the same recorder
 * that the CMSSet superclass receives, so the set and every delegate share one recorder. RCCMSKey
 * is the instance that uses the default CMSIdRecorder.
 */
package com.velravio.beldanix

import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.component.chip.cms.DefaultChipsCMS
import com.velravio.component.dialog.DefaultDialogCMS
import com.velravio.component.dialog.DialogCMS
import com.velravio.component.recommendation.DefaultRecommendationCMS
import com.velravio.component.recommendation.RecommendationCMS
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSSet
import com.velravio.seldaria.cmsRes

/**
 * The red-card game's CMS resources (texts, images, the referee's spine animation, music and sounds),
 * with the chip strip's, the shared dialogs' and the exit dialog's sets, each made through the same
 * recorder.
 */
internal open class RCCMSSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder),
    ChipsCMS by DefaultChipsCMS.create(recorder),
    DialogCMS by DefaultDialogCMS(recorder),
    RecommendationCMS by DefaultRecommendationCMS(recorder) {

    /**
     * Hashes the RCCMSSet class object named explicitly, not the runtime class, so RCCMSKey and
     * any other subclass get the same id.
     */
    override val cmsSetId: Int = RCCMSSet::class.java.hashCode()

    val gameName = cmsRes(PAGE, "game_name")
    val red = cmsRes(PAGE, "red")
    val yellow = cmsRes(PAGE, "yellow")
    val buttonPays = cmsRes(PAGE, "button_pays")
    val pay2x = cmsRes(PAGE, "pay_2x")
    val losingCondition = cmsRes(PAGE, "losing_condition")
    val nextRound = cmsRes(PAGE, "next_round")
    val reBet = cmsRes(PAGE, "re_bet")
    val youWin = cmsRes(PAGE, "you_win")
    val youLose = cmsRes(PAGE, "you_lose")
    val howToPlay = cmsRes(PAGE, "how_to_play")
    val howToPlayHtml = cmsRes(PAGE, "how_to_play_html")
    /**
     * The property draveNor reads the "bet_history" key.
     */
    val draveNor = cmsRes(PAGE, "bet_history")
    val soundSwitch = cmsRes(PAGE, "sound")
    val musicSwitch = cmsRes(PAGE, "music")
    val errorGiftNotApplicable = cmsRes(PAGE, "error_gift_not_applicable")
    val errorPayoutOutdated = cmsRes(PAGE, "error_payout_outdated")
    val errorSomethingWentWrong = cmsRes(PAGE, "error_something_went_wrong")
    val errorSomethingWrongTryLater = cmsRes(PAGE, "error_something_wrong_try_later")
    val errorUnavailableCountry = cmsRes(PAGE, "error_unavailable_country")

    val logo = cmsRes(PAGE, "logo", CMSDataType.Image)
    val sideMenuBG = cmsRes(PAGE, "side_menu_bg", CMSDataType.Image)

    val spine = cmsRes(PAGE, "referee_animation", CMSDataType.SpineAnimation)
    val backgroundMusic = cmsRes(PAGE, "background_music", CMSDataType.LongMusic)
    val spinBackgroundMusic = cmsRes(PAGE, "spin_background_music", CMSDataType.LongMusic)
    val sfxWin = cmsRes(PAGE, "win_sound", CMSDataType.ShortSound)
    val sfxLose = cmsRes(PAGE, "lose_sound", CMSDataType.ShortSound)
    /**
     * sfxLoseMiddle reads the "lose_no_foul_sound" key, separate from sfxLose.
     */
    val sfxLoseMiddle = cmsRes(PAGE, "lose_no_foul_sound", CMSDataType.ShortSound)

    companion object {
        // Every key declared in this class uses this page, so changing it moves all of their
        // lookups.
        const val PAGE = "red_card"
    }
}

/** The shared instance of the red-card game's CMS set. */
internal object RCCMSKey : RCCMSSet()

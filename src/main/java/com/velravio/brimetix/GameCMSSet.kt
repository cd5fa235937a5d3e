/*
 * Declares the night-and-day game's CMS keys (texts, images, the scene animation, music and
 * sounds) under one page. The chip strip and dialog sets are delegated to defaults built with the
 * same recorder passed to the constructor, so every key is recorded in one place. The class is
 * open, and callers read the keys as plain properties.
 */
package com.velravio.brimetix

import com.velravio.component.chip.cms.ChipsCMS
import com.velravio.component.chip.cms.DefaultChipsCMS
import com.velravio.component.dialog.DefaultDialogCMS
import com.velravio.component.dialog.DialogCMS
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSSet
import com.velravio.seldaria.cmsRes

/**
 * Night and day's CMS resources (texts, images, the scene's spine animation, music and sounds), with
 * the chip strip's and the shared dialogs' sets, each made through the same recorder.
 */
open class GameCMSSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder),
    ChipsCMS by DefaultChipsCMS.create(recorder),
    DialogCMS by DefaultDialogCMS(recorder) {

    /**
     * The hash of the class object is the same for every instance, including subclasses, but Java
     * does not promise that it stays the same between process runs.
     */
    override val cmsSetId: Int = GameCMSSet::class.java.hashCode()

    /**
     * Entries given no CMSDataType use cmsRes's default type; the ones below name Image,
     * SpineAnimation, LongMusic or ShortSound explicitly.
     */
    val gameName = cmsRes(PAGE, "game_name")
    val day = cmsRes(PAGE, "day")
    val night = cmsRes(PAGE, "night")
    val buttonPays = cmsRes(PAGE, "button_pays")
    val pay2x = cmsRes(PAGE, "pay_2x")
    val losingCondition = cmsRes(PAGE, "losing_condition")
    val nextRound = cmsRes(PAGE, "next_round")
    val reBet = cmsRes(PAGE, "re_bet")
    val youWin = cmsRes(PAGE, "you_win")
    val youLose = cmsRes(PAGE, "you_lose")
    val howToPlay = cmsRes(PAGE, "how_to_play")
    /**
     * The property name differs from its key: it reads "bet_history", and the history dialog and
     * the side panel use it as that page's title.
     */
    val draveNor = cmsRes(PAGE, "bet_history")
    val soundSwitch = cmsRes(PAGE, "sound")
    val musicSwitch = cmsRes(PAGE, "music")
    val loginBtn = cmsRes(PAGE, "login")
    val exitBtn = cmsRes(PAGE, "exit")
    val addMoneyBtn = cmsRes(PAGE, "add_money")
    val errLogin = cmsRes(PAGE, "error_login")
    val errAddMoneyPlayGame = cmsRes(PAGE, "error_add_money")
    val msgSomethingWentWrong = cmsRes(PAGE, "something_went_wrong")

    val gameLogo = cmsRes(PAGE, "game_logo", CMSDataType.Image)
    val giftIcon = cmsRes(PAGE, "gift_icon", CMSDataType.Image)
    val sideMenuBg = cmsRes(PAGE, "side_menu_bg", CMSDataType.Image)
    val howToPlayBg = cmsRes(PAGE, "how_to_play_bg", CMSDataType.Image)

    val spine = cmsRes(PAGE, "scene_animation", CMSDataType.SpineAnimation)
    val backgroundMusic = cmsRes(PAGE, "background_music", CMSDataType.LongMusic)
    val soundSelectDayNight = cmsRes(PAGE, "select_sound", CMSDataType.ShortSound)
    val soundSpin = cmsRes(PAGE, "spin_sound", CMSDataType.ShortSound)
    val soundReBet = cmsRes(PAGE, "re_bet_sound", CMSDataType.ShortSound)
    val soundWinDay = cmsRes(PAGE, "win_day_sound", CMSDataType.ShortSound)
    val soundWinNight = cmsRes(PAGE, "win_night_sound", CMSDataType.ShortSound)
    val soundLoseDay = cmsRes(PAGE, "lose_day_sound", CMSDataType.ShortSound)
    val soundLoseNight = cmsRes(PAGE, "lose_night_sound", CMSDataType.ShortSound)
    /**
     * Each outcome and side has its own sound key, with a separate one for the dawn loss.
     */
    val soundLoseDawn = cmsRes(PAGE, "lose_dawn_sound", CMSDataType.ShortSound)

    companion object {
        // Every key above is looked up under this page, so changing it moves all of them together.
        const val PAGE = "night_n_day"
    }
}

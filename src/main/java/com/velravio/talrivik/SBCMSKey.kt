/*
 * Declares speedy bingo's CMS resources as properties of one CMSSet. Each is registered under the
 * "speedy_bingo" page with a key and, for non-text assets, a CMSDataType. The dialog and
 * recommendation CMS interfaces are delegated to default implementations built on the same
 * recorder passed to the set, so all of them record through one recorder. SBCMSKey is the single
 * shared instance, and the class is open so further sets can extend it.
 */
package com.velravio.talrivik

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
 * Speedy bingo's CMS resources (texts, images, spine animations, music and sounds), with the shared
 * dialogs' and the exit dialog's sets, each made through the same recorder.
 */
internal open class RCCMSSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder),
    DialogCMS by DefaultDialogCMS(recorder),
    RecommendationCMS by DefaultRecommendationCMS(recorder) {

    /**
     * Taken from the hash code of this class's Java Class object, so every instance, subclasses
     * included, reports the same id. That id is an identity hash, not a fixed value across process
     * runs.
     */
    override val cmsSetId: Int = RCCMSSet::class.java.hashCode()

    /**
     * No data type is passed for these, so each uses cmsRes's default type.
     */
    val autoSpin = cmsRes(PAGE, "auto_spin")
    val autoSpinBtn = cmsRes(PAGE, "auto_spin_button")
    val autoSpinDescription = cmsRes(PAGE, "auto_spin_description")
    val autoSpinExtraBallConfirmation = cmsRes(PAGE, "auto_spin_extra_ball_confirmation")
    val autoSpinRounds = cmsRes(PAGE, "auto_spin_rounds")
    val balance = cmsRes(PAGE, "balance")
    val bet = cmsRes(PAGE, "bet")
    val errorSomethingWentWrong = cmsRes(PAGE, "error_something_went_wrong")
    val extraBall = cmsRes(PAGE, "extra_ball")
    val giftRule0 = cmsRes(PAGE, "gift_rule_0")
    val giftRule1 = cmsRes(PAGE, "gift_rule_1")
    val giftRuleTitle = cmsRes(PAGE, "gift_rule_title")
    val howToPlay = cmsRes(PAGE, "how_to_play")
    val notAvailableWithGift = cmsRes(PAGE, "not_available_with_gift")
    val sidePanelHelloGuest = cmsRes(PAGE, "side_panel_hello_guest")
    val totalPlay = cmsRes(PAGE, "total_play")
    val won = cmsRes(PAGE, "won")
    val editCard = cmsRes(PAGE, "edit_card")
    val turbo = cmsRes(PAGE, "turbo")
    val min = cmsRes(PAGE, "min")
    val max = cmsRes(PAGE, "max")
    val sound = cmsRes(PAGE, "sound")
    val music = cmsRes(PAGE, "music")
    /**
     * The property name and key differ: this resource is looked up as "bet_history".
     */
    val draveNor = cmsRes(PAGE, "bet_history")
    val howToPlayTitle = cmsRes(PAGE, "how_to_play_title")

    /**
     * Images, spine animations, music and sounds pass their CMSDataType explicitly so each is
     * loaded as that kind.
     */
    val logo = cmsRes(PAGE, "logo", CMSDataType.Image)
    val sideMenuBG = cmsRes(PAGE, "side_menu_bg", CMSDataType.Image)
    val ballHole = cmsRes(PAGE, "ball_hole", CMSDataType.Image)
    val normalBall = cmsRes(PAGE, "normal_ball", CMSDataType.Image)
    val poolExtraBall = cmsRes(PAGE, "pool_extra_ball", CMSDataType.Image)
    val editCardBg = cmsRes(PAGE, "edit_card_bg", CMSDataType.Image)
    val slotBgLeft = cmsRes(PAGE, "slot_bg_left", CMSDataType.Image)
    val slotBgMid = cmsRes(PAGE, "slot_bg_mid", CMSDataType.Image)
    val slotBgRight = cmsRes(PAGE, "slot_bg_right", CMSDataType.Image)

    val scoreResultRingSpine = cmsRes(PAGE, "score_result_ring", CMSDataType.SpineAnimation)
    val winLineSpine = cmsRes(PAGE, "win_line", CMSDataType.SpineAnimation)

    /**
     * The background track is LongMusic, while each effect below is a ShortSound.
     */
    val musicBgMp3 = cmsRes(PAGE, "music_bg", CMSDataType.LongMusic)
    val sfxExtraBallNoPrizeMp3 = cmsRes(PAGE, "sfx_extra_ball_no_prize", CMSDataType.ShortSound)
    val sfxExtraBallWinPrizeMp3 = cmsRes(PAGE, "sfx_extra_ball_win_prize", CMSDataType.ShortSound)
    val sfxInitDrawBallNoPrizeMp3 = cmsRes(PAGE, "sfx_init_draw_ball_no_prize", CMSDataType.ShortSound)
    val sfxInitDrawBallWinPrizeMp3 = cmsRes(PAGE, "sfx_init_draw_ball_win_prize", CMSDataType.ShortSound)
    val sfxProvideExtraBallNotificationMp3 = cmsRes(PAGE, "sfx_provide_extra_ball_notification", CMSDataType.ShortSound)
    val sfxShowExtraBallSingleMp3 = cmsRes(PAGE, "sfx_show_extra_ball_single", CMSDataType.ShortSound)

    /**
     * Every cmsRes call above uses this one page key, so changing it moves all of the set's
     * resources to another page.
     */
    companion object {
        const val PAGE = "speedy_bingo"
    }
}

/** The shared instance of speedy bingo's CMS set. */
internal object SBCMSKey : RCCMSSet()

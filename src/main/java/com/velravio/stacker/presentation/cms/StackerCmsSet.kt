/*
 * Declares the stacker game's content-system resources: text strings, images, sounds, a spine
 * animation and a font, all under one page key. Each property is built by cmsRes from that page
 * key, a content key and, in most cases, a CMSDataType. The recorder passed to the constructor
 * goes unchanged to CMSSet. The class is open, so subclasses can add to the set.
 */
package com.velravio.stacker.presentation.cms

import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSSet
import com.velravio.seldaria.cmsRes

/**
 * Unless a caller passes a recorder, each instance gets its own new CMSIdRecorder.
 */
open class StackerCmsSet(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder) {
    /**
     * The id is the hash code of the companion's Class object, which is the identity hash from
     * Object, so it holds for one process run but may differ between runs. Subclasses that do not
     * override it share this id, because Companion here always names StackerCmsSet's companion.
     */
    override val cmsSetId = Companion::class.java.hashCode()
    /**
     * The spine animation is the only resource in the set declared as SpineAnimation.
     */
    val spine = cmsRes(STACKER_PAGE, "android_spine", CMSDataType.SpineAnimation)
    /**
     * This key, the next one and the free game popup texts below call cmsRes without a data type,
     * so they take whatever type cmsRes uses when none is given.
     */
    val genericNetworkErrorMessage = cmsRes(STACKER_PAGE, "generic_network_error_message")
    val tryAgainLater = cmsRes(STACKER_PAGE, "try_again_later")

    val soundOffImage = cmsRes(STACKER_PAGE, "sound_off_image", CMSDataType.Image)
    val soundOnImage = cmsRes(STACKER_PAGE, "sound_on_image", CMSDataType.Image)
    val howToPlayImage = cmsRes(STACKER_PAGE, "how_to_play_image", CMSDataType.Image)

    val bronzeChip = cmsRes(STACKER_PAGE, "bronze_chip", CMSDataType.Image)
    val silverChip = cmsRes(STACKER_PAGE, "silver_chip", CMSDataType.Image)
    val goldChip = cmsRes(STACKER_PAGE, "gold_chip", CMSDataType.Image)
    val diamondChip = cmsRes(STACKER_PAGE, "diamond_chip", CMSDataType.Image)

    val stackerLockedText = cmsRes(STACKER_PAGE, "stacker_locked", CMSDataType.String)
    val youWonBonusCoins = cmsRes(STACKER_PAGE, "you_won_bonus_coins", CMSDataType.String)

    val dialogBackgroundImage = cmsRes(STACKER_PAGE, "dialog_background_image", CMSDataType.Image)
    val sessionExpiredImage = cmsRes(STACKER_PAGE, "session_expired_image", CMSDataType.Image)
    val sessionExpiredText = cmsRes(STACKER_PAGE, "session_expired", CMSDataType.String)
    /**
     * Property names and content keys do not always match; for example, returnToLobbyText reads
     * "back_to_lobby" and rewardClaimedText reads "reward_won_text". Renaming a property leaves
     * its key unchanged, and the key must match the entry in the content system.
     */
    val returnToLobbyText = cmsRes(STACKER_PAGE, "back_to_lobby", CMSDataType.String)
    val returnToGameText = cmsRes(STACKER_PAGE, "return_to_game", CMSDataType.String)

    val toUnlockGameText = cmsRes(STACKER_PAGE, "to_unlock_game", CMSDataType.String)
    val chanceToWin = cmsRes(STACKER_PAGE, "chance_to_win", CMSDataType.String)
    val placeXMoreBets = cmsRes(STACKER_PAGE, "place_n_more_bets", CMSDataType.String)
    /**
     * The two mission condition texts are chosen by key: this one reads the "both" variant and the
     * next reads the games-only variant.
     */
    val eligibleGamesWithStakeText = cmsRes(STACKER_PAGE, "mission_conditions_both", CMSDataType.String)
    val eligibleGamesText = cmsRes(STACKER_PAGE, "mission_conditions_games_only", CMSDataType.String)
    val stakeAtText = cmsRes(STACKER_PAGE, "stake_count_mission_title", CMSDataType.String)

    val allRewardsClaimedImage = cmsRes(STACKER_PAGE, "rewards_claimed_image", CMSDataType.Image)
    val allRewardsClaimedText = cmsRes(STACKER_PAGE, "all_rewards_claimed", CMSDataType.String)
    val moreRewardsComing = cmsRes(STACKER_PAGE, "more_rewards_coming_soon", CMSDataType.String)
    val rewardClaimedText = cmsRes(STACKER_PAGE, "reward_won_text", CMSDataType.String)
    val rewardStarsImage = cmsRes(STACKER_PAGE, "stars_image", CMSDataType.Image)
    val gameOverText = cmsRes(STACKER_PAGE, "game_over", CMSDataType.String)
    val betterLuckText = cmsRes(STACKER_PAGE, "better_luck_next_time", CMSDataType.String)

    val howToPlayTitle = cmsRes(STACKER_PAGE, "how_to_play_title", CMSDataType.String)
    val howToPlaySubtitle = cmsRes(STACKER_PAGE, "how_to_play_subtitle", CMSDataType.String)

    /**
     * Step text keys put an underscore before the number ("step_1"), while step image keys do not
     * ("step1"), so each key must be kept exactly as written.
     */
    val howToPlayStepOneText = cmsRes(STACKER_PAGE, "how_to_play_step_1_text", CMSDataType.String)
    val howToPlayStepOneImage = cmsRes(STACKER_PAGE, "how_to_play_step1_image", CMSDataType.Image)

    val howToPlayStepTwoText = cmsRes(STACKER_PAGE, "how_to_play_step_2_text", CMSDataType.String)
    val howToPlayStepTwoImage = cmsRes(STACKER_PAGE, "how_to_play_step2_image", CMSDataType.Image)

    val howToPlayStepThreeText = cmsRes(STACKER_PAGE, "how_to_play_step_3_text", CMSDataType.String)
    val howToPlayStepThreeImage = cmsRes(STACKER_PAGE, "how_to_play_step3_image", CMSDataType.Image)

    val howToPlayStepFourText = cmsRes(STACKER_PAGE, "how_to_play_step_4_text", CMSDataType.String)
    val howToPlayStepFourImage = cmsRes(STACKER_PAGE, "how_to_play_step4_image", CMSDataType.Image)

    /**
     * This reads the bare key "step", which is separate from the four numbered step entries.
     */
    val howToPlayStep = cmsRes(STACKER_PAGE, "step", CMSDataType.String)

    /**
     * The nine effects that follow are ShortSound, and only the background music is declared as
     * LongMusic.
     */
    val gameWinSound = cmsRes(STACKER_PAGE, "game_win_sound", CMSDataType.ShortSound)
    val gameOverSound = cmsRes(STACKER_PAGE, "game_over_sound", CMSDataType.ShortSound)
    val prizeAddedSound = cmsRes(STACKER_PAGE, "prize_added_sound", CMSDataType.ShortSound)
    val perfectStackSound = cmsRes(STACKER_PAGE, "perfect_stack_sound", CMSDataType.ShortSound)
    val partialStackSound = cmsRes(STACKER_PAGE, "partial_stack_sound", CMSDataType.ShortSound)
    val startClickSound = cmsRes(STACKER_PAGE, "start_click_sound", CMSDataType.ShortSound)
    val stackClickSound = cmsRes(STACKER_PAGE, "stack_click_sound", CMSDataType.ShortSound)
    val movingStackSound = cmsRes(STACKER_PAGE, "moving_stack_sound", CMSDataType.ShortSound)
    val failStackSound = cmsRes(STACKER_PAGE, "fail_stack_sound", CMSDataType.ShortSound)
    val backgroundMusic = cmsRes(STACKER_PAGE, "background_music", CMSDataType.LongMusic)

    val freeGamePopupTitle = cmsRes(STACKER_PAGE, "free_game_popup_title")
    val freeGamePopupSubtitle = cmsRes(STACKER_PAGE, "free_game_popup_subtitle")
    val freeGamePopupContent = cmsRes(STACKER_PAGE, "free_game_popup_content")
    val playNowText = cmsRes(STACKER_PAGE, "play_now_text")
    val freeGameSparkImage = cmsRes(STACKER_PAGE, "free_game_spark_image", CMSDataType.Image)


    /**
     * This is the only Font resource in the set.
     */
    val stackerFont = cmsRes(STACKER_PAGE, "stacker_font", CMSDataType.Font)

    companion object {
        // Every cmsRes call in this class uses this page key, so changing it moves all lookups
        // together.
        private const val STACKER_PAGE = "sg_stacker_game"
    }
}

/*
 * Lists the campaign screen texts as enum entries, each pairing a CMS key with English default
 * text, and resolves them through CMSUpdate.findValue. Reading an entry's localized property
 * builds the lookup string from the model's key and page joined by a colon, and passes the model's
 * default and hashmap along with it. Nothing is cached, so each read calls CMSUpdate again.
 * Several texts come as singular and plural pairs, or as lower-case and capitalised words. Callers
 * such as CMSCampaignCustom pick between them, and that file also rebuilds some of these same keys
 * with filled-in placeholder maps.
 */
package com.velravio.compose.campaign

import com.velravio.cms.utils.CMSUpdate

/**
 * Every key in this enum is its entry name in lower case, and every entry passes CAMPAIGN first.
 * CMSCampaignCustom types some of these keys as literals, so renaming a key here without changing
 * the matching literal there leaves the two looking up different strings. Entries pass only three
 * arguments, so the hashmap read by localized is whatever CMSModel holds when none is given.
 */
enum class CMSCampaign(val cms: CMSModel) {
    /**
     * This is the plural form, and X_FREE_BET_GIFT further down is the singular.
     * CMSCampaignCustom.freeBetGift chooses between the two keys by whether the count is exactly
     * 1. Text in braces such as {giftCount} is matched by map keys written with the same braces.
     */
    X_FREE_BET_GIFTS(CMSModel(CAMPAIGN, "x_free_bet_gifts", "{giftCount} Free Bet Gifts")),
    AVAILABLE_TO_COLLECT(
        CMSModel(
            CAMPAIGN,
            "available_to_collect",
            "available to collect"
        )
    ),
    COLLECT_TEXT(CMSModel(CAMPAIGN, "collect_text", "Collect")),
    USE_ALL_X_GIFTS_TO_COMPLETE(
        CMSModel(
            CAMPAIGN,
            "use_all_x_gifts_to_complete",
            "Use all {giftCount} gifts to complete"
        )
    ),
    LEVEL_X(CMSModel(CAMPAIGN, "level_x", "Level {level}")),
    PAUSED(CMSModel(CAMPAIGN, "paused", "Paused")),
    /**
     * CMSCampaignCustom.campaignEndsIn uses this key for day, hour and week units. It fills
     * {timeUnit} with the localized DAY/DAYS, HOUR/HOURS or WEEK/WEEKS word, e.g. "Ends in 3
     * days".
     */
    ENDS_IN_X_TIME_UNITS(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_time_units",
            "Ends in {timeRemaining} {timeUnit}"
        )
    ),
    X_GIFTS_COLLECTED(CMSModel(CAMPAIGN, "x_gifts_collected", "{giftCount} Gifts collected")),
    /**
     * This text has two counters, so a matching map needs both {userGiftCount} and
     * {tierGiftCount}. X_GIFTS_USED and X_GIFT_USED use the same pair of placeholders without the
     * expired note.
     */
    X_GIFTS_USED_OR_EXPIRED(
        CMSModel(
            CAMPAIGN,
            "x_gifts_used_or_expired",
            "{userGiftCount}/{tierGiftCount} Gifts used (or expired)"
        )
    ),
    TIER_LEVEL_X(CMSModel(CAMPAIGN, "tier_level_x", "Tier Level {level}")),
    X_BETS_PLACED(
        CMSModel(
            CAMPAIGN,
            "x_bets_placed",
            "{userBetsCount}/{tierBetsCount} Bets placed"
        )
    ),
    PLACE_X_MORE_BETS_TO_WIN_GIFT(
        CMSModel(
            CAMPAIGN,
            "place_x_more_bets_to_win_gift",
            "Place {betCount} more bets to win gift"
        )
    ),
    PLACE_X_BETS_TO_WIN_GIFT(
        CMSModel(
            CAMPAIGN,
            "place_x_bets_to_win_gift",
            "Place {betCount} bets to win gifts"
        )
    ),
    CAMPAIGN_AVAILABLE_IN_GAMES_NOTE(
        CMSModel(
            CAMPAIGN,
            "campaign_available_in_games_note",
            "Campaign available in Sporty Hero, Spin da' Bottle, Red Black, Rush, Pocket Rockets, Even Odd, Spin Match, Fruit Hunt & SoldeVo"
        )
    ),
    /**
     * These are lower-case count nouns for use inside a sentence, with separate singular and
     * plural keys; the _CAPITAL entries below hold the same words capitalised.
     */
    BET_TEXT(CMSModel(CAMPAIGN, "bet_text", "bet")),
    BETS_TEXT(CMSModel(CAMPAIGN, "bets_text", "bets")),
    GIFT_TEXT(CMSModel(CAMPAIGN, "gift_text", "gift")),
    GIFTS_TEXT(CMSModel(CAMPAIGN, "gifts_text", "gifts")),

    BET_TEXT_CAPITAL(CMSModel(CAMPAIGN, "bet_text_capital", "Bet")),
    BETS_TEXT_CAPITAL(CMSModel(CAMPAIGN, "bets_text_capital", "Bets")),
    GIFT_TEXT_CAPITAL(CMSModel(CAMPAIGN, "gift_text_capital", "Gift")),
    GIFTS_TEXT_CAPITAL(CMSModel(CAMPAIGN, "gifts_text_capital", "Gifts")),

    /**
     * CMSCampaignCustom.campaignEndedDialogMessage builds its own model with this same key, a copy
     * of this default and a {campaignName} map, so a change here has to be made there too.
     */
    CAMPAIGN_ENDED_DIALOG_MESSAGE(
        CMSModel(
            CAMPAIGN,
            "campaign_ended_dialog_message",
            "{campaignName} campaign has ended. Stay tuned for upcoming exciting campaigns."
        )
    ),
    CAMPAIGN_ENDED_TOAST_MESSAGE(
        CMSModel(
            CAMPAIGN,
            "campaign_ended_toast_message",
            "{campaignName} campaign has ended."
        )
    ),
    X_FREE_BET_GIFT(CMSModel(CAMPAIGN, "x_free_bet_gift", "{giftCount} Free Bet Gift")),
    /**
     * This entry and HURRAY_FREE_BET_GIFTS_COLLECTED differ only in the final word, so the caller
     * chooses between them by count.
     */
    HURRAY_FREE_BET_GIFT_COLLECTED(
        CMSModel(
            CAMPAIGN,
            "hurray_free_bet_gift_collected",
            "Hurray! You have collected {giftCount} Free Bet Gift."
        )
    ),
    HURRAY_FREE_BET_GIFTS_COLLECTED(
        CMSModel(
            CAMPAIGN,
            "hurray_free_bet_gifts_collected",
            "Hurray! You have collected {giftCount} Free Bet Gifts."
        )
    ),
    X_GIFT_COLLECTED(CMSModel(CAMPAIGN, "x_gift_collected", "{giftCount} Gift collected")),

    /**
     * These are the singular counterparts of PLACE_X_MORE_BETS_TO_WIN_GIFT and
     * PLACE_X_BETS_TO_WIN_GIFT, keyed with bet instead of bets.
     */
    PLACE_X_MORE_BET_TO_WIN_GIFT(
        CMSModel(
            CAMPAIGN,
            "place_x_more_bet_to_win_gift",
            "Place {betCount} more bet to win gift"
        )
    ),
    PLACE_X_BET_TO_WIN_GIFT(
        CMSModel(
            CAMPAIGN,
            "place_x_bet_to_win_gift",
            "Place {betCount} bet to win gifts"
        )
    ),
    USE_PENDING_X_GIFT_TO_COMPLETE(
        CMSModel(
            CAMPAIGN,
            "use_pending_x_gift_to_complete",
            "Use pending {giftCount} gift to complete"
        )
    ),
    GIFT_COLLECTING_ERROR(
        CMSModel(
            CAMPAIGN,
            "gift_collecting_error",
            "Something went wrong. Please try collecting again."
        )
    ),

    AND_PROCEED_TO(CMSModel(CAMPAIGN, "and_proceed_to", "and proceed to")),
    TRY_AGAIN(CMSModel(CAMPAIGN, "try_again", "Try Again")),

    PLEASE_TRY_AGAIN(CMSModel(CAMPAIGN, "please_try_again", "Please try again.")),

    SOMETHING_WENT_WRONG(CMSModel(CAMPAIGN, "something_went_wrong", "Something went wrong.")),
    COLLECT_GIFT_TEXT(CMSModel(CAMPAIGN, "collect_gift_text", "Collect Gift")),
    PLAY_AND_WIN(CMSModel(CAMPAIGN, "play_and_win", "Play & Win")),
    TIER(CMSModel(CAMPAIGN, "tier", "TIER")),
    COMPLETE_MISSION(CMSModel(CAMPAIGN, "complete_mission", "Complete Mission")),
    USE_ALL_GIFTS(CMSModel(CAMPAIGN, "use_all_gifts", "Use all gifts")),
    HURRAY_MESSAGE(CMSModel(CAMPAIGN, "hurray_message", "Hurray! You've collected")),
    COLLECT_GIFTS_TEXT(CMSModel(CAMPAIGN, "collect_gifts_text", "Collect Gifts")),
    X_GIFTS_USED(
        CMSModel(
            CAMPAIGN,
            "x_gifts_used",
            "{userGiftCount}/{tierGiftCount} gifts used"
        )
    ),
    OR_EXPIRED(CMSModel(CAMPAIGN, "or_expired", "(or expired)")),
    /**
     * CMSCampaignCustom.unlockTier fills {currentTierLevel} from its prevTier argument and
     * {nextTierLevel} from its nextTier argument.
     */
    USE_ALL_TIER_GIFTS_TO_UNLOCK_TIER_X(
        CMSModel(
            CAMPAIGN,
            "use_all_tier_gifts_to_unlock_tier_x",
            "Use all TIER {currentTierLevel} gifts to unlock TIER {nextTierLevel}"
        )
    ),
    BET_PLACED(CMSModel(CAMPAIGN, "bet_placed", "{betCount} bet placed")),
    BETS_PLACED(CMSModel(CAMPAIGN, "bets_placed", "{betCount} bets placed")),

    /**
     * CMSCampaignCustom.freeBetGiftWon picks this key for a count of exactly 1 and
     * X_FREE_BET_GIFTS_WON for every other count.
     */
    X_FREE_BET_GIFT_WON(
        CMSModel(
            CAMPAIGN,
            "x_free_bet_gift_won",
            "{giftCount} Free Bet Gift won"
        )
    ),
    X_FREE_BET_GIFTS_WON(
        CMSModel(
            CAMPAIGN,
            "x_free_bet_gifts_won",
            "{giftCount} Free Bet Gifts won"
        )
    ),
    /**
     * CMSCampaignCustom.completeTier fills {prevTier} and {nextTier}; for tiers 2 and 3 the
     * default reads "Complete Tier 2 to unlock Tier 3".
     */
    COMPLETE_TIER_X_TO_UNLOCK_TIER_Y(
        CMSModel(
            CAMPAIGN,
            "complete_tier_x_to_unlock_tier_y",
            "Complete Tier {prevTier} to unlock Tier {nextTier}"
        )
    ),
    CAMPAIGN_COMPLETED_TOAST_MESSAGE(
        CMSModel(
            CAMPAIGN,
            "campaign_completed_toast_message",
            "Congratulations! Campaign completed."
        )
    ),

    /**
     * These per-unit countdown texts each take a single {time} placeholder. For minutes,
     * campaignEndsIn builds its own models with the ends_in_x_minute and ends_in_x_minutes keys
     * instead of reading these entries.
     */
    ENDS_IN_X_DAYS(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_days",
            "Ends in {time} days"
        )
    ),

    ENDS_IN_X_DAY(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_day",
            "Ends in {time} day"
        )
    ),

    ENDS_IN_X_HOURS(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_hours",
            "Ends in {time} hours"
        )
    ),

    ENDS_IN_X_HOUR(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_hour",
            "Ends in {time} hour"
        )
    ),

    ENDS_IN_X_MINUTES(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_minutes",
            "Ends in {time} minutes"
        )
    ),

    ENDS_IN_X_MINUTE(
        CMSModel(
            CAMPAIGN,
            "ends_in_x_minute",
            "Ends in {time} minute"
        )
    ),
    BET_COUNT_TITLE(
        CMSModel(
            CAMPAIGN,
            "bet_count_title",
            "{currentBetCount}/{totalBetCount} bets placed"
        )
    ),
    /**
     * This text takes three placeholders: {currency} ahead of the current and total stake amounts.
     */
    STAKE_AMOUNT_TITLE(
        CMSModel(
            CAMPAIGN,
            "stake_amount_title",
            "{currency} {currentStakeAmount}/{totalStakeAmount} stake placed"
        )
    ),
    BET_WIN_CUMULATIVE_TITLE(
        CMSModel(
            CAMPAIGN,
            "bet_win_cumulative_title",
            "{currentBetCount}/{totalBetCount} bets won"
        )
    ),
    /**
     * STREAK_BET_COUNT_TITLE and STREAK_STAKE_AMOUNT_TITLE share the same default text but have
     * separate keys, so each one resolves on its own.
     */
    STREAK_BET_COUNT_TITLE(
        CMSModel(
            CAMPAIGN,
            "streak_bet_count_title",
            "{currentStreakCount}/{totalStreakCount} {streakUnit} completed"
        )
    ),
    STREAK_STAKE_AMOUNT_TITLE(
        CMSModel(
            CAMPAIGN,
            "streak_stake_amount_title",
            "{currentStreakCount}/{totalStreakCount} {streakUnit} completed"
        )
    ),
    BET_WIN_CONSECUTIVE_TITLE(
        CMSModel(
            CAMPAIGN,
            "bet_win_consecutive_title",
            "{currentBetCount}/{totalBetCount} bets won in a row"
        )
    ),
    MIN_STAKE_AMOUNT_LABEL(
        CMSModel(
            CAMPAIGN,
            "min_stake_amount_label",
            "Minimum stake per bet"
        )
    ),

    GAME_LABEL(
        CMSModel(
            CAMPAIGN,
            "game_label",
            "Eligible game"
        )
    ),

    GAME_SET_LABEL(
        CMSModel(
            CAMPAIGN,
            "game_set_label",
            "Eligible games"
        )
    ),

    TIME_RANGE_LABEL(
        CMSModel(
            CAMPAIGN,
            "time_range_label",
            "Eligible time duration"
        )
    ),

    TOTAL_BET_COUNT_LABEL(
        CMSModel(
            CAMPAIGN,
            "total_bet_count_label",
            "Number of bets"
        )
    ),

    TOTAL_STAKE_AMOUNT_LABEL(
        CMSModel(
            CAMPAIGN,
            "total_stake_amount_label",
            "Stake amount"
        )
    ),

    FREQUENCY_LABEL(
        CMSModel(
            CAMPAIGN,
            "frequency_label",
            "Completion frequency"
        )
    ),

    MISSION(
        CMSModel(
            CAMPAIGN,
            "mission",
            "MISSION"
        )
    ),

    SHOW_DETAILS(
        CMSModel(
            CAMPAIGN,
            "show_details",
            "Show Details"
        )
    ),

    HIDE_DETAILS(
        CMSModel(
            CAMPAIGN,
            "hide_details",
            "Hide Details"
        )
    ),

    VIEW_MORE(
        CMSModel(
            CAMPAIGN,
            "view_more",
            "view more"
        )
    ),

    VIEW_LESS(
        CMSModel(
            CAMPAIGN,
            "view_less",
            "view less"
        )
    ),

    /**
     * This is the singular of X_GIFTS_USED, but CMSCampaignCustom.giftsUsed always takes the
     * plural key whatever the counts.
     */
    X_GIFT_USED(
        CMSModel(
            CAMPAIGN,
            "x_gift_used",
            "{userGiftCount}/{tierGiftCount} gift used"
        )
    ),

    /**
     * These are frequency words, kept apart from the DAY/DAYS style unit nouns further down.
     */
    DAILY(
        CMSModel(
            CAMPAIGN,
            "daily",
            "Daily"
        )
    ),

    HOURLY(
        CMSModel(
            CAMPAIGN,
            "hourly",
            "Hourly"
        )
    ),

    WEEKLY(
        CMSModel(
            CAMPAIGN,
            "weekly",
            "Weekly"
        )
    ),

    /**
     * campaignEndsIn picks these plural unit nouns whenever the time string is anything other than
     * "1".
     */
    DAYS(
        CMSModel(
            CAMPAIGN,
            "days",
            "days"
        )
    ),

    HOURS(
        CMSModel(
            CAMPAIGN,
            "hours",
            "hours"
        )
    ),

    WEEKS(
        CMSModel(
            CAMPAIGN,
            "weeks",
            "weeks"
        )
    ),

    CRASH_GAMES_DISCLAIMER(
        CMSModel(
            CAMPAIGN,
            "crash_games_disclaimer",
            "Users exiting a crash game before cashing out, would be considered as a loss."
        )
    ),

    /**
     * CMSCampaignCustom.numberOfBets fills {timeUnit} with its argument. It falls back to
     * TOTAL_BET_COUNT_LABEL when that argument is null or empty.
     */
    NUMBER_OF_BETS_PER_TIME_UNIT(
        CMSModel(
            CAMPAIGN,
            "number_of_bets_per_time_unit",
            "Number of bets per {timeUnit}"
        )
    ),

    /**
     * campaignEndsIn chooses these singular unit nouns only when the time string equals "1"
     * exactly.
     */
    DAY(
        CMSModel(
            CAMPAIGN,
            "day",
            "day"
        )
    ),

    HOUR(
        CMSModel(
            CAMPAIGN,
            "hour",
            "hour"
        )
    ),

    WEEK(
        CMSModel(
            CAMPAIGN,
            "week",
            "week"
        )
    );

    /**
     * Without this JvmName the property's getter would also compile to getLocalized(), which
     * clashes on the JVM with the function below. Java callers see the getter as localizedValue().
     */
    @get:JvmName("localizedValue")
    val localized: String
        get() = CMSUpdate.findValue("${cms.key}:${cms.page}", cms.default, cms.hashmap)

    /**
     * This gives the same result as localized, through an explicit method, and each call runs the
     * lookup again.
     */
    fun getLocalized(): String = localized
}

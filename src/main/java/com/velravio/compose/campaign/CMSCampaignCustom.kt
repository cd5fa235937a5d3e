/*
 * Builds campaign texts whose keys or placeholder values are known only at call time. Each public
 * function picks a key, writes an English default with the values already filled in, and puts the
 * same values in a map keyed by the braced placeholder names. getLocalized and getLocalizedHTML
 * then pass the key through processKeyString, append ":" and the page, and hand the result, the
 * default and the map to CMSUpdate. Some functions also read plain CMSCampaign entries, such as
 * the unit words, and slot them into their own models.
 */
package com.velravio.compose.campaign

import com.velravio.cms.utils.CMSUpdate
import com.velravio.compose.lobbyv2.utils.Constants

object CMSCampaignCustom {

    /**
     * This will remove all special characters, replace spaces with '_' and lowercase the result
     * */
    private fun getCMSKey(value: String): String {
        return try {
            value.replace("[^a-zA-Z0-9\\s]".toRegex(), "").replace(" ", "_").lowercase()
        } catch (e: Exception) {
            Constants.EMPTY_STRING
        }
    }

    /**
     * This differs from CMSCampaign.localized only in running the key through processKeyString
     * before joining it with the page.
     */
    fun getLocalized(cms: CMSModel): String {
        return CMSUpdate.findValue("${processKeyString(cms.key)}:${cms.page}", cms.default, cms.hashmap)
    }

    /**
     * It builds the same lookup string as getLocalized but resolves it through
     * CMSUpdate.findValueIgnoreHTML instead of findValue.
     */
    fun getLocalizedHTML(cms: CMSModel): String {
        return CMSUpdate.findValueIgnoreHTML("${processKeyString(cms.key)}:${cms.page}", cms.default, cms.hashmap)
    }

    /**
     * It splits the key on Constants.SPACE, drops empty pieces and joins the rest with
     * Constants.UNDERSCORE. A key without Constants.SPACE comes back unchanged, since split then
     * yields a single piece. An empty key is returned at once, and any exception returns the input
     * as is.
     */
    private fun processKeyString(value: String): String {
        try {
            var key = value
            if (key.isEmpty()) {
                return key
            }
            val stringBuilder = StringBuilder()
            val parts = key.split(Constants.SPACE).toTypedArray()
            if (parts.isNotEmpty()) {
                for (i in parts.indices) {
                    if (parts[i].isNotEmpty()) {
                        stringBuilder.append(parts[i])
                        // The separator is added whenever the piece is not at the last index, even
                        // if all later pieces are empty. So a key ending in Constants.SPACE keeps
                        // a trailing Constants.UNDERSCORE.
                        if (i != parts.size - 1) {
                            stringBuilder.append(Constants.UNDERSCORE)
                        }
                    }
                }
                key = stringBuilder.toString()
            }
            return key
        } catch (e: java.lang.Exception) {
            return value
        }
    }

    /**
     * For example, "Summer" gives the default "Summer campaign has ended. Stay tuned for upcoming
     * exciting campaigns.", and the map carries the name for the {campaignName} placeholder.
     */
    fun campaignEndedDialogMessage(campaignName: String): String {
        val default = campaignName + " campaign has ended. Stay tuned for upcoming exciting campaigns."
        val map = hashMapOf("{campaignName}" to campaignName)
        val cms = CMSModel(CAMPAIGN, "campaign_ended_dialog_message", default, map)
        return getLocalized(cms)
    }

    /**
     * timeUnit must be exactly "DAY", "HOUR", "WEEK" or "MINUTE". For example, ("1", "DAY") yields
     * the ends_in_x_time_units model with {timeUnit} set to CMSCampaign.DAY.localized.
     */
    fun campaignEndsIn(time: String, timeUnit: String): String {
        var customTimeUnit = ""
        // The singular is chosen only for the exact string "1", so "01" gets the plural word. An
        // unknown or lower-case unit matches no branch and leaves customTimeUnit empty, making the
        // default "Ends in 5 " with a trailing space.
        if (time.contentEquals("1")) {
            when (timeUnit) {
                "DAY" -> customTimeUnit = CMSCampaign.DAY.localized
                "HOUR" -> customTimeUnit =
                    CMSCampaign.HOUR.localized
                "WEEK" -> customTimeUnit =
                    CMSCampaign.WEEK.localized
            }
        } else {
            when (timeUnit) {
                "DAY" -> customTimeUnit =
                    CMSCampaign.DAYS.localized
                "HOUR" -> customTimeUnit =
                    CMSCampaign.HOURS.localized
                "WEEK" -> customTimeUnit =
                    CMSCampaign.WEEKS.localized
            }
        }

        // Minutes skip customTimeUnit, which stays empty for MINUTE, and use their own singular
        // and plural keys. ("5", "MINUTE") gives the default "Ends in 5 minutes".
        return if (timeUnit == "MINUTE") {
            if (time == "1") {
                val default = "Ends in $time minute"
                val cms = CMSModel(CAMPAIGN, "ends_in_x_minute", default, hashMapOf("{time}" to time))
                getLocalized(cms)
            } else {
                val default = "Ends in $time minutes"
                val cms = CMSModel(CAMPAIGN, "ends_in_x_minutes", default, hashMapOf("{time}" to time))
                getLocalized(cms)
            }
        } else {
            val default = "Ends in $time $customTimeUnit"
            val cms = CMSModel(
                CAMPAIGN,
                "ends_in_x_time_units",
                default,
                hashMapOf("{timeRemaining}" to time, "{timeUnit}" to customTimeUnit)
            )
            getLocalized(cms)
        }
    }

    /**
     * This works like unlockTier but uses the complete_tier_x_to_unlock_tier_y key; (2, 3) gives
     * "Complete Tier 2 to unlock Tier 3".
     */
    fun completeTier(prevTier: Int, nextTier: Int): String {
        val default = "Complete Tier $prevTier to unlock Tier $nextTier"
        val cms = CMSModel(
            CAMPAIGN,
            "complete_tier_x_to_unlock_tier_y",
            default,
            hashMapOf("{prevTier}" to prevTier.toString(), "{nextTier}" to nextTier.toString())
        )
        return getLocalized(cms)
    }

    /**
     * Exactly 1 takes the singular key. 0, negatives and every other count take the plural, so 0
     * gives "0 Free Bet Gifts".
     */
    fun freeBetGift(giftCount: Int): String {
        val cms: CMSModel
        if (giftCount == 1) {
            val default = "$giftCount Free Bet Gift"
            cms = CMSModel(
                CAMPAIGN,
                "x_free_bet_gift",
                default,
                hashMapOf("{giftCount}" to giftCount.toString())
            )
        } else {
            val default = "$giftCount Free Bet Gifts"
            cms = CMSModel(
                CAMPAIGN,
                "x_free_bet_gifts",
                default,
                hashMapOf("{giftCount}" to giftCount.toString())
            )
        }

        return getLocalized(cms)
    }

    /**
     * It applies the same count rule as freeBetGift to the won texts.
     */
    fun freeBetGiftWon(giftCount: Int): String {
        val cms: CMSModel
        if (giftCount == 1) {
            val default = "$giftCount Free Bet Gift won"
            cms = CMSModel(
                CAMPAIGN,
                "x_free_bet_gift_won",
                default,
                hashMapOf("{giftCount}" to giftCount.toString())
            )
        } else {
            val default = "$giftCount Free Bet Gifts won"
            cms = CMSModel(
                CAMPAIGN,
                "x_free_bet_gifts_won",
                default,
                hashMapOf("{giftCount}" to giftCount.toString())
            )
        }

        return getLocalized(cms)
    }

    /**
     * It always uses the plural x_gifts_used key, so 1 of 1 gives "1/1 gifts used".
     */
    fun giftsUsed(usedGiftCount: Int, totalGiftCount: Int): String {
        val default = "$usedGiftCount/$totalGiftCount gifts used"
        val cms = CMSModel(
            CAMPAIGN,
            "x_gifts_used",
            default,
            hashMapOf(
                "{userGiftCount}" to usedGiftCount.toString(),
                "{tierGiftCount}" to totalGiftCount.toString()
            )
        )
        return getLocalized(cms)
    }

    /**
     * prevTier fills {currentTierLevel}, so (1, 2) gives "Use all TIER 1 gifts to unlock TIER 2".
     */
    fun unlockTier(prevTier: Int, nextTier: Int): String {
        val default = "Use all TIER $prevTier gifts to unlock TIER $nextTier"
        val cms = CMSModel(
            CAMPAIGN,
            "use_all_tier_gifts_to_unlock_tier_x",
            default,
            hashMapOf(
                "{currentTierLevel}" to prevTier.toString(),
                "{nextTierLevel}" to nextTier.toString()
            )
        )

        return getLocalized(cms)
    }


    /**
     * A null or empty time falls back to the plain TOTAL_BET_COUNT_LABEL text. Otherwise time
     * fills {timeUnit}, so "day" gives "Number of bets per day".
     */
    fun numberOfBets(time: String?): String {
        return if (time != null) {
            if (time.isEmpty()) {
                return CMSCampaign.TOTAL_BET_COUNT_LABEL.localized
            }

            val default = "Number of bets per $time"
            val map = hashMapOf("{timeUnit}" to time)
            val cms = CMSModel(CAMPAIGN, "number_of_bets_per_time_unit", default, map)
            CMSCampaignCustom.getLocalized(cms)
        } else {
            CMSCampaign.TOTAL_BET_COUNT_LABEL.localized
        }
    }
}

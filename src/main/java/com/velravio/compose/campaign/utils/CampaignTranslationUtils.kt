/*
 * Turns a raw criteria progress title into a localized one: the title is matched against five
 * anchored patterns to choose a CMSCampaign entry, that entry's localized text serves as a
 * template, and its placeholders are filled with pieces split from the title by spaces and
 * slashes. A title that matches nothing, or that fails while being split, comes back unchanged.
 */
package com.velravio.compose.campaign.utils

import com.velravio.compose.campaign.CMSCampaign

object CampaignTranslationUtils {
    private const val STAKE_AMOUNT_REGEX = "^[A-Z]{3}\\s\\d+(?:\\.\\d+)?/\\d+(?:\\.\\d+)?\\sstake placed$"
    private const val BET_WIN_CONSECUTIVE_REGEX = "^\\d+/\\d+\\s.*in a row$"
    private const val STREAK_BET_COUNT_REGEX = "^\\d+(?:\\.\\d+)?/\\d+(?:\\.\\d+)?\\s.+\\scompleted$"
    private const val BET_WIN_CUMULATIVE_REGEX = "^\\d+/\\d+\\s.*won$"
    private const val BET_COUNT_REGEX = "^\\d+/\\d+\\s.*placed$"

    /**
     * Tries the patterns in the order written and returns the entry of the first one that matches
     * the whole title, or null when none does.
     */
    private fun getEnumEntryForCriteriaTitle(criteriaTitle: String): CMSCampaign? {
        return when {
            Regex(STAKE_AMOUNT_REGEX).matches(criteriaTitle) -> CMSCampaign.STAKE_AMOUNT_TITLE
            Regex(BET_WIN_CONSECUTIVE_REGEX).matches(criteriaTitle) -> CMSCampaign.BET_WIN_CONSECUTIVE_TITLE
            Regex(STREAK_BET_COUNT_REGEX).matches(criteriaTitle) -> CMSCampaign.STREAK_BET_COUNT_TITLE
            Regex(BET_WIN_CUMULATIVE_REGEX).matches(criteriaTitle) -> CMSCampaign.BET_WIN_CUMULATIVE_TITLE
            Regex(BET_COUNT_REGEX).matches(criteriaTitle) -> CMSCampaign.BET_COUNT_TITLE
            else -> null
        }
    }

    private fun replacePlaceholders(template: String, enum: CMSCampaign, criteriaTitle: String): String {
        return try {
            when (enum) {
                CMSCampaign.STAKE_AMOUNT_TITLE -> {
                    // For "EUR 12.5/50 stake placed" this yields currency EUR, current 12.5 and
                    // total 50.
                    val currency = criteriaTitle.split(" ")[0]
                    val stakeAmount = criteriaTitle.split(" ")[1].split("/")
                    val currentStakeAmount = stakeAmount[0]
                    val totalStakeAmount = stakeAmount[1]
                    template.replace("{currency}", currency)
                        .replace("{currentStakeAmount}", currentStakeAmount)
                        .replace("{totalStakeAmount}", totalStakeAmount)
                }

                CMSCampaign.STREAK_BET_COUNT_TITLE,
                CMSCampaign.STREAK_STAKE_AMOUNT_TITLE -> {
                    // For "2/7 days completed" this gives 2, 7 and unit days; only the first word
                    // after the counts becomes the unit.
                    val streakCount = criteriaTitle.split(" ")[0].split("/")
                    val currentStreakCount = streakCount[0]
                    val totalStreakCount = streakCount[1]
                    val streakUnit = criteriaTitle.split(" ")[1]
                    template.replace("{currentStreakCount}", currentStreakCount)
                        .replace("{totalStreakCount}", totalStreakCount)
                        .replace("{streakUnit}", streakUnit)
                }

                CMSCampaign.BET_COUNT_TITLE,
                CMSCampaign.BET_WIN_CUMULATIVE_TITLE,
                CMSCampaign.BET_WIN_CONSECUTIVE_TITLE -> {
                    // For "4/10 bets won" this gives 4 and 10; the rest of the title is dropped,
                    // so the template carries the wording.
                    val betCount = criteriaTitle.split(" ")[0].split("/")
                    val currentBetCount = betCount[0]
                    val totalBetCount = betCount[1]
                    template.replace("{currentBetCount}", currentBetCount)
                        .replace("{totalBetCount}", totalBetCount)
                }

                else -> criteriaTitle
            }
        } catch (e: Exception) {
            // A title too short to split as expected throws on indexing and falls back to the raw
            // title here.
            criteriaTitle
        }
    }

    fun translateCriteriaTitle(criteriaTitle: String): String {
        return getEnumEntryForCriteriaTitle(criteriaTitle)?.let { enumEntry ->
            val template = enumEntry.localized
            replacePlaceholders(template, enumEntry, criteriaTitle)
        } ?: criteriaTitle
    }
}

/*
 * Defines the exit dialog's texts as CMS resources on the shared dialog-message page, each with a
 * string-resource fallback. Being open and internal, the class can be subclassed within the module
 * to swap texts.
 */
package com.velravio.component.recommendation

import com.velravio.aggregator.R
import com.velravio.seldaria.CMSDetailRecorder
import com.velravio.seldaria.CMSIdRecorder
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.CMSSet

/** The exit dialog's texts, on the CMS page of the common dialog messages, with their defaults. */
internal open class DefaultRecommendationCMS(
    recorder: CMSDetailRecorder = CMSIdRecorder(),
) : CMSSet(recorder), RecommendationCMS {
    /**
     * Built from the class literal, so subclasses share this id.
     */
    override val cmsSetId: Int = DefaultRecommendationCMS::class.java.hashCode()

    private fun res(key: String, default: Int): CMSRes =
        createResource(page = "sg_common_dialog_message", key = key, default = default)

    /**
     * Shares its fallback with DefaultDialogCMS.dialogExit but has its own key, so the CMS can
     * word the two differently.
     */
    override val recommendationExit: CMSRes = res("recommendation_exit", R.string.sg_dialog_exit)
    override val recommendationUnavailableCountry: CMSRes =
        res("recommendation_unavailable_country", R.string.sg_recommendation_unavailable_country)
    override val recommendationUserBlocked: CMSRes =
        res("recommendation_user_blocked", R.string.sg_recommendation_user_blocked)
    override val recommendationStay: CMSRes = res("recommendation_stay", R.string.sg_recommendation_stay)
    override val recommendationExitMessage: CMSRes =
        res("recommendation_exit_message", R.string.sg_recommendation_exit_message)
    override val youMayLikeTheGame: CMSRes = res("you_may_like_the_game", R.string.sg_recommendation_you_may_like)
}

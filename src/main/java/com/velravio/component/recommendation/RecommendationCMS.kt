/*
 * Contract grouping six CMSRes values, one per recommendation message; every implementer must
 * supply all six.
 */
package com.velravio.component.recommendation

import com.velravio.seldaria.CMSRes

internal interface RecommendationCMS {
    val recommendationExit: CMSRes
    val recommendationUnavailableCountry: CMSRes
    val recommendationUserBlocked: CMSRes
    val recommendationStay: CMSRes
    val recommendationExitMessage: CMSRes
    val youMayLikeTheGame: CMSRes
}

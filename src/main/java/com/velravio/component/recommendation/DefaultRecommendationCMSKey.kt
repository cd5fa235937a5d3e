/*
 * Single module-internal instance of DefaultRecommendationCMS, adding no members of its own.
 */
package com.velravio.component.recommendation

internal object DefaultRecommendationCMSKey : DefaultRecommendationCMS()

package com.elnetia.android.data

/** The back end's page of promotion campaigns. */
data class PromotionActivityInfo(val activityItemPageable: ActivityItemPageable) {
    data class ActivityItemPageable(val entityList: List<ActivityItem>)
}

/** A promotion campaign: its title, picture and link, and its status (90: ended). */
data class ActivityItem(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val linkUrl: String?,
    val status: Int,
)

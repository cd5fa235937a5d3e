package notification

/** Live-score notifications: whether the system lets the app notify, and whether the user subscribed. */
data class NotificationStatus(
    val isAllowed: Boolean,
    val isSubscribed: Boolean,
)

package share

/** Whether the share sheet offers "share on my personal page", and if so whether it is on. */
sealed class ShareOptionState {
    /** No personal page to share on: signed out, or no nickname yet. */
    object Unavailable : ShareOptionState()

    data class ShareOptionEnabled(val isEnabled: Boolean) : ShareOptionState()
}

/** What a share to another app sends: the link. */
data class ShareDescription(val link: String)

package analytics

/** The name confirmation's analytics events. */
object AppServices {
    /** The back end answered the account's name-confirmation status. */
    data class NameStatusEvent(val status: Int)

    /** The name-confirmation status did not load. */
    data class NameErrorEvent(val message: String)
}

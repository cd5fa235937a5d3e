package events

/** Something that happened on a screen, for the listeners inside the app. */
data class LocalEvent(val type: Type) {
    enum class Type {
        BACK_KEY,
    }
}

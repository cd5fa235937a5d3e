package t30

/** What the winning popup does next, sent by its view model. */
sealed class WinningEvent {
    object Dismiss : WinningEvent()

    object OpenRating : WinningEvent()
}

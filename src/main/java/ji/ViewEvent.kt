package ji

/** A one-off thing a view model asks its screen to do (a message, a dialog, a navigation). */
interface ViewEvent

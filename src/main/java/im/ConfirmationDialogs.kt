package im

/** The answer of a confirmation dialog: confirmed or not. */
object ConfirmationDialogs {
    interface Callback {
        fun onResult(isConfirmed: Boolean)
    }
}

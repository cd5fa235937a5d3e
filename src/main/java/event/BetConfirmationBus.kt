package event

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The bet slip's confirm dialog's answers (true: place the bet), for the bet slip to collect. */
class BetConfirmationBus {
    val events: Flow<Boolean> get() = answers

    companion object {
        private val answers = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        @JvmStatic
        fun post(confirmed: Boolean) {
            answers.tryEmit(confirmed)
        }
    }
}

package ca

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** What the in-house captcha reports to the request that asked for it, by that request's id. */
class CaptchaInHouseRepo {

    sealed class Status {
        abstract val requestId: Int

        data class Started(override val requestId: Int) : Status()
        data class Verified(override val requestId: Int, val token: String) : Status()
        data class Failed(override val requestId: Int, val message: String) : Status()
        data class Closed(override val requestId: Int) : Status()
    }

    private val statuses = MutableSharedFlow<Status>(extraBufferCapacity = 16)

    val status: SharedFlow<Status> = statuses.asSharedFlow()

    fun send(status: Status) {
        statuses.tryEmit(status)
    }
}

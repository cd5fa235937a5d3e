package events

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The app's bus of local events: a screen posts, the listeners collect. */
@Singleton
class LocalEvents @Inject constructor() {

    private val events = MutableSharedFlow<LocalEvent>(extraBufferCapacity = 16)

    val flow: SharedFlow<LocalEvent> get() = events.asSharedFlow()

    fun post(event: LocalEvent) {
        events.tryEmit(event)
    }
}

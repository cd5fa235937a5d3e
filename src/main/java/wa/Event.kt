package wa

/** A one-shot value for LiveData: [consume] hands it out once, [peek] any time. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun consume(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }

    fun peek(): T = content
}

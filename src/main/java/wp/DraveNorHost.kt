package wp

/** A screen that holds the bet history and decides whether going back leaves it. */
interface DraveNorHost {
    fun canGoBack(): Boolean
}

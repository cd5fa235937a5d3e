package bg

/** The app's navigation targets; route() is the path a target is opened by. */
enum class NavTarget(private val path: String) {
    NEWS("news"),
    TV_STREAM("tv_stream");

    fun route(): String = path
}

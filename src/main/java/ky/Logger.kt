/*
 * Gives callers a Logger bound to a tag or to none, and every message goes through Timber. The
 * tree is looked up again for each message, so the tag applies to that message alone. log and
 * debug both write at debug level.
 */
package ky

import timber.log.Timber

/**
 * The app's log facade: `Logger.tag("FT_X").debug(...)` writes through Timber under that tag;
 * `Logger.log(...)` writes untagged.
 */
class Logger private constructor(private val tag: String?) {

    /**
     * Timber.tag sets a tag only for the next log call, which is why each message fetches the tree
     * again here.
     */
    private fun tree(): Timber.Tree = if (tag == null) Timber.Forest else Timber.tag(tag)

    fun log(message: String?, vararg args: Any?) = tree().d(message, *args)

    fun verbose(message: String?, vararg args: Any?) = tree().v(message, *args)

    fun debug(message: String?, vararg args: Any?) = tree().d(message, *args)

    fun info(message: String?, vararg args: Any?) = tree().i(message, *args)

    fun warn(message: String?, vararg args: Any?) = tree().w(message, *args)

    fun warn(t: Throwable?) = tree().w(t)

    fun error(message: String?, vararg args: Any?) = tree().e(message, *args)

    fun error(t: Throwable?, message: String, vararg args: Any?) = tree().e(t, message, *args)

    fun error(t: Throwable?) = tree().e(t)

    fun logError(t: Throwable?, message: String, vararg args: Any?) = error(t, message, *args)

    companion object {
        private val untagged = Logger(null)

        /** The untagged root: `Logger.root.tag(t)` is `Logger.tag(t)`. */
        val root: Companion get() = this

        // tag and withTag both return a new Logger with the given tag and behave the same.
        @JvmStatic
        fun tag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun withTag(tag: String): Logger = Logger(tag)

        @JvmStatic
        fun log(message: String) = untagged.log(message)

        // Writes the throwable at error level with no tag.
        @JvmStatic
        fun log(t: Throwable?) = untagged.error(t)
    }
}

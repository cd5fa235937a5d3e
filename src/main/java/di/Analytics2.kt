package di

import timber.log.Timber

/** The analytics user of the session: who is signed in, and whether a sign-up is running. */
object Analytics2 {
    var userId: String? = null
        private set
    var registering: Boolean = false
        private set

    @JvmStatic
    fun setUserId(id: String?) {
        userId = id
        Timber.tag("FT_ANALYTICS").i("user %s", id)
    }

    @JvmStatic
    fun setRegistering(value: Boolean) {
        registering = value
    }
}

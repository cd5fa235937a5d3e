package com.velravio.commons.remote.token

object TokenRefreshStatus { // indicate that token is being requested to backend
    private var _isFromRefreshToken = false
    /**
     * Starting at zero puts the grace window long in the past, so the flag starts false.
     */
    private var lastUpdated: Long = 0

    // Still reports true for 500 ms after the flag has been cleared
    var isFromRefreshToken: Boolean
        get() {
            val now = System.currentTimeMillis()
            // The 500 ms grace window makes account callbacks arriving just after the flag clears
            // still count; cleared at 1000 ms, it reads true until 1500 ms.
            return _isFromRefreshToken || now - lastUpdated <= 500
        }
        set(value) {
            _isFromRefreshToken = value
            if (!value) {
                lastUpdated = System.currentTimeMillis()
            }
        }
}

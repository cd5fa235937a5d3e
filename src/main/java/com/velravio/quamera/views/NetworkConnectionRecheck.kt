/*
 * Clears the connection and resets recheckCount, restarting the game only while the activity
 * exists and is not destroyed.
 */
package com.velravio.quamera.views

internal fun QuameRaBase.recheckNetworkConnection() {
    clearUserConnection()
    if (activity?.isDestroyed == false)
        initiateGame()
    recheckCount = 0
}

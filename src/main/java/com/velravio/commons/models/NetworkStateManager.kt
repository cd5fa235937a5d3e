package com.velravio.commons.models

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.velravio.commons.VelraVioManager

/** Whether the device is online now (null when it cannot tell: no application context or connectivity service). */
object NetworkStateManager {
    val isConnected: Boolean?
        get() {
            val context = VelraVioManager.getApplicationContext() ?: return null
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}

package com.elnetia.android.service

/** Told the wallet's new state once it was read again from the server. */
fun interface AssetsChangeListener {
    fun onAssetsChange(info: AssetsInfo)
}

package com.elnetia.ntespm.socket

/** Receives the messages of the push topics it subscribes to (on the main thread). */
fun interface Subscriber {
    fun onReceive(data: String)
}

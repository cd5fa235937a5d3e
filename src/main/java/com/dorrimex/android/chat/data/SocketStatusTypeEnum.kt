/*
 * Connection states that a SocketStatus reports, optionally alongside an exception.
 */
package com.dorrimex.android.chat.data

import androidx.annotation.Keep

@Keep
enum class SocketStatusTypeEnum {
    CONNECTED,

    DISCONNECTED,

    ERROR,
}

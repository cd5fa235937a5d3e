package com.dorrimex.android.chat.data

import androidx.annotation.Keep

/**
 * Contains current status with socket connection,
 * together with an optional exception related to that status
 */
@Keep
class SocketStatus(
    val type: SocketStatusTypeEnum,
    val exception: Exception? = null,
)

/*
 * An error message is either a CMS resource or a plain text string.
 */
package com.velravio.beldanix.conponent.bethsitory

import com.velravio.seldaria.CMSRes

sealed interface RCErrorMessage {
    data class CMSMessage(
        val message: CMSRes
    ) : RCErrorMessage

    data class Message(
        val message: String
    ) : RCErrorMessage
}

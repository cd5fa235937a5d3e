/*
 * Error text held either as a CMS resource or as a plain string.
 */
package com.velravio.brimetix.conponent.bethsitory

import com.velravio.seldaria.CMSRes

sealed interface NNDErrorMessage {
    data class CMSMessage(val message: CMSRes) : NNDErrorMessage
    data class Message(val message: String) : NNDErrorMessage
}

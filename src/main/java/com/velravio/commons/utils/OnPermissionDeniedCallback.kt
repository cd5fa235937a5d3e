/*
 * Callback for a denied permission, with a never-ask-again flag defaulting to false.
 */
package com.velravio.commons.utils

interface OnPermissionDeniedCallback {
    fun onPermissionDenied(isNeverAskAgainChecked: Boolean = false)
}

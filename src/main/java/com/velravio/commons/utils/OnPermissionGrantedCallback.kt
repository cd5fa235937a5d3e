/*
 * Callback invoked with no arguments once a permission is granted.
 */
package com.velravio.commons.utils

interface OnPermissionGrantedCallback {
    fun onPermissionGranted()
}

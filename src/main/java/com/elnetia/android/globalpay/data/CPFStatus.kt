/*
 * Maps a status string to VALID or INVALID, and any null or unrecognised string becomes INVALID.
 */
package com.elnetia.android.globalpay.data

enum class CPFStatus {
    VALID,
    INVALID;

    companion object {
        fun from(value: String?): CPFStatus = when (value) {
            VALID.name -> VALID
            INVALID.name -> INVALID
            else -> INVALID
        }

        fun isValid(status: String?): Boolean = from(status) == VALID
    }
}

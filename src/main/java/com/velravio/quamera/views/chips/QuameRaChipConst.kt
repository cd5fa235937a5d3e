/*
 * Holds a shared chip size number, with no unit attached here.
 */
package com.velravio.quamera.views.chips

object QuameRaChipConst {
    const val ChIP_SIZE = 44
}

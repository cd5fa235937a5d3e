/*
 * Replaces the base room-search message; every other string keeps the inherited text.
 */
package com.velravio.ralnomex.design

import com.velravio.crash.design.BaseStrings

class SSStrings : BaseStrings() {
    override var finding_room: String = "Taking you .."
}

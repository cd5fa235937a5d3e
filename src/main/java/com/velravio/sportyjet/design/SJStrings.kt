/*
 * Overrides one shared text, the room search message; the other base strings stay unchanged.
 */
package com.velravio.sportyjet.design

import com.velravio.crash.design.BaseStrings

class SJStrings : BaseStrings() {
    override var finding_room: String = "Finding you a room.."
}

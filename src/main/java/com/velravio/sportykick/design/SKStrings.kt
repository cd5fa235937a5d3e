/*
 * Subclasses BaseStrings to replace finding_room with this game's wording.
 */
package com.velravio.sportykick.design

import com.velravio.crash.design.BaseStrings

class SKStrings : BaseStrings() {
    override var finding_room: String="Taking you .."
}

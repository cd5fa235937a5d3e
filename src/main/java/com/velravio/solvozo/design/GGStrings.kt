/*
 * Replaces the base finding_room text with the Galaxy Go message.
 */
package com.velravio.solvozo.design

import com.velravio.crash.design.BaseStrings

class GGStrings: BaseStrings() {
    override var finding_room: String = "Flying to a new galaxy.."
}

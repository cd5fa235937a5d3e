/*
 * Replaces the inherited finding_room text with a crazy-rider waiting message.
 */
package com.velravio.crazyrider.design

import com.velravio.crash.design.BaseStrings

class CRStrings : BaseStrings() {
    override var finding_room : String = "Getting ready to ride…"
}

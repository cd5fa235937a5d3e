/*
 * Supplies default UI text that a subclass can override, here the room-search message.
 */
package com.velravio.crash.design

open class BaseStrings {
    open var finding_room = "Finding you a room.."
}

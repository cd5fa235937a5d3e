package com.velravio.beldanix.domain.data

/**
 * Player variant, with the name it goes by in the Spine animation.
 */
enum class RCPlayer(val spineName: String) {
    /**
     * Spine names these variants "A" and "B", not by colour.
     */
    ORANGE("A"),
    WHITE("B"),
}

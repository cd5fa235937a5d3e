package com.velravio.pelritix.ui

/** The risk levels of the wheel; [key] is the name the server uses. */
enum class WDRisk(val key: String) {
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high"),
}

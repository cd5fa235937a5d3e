package com.velravio.commons.utils

/**
 * Each entry carries a lowercase string key in type, which is the value to match against, not the
 * enum name.
 */
enum class RainToastType(val type: String) {
    /** Rain is active */
    ACTIVE("active"),

    /** Upcoming rain */
    UPCOMING("upcoming"),

    /** Rain has stopped */
    STOPPED("stopped"),

    /** Rain is paused */
    PAUSED("paused"),

    /** Rain event ended */
    ENDED("ended"),

    /** Error toast */
    ERROR("error"),

    /** Warning toast */
    WARNING("warning"),

    /** Claim success toast */
    CLAIM_SUCCESS("claim_success")
}

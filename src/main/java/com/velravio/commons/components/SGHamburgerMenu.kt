package com.velravio.commons.components

/**
 * Shared key string; any code that compares against it must use this exact value.
 */
const val SG_SPORTY_HERO = "sg_sporty_hero"

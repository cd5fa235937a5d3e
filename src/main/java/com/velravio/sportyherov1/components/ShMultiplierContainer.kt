package com.velravio.sportyherov1.components

/**
 * These strings are compared as theme keys, so their exact spelling matters.
 */
const val MX_NORMAL = "Mexico-normal"

const val MX_CHRISTMAS = "Mexico-christmas"

package com.velravio.commons.models

/** The size of a side-menu icon, as two dimension resources. */
data class MenuIconSize(val width: Int, val height: Int)

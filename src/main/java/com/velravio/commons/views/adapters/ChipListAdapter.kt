package com.velravio.commons.views.adapters

/**
 * View type constant for the FBG item layout.
 */
private const val ITEM_VIEW_TYPE_FBG = 1

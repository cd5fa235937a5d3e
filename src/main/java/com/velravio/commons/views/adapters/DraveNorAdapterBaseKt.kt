/*
 * Declares file-private integer codes for row kinds, each value from 0 through 13 used once, so no
 * two kinds share a code.
 */
package com.velravio.commons.views.adapters

private const val ITEM_VIEW_TYPE_ITEM_RED_BLACK = 1
/**
 * Footer codes sit at 0 and 2, while item kinds take 1 and 3 through 13.
 */
private const val ITEM_VIEW_TYPE_MORE = 0
private const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2
private const val ITEM_VIEW_TYPE_ITEM_EVEN_ODD = 3
private const val ITEM_VIEW_TYPE_ITEM_BOTTLE = 4
private const val ITEM_VIEW_TYPE_ITEM_HERO = 5
private const val ITEM_VIEW_TYPE_ITEM_RUSH = 6
private const val ITEM_VIEW_TYPE_ITEM_FRUIT_HUNT = 7
private const val ITEM_VIEW_TYPE_ITEM_MATCH = 8
private const val ITEM_VIEW_TYPE_ITEM_SOLDEVO = 9
private const val ITEM_VIEW_TYPE_ITEM_ROCKET = 10
private const val ITEM_VIEW_TYPE_ITEM_PINGPONG = 11
private const val ITEM_VIEW_TYPE_ITEM_CRASH = 12
private const val ITEM_VIEW_TYPE_ITEM_CRASH_INITIATED = 13

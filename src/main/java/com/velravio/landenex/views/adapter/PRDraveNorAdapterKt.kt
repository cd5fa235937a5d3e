/*
 * View type codes that PRDraveNorAdapter maps to its three holders.
 */
@file:JvmName("PRDraveNorAdapterKt")

package com.velravio.landenex.views.adapter

internal const val ITEM_VIEW_TYPE_MORE = 0
internal const val ITEM_VIEW_TYPE_ITEM = 10
internal const val ITEM_VIEW_TYPE_MORE_ARCHIVE = 2

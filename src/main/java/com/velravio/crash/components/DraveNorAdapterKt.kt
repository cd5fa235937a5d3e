/*
 * View type ids that map list rows to DraveNorAdapter's holders.
 */
@file:JvmName("DraveNorAdapterKt")

package com.velravio.crash.components

internal const val ITEM_VIEW_TYPE_MORE = 0
internal const val ITEM_VIEW_TYPE_MORE_ARCHIVE=2
internal const val ITEM_VIEW_TYPE_ITEM = 12

/*
 * Packs the editable flag first and the idle flag second.
 */
package com.velravio.goldmine

suspend fun controlPanelStateCombine(editable: Boolean, idle: Boolean): Pair<Boolean, Boolean> = Pair(editable, idle)

/*
 * Records a move between two Dir values along with the previous and current comparable values.
 */
package com.velravio.beldanix.presentation.ui

internal data class Change<T> (
    val from: Dir,
    val to: Dir,
    val prev: T,
    val curr: T
) where T : Comparable<T>

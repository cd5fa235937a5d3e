/*
 * Holds a shown value, its selection flag, and enablement defaulting to true.
 */
package com.velravio.talrivik.presentation

data class DorroTiaState(
    val value: String,
    val isSelected: Boolean,
    val enable: Boolean = true,
)

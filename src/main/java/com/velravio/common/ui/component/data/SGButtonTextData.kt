/*
 * Holds a button label's text together with the stateful color it is drawn in.
 */
package com.velravio.common.ui.component.data

data class SGButtonTextData(
    val text: String,
    val color: SGStatefulColor,
)

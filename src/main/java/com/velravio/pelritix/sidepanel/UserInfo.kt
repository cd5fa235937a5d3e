/*
 * Holds a user's name and image URL, both empty by default.
 */
package com.velravio.pelritix.sidepanel

data class UserInfo(
    val name: String = "",
    val imageUrl: String = "",
)

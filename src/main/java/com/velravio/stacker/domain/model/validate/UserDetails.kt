/*
 * Holds the id and country code that validateUser returns for a user.
 */
package com.velravio.stacker.domain.model.validate

data class UserDetails(
    val id: Long,
    val countryCode: String,
)

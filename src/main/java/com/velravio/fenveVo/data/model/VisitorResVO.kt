/*
 * Holds the campaign status and current round returned when reporting a visitor.
 */
package com.velravio.fenveVo.data.model

data class VisitorResVO(
    val campaignStatus : Int,
    val currentRound : Int,
)

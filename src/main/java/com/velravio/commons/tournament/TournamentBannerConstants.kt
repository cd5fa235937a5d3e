/*
 * Defines a top-level trophy image URL constant, exposed to Java callers through
 * TournamentBannerKt.
 */
@file:JvmName("TournamentBannerKt")

package com.velravio.commons.tournament

const val TROPHY_URL = "https://assets.example/cms/Trophy_1_3_d403c92442.png"

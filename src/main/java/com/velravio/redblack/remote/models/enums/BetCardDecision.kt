package com.velravio.redblack.remote.models.enums

/** The colour a bet is placed on. */
enum class BetCardDecision { RED, BLACK }

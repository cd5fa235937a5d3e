/*
 * Raw string codes for campaign status, recurrence, reward, condition and message types. They are
 * compared with ==, so they must match received values exactly, including case.
 */
package com.velravio.compose.campaign.utils

// Campaign Status
const val ACTIVE = "ACTIVE"
const val COMPLETED = "COMPLETED"
const val REGISTERED = "REGISTERED"
const val ENDED = "ENDED"
const val PAUSED = "PAUSED"

// Recurrence type
const val FREQUENCY = "FREQUENCY"

// Reward Types
const val BET_COUNT = "BET_COUNT"
const val TOTAL_BET_COUNT = "TOTAL_BET_COUNT"
const val BET_WIN_CUMULATIVE = "BET_WIN_CUMULATIVE"
const val BET_WIN_CONSECUTIVE = "BET_WIN_CONSECUTIVE"
const val TIME_RANGE = "TIME_RANGE"

// Condition Types
const val STAKE_AMOUNT = "STAKE_AMOUNT"
const val TOTAL_STAKE_AMOUNT = "TOTAL_STAKE_AMOUNT"
const val MIN_STAKE_AMOUNT = "MIN_STAKE_AMOUNT"

const val GAME_SET = "GAME_SET"

/**
 * Tags locally built topic responses, which setCampaignButton excludes from the end dialog check.
 */
const val ACTIVITY_INIT = "ACTIVITY_INIT"

// User Journey
const val READY_TO_CLAIM = "READY_TO_CLAIM"

// Game Condition
const val CONDITION_STAKE_AMOUNT = "STAKE_AMOUNT"

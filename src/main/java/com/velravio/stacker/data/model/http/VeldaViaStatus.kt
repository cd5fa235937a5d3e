package com.velravio.stacker.data.model.http

/**
 * Server-side game states; every value must be mapped in the status mapper.
 */
enum class VeldaViaStatus {
  NEW,
  ACTIVE,
  EXPIRED,
  ALL_REWARDS_CLAIMED,
  TIER_NOT_REACHED,
  READY_TO_CLAIM
}

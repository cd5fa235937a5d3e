/*
 * Enumerates the five stage values a tier can be in.
 */
package com.velravio.compose.campaign.utils

internal enum class TierStage {
    MISSION,
    COLLECT_GIFTS,
    USE_GIFTS,
    COMPLETED,
    LOCKED,
}

/*
 * Holds the latest total reward in memory, and each cacheTotalReward call overwrites the previous
 * value.
 */
package com.velravio.stacker.domain.manager.cache

internal class StackerCacheManager : IStackerCacheManager {

    /**
     * Stays null until cacheTotalReward is first called.
     */
    private var cachedTotalReward: Double? = null

    override fun cacheTotalReward(totalReward: Double) {
        cachedTotalReward = totalReward
    }

    override fun getCachedTotalReward(): Double? = cachedTotalReward
}

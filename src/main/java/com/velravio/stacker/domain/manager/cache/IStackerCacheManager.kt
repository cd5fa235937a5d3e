/*
 * Declares a store for one total reward that is written and read back as nullable.
 */
package com.velravio.stacker.domain.manager.cache

public interface IStackerCacheManager {

    public fun cacheTotalReward(totalReward: Double)

    public fun getCachedTotalReward(): Double?
}

/*
 * Checks LaunchRateAlgo.isLaunchAvailable at a rate of 100 (always true) and 0 (always false). It
 * also checks that one device and game always get the same answer, and that over many devices the
 * share that may launch follows the rate.
 */
package com.velravio.commons.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchRateAlgoTest {
    private val algo = LaunchRateAlgo()

    @Test
    fun aRateDecidesPerDeviceAndGameAndKeepsItsShare() {
        assertTrue(algo.isLaunchAvailable(100, "red-black", "any"))
        assertFalse(algo.isLaunchAvailable(0, "red-black", "any"))
        assertEquals(algo.isLaunchAvailable(40, "red-black", "device-7"), algo.isLaunchAvailable(40, "red-black", "device-7"))
        // Two thousand distinct device ids at rate 30 for one game.
        val share = (0 until 2000).count { algo.isLaunchAvailable(30, "spin-match", "device-$it") }
        // 30% of 2000 is 600. The test accepts 500 to 700 to allow for spread in the per-device
        // decision.
        assertTrue("share $share of 2000", share in 500..700)
    }
}

/*
 * Stand-in for Konfetti (nl.dionsegijn.konfetti; konfetti-core is served by no registry): how long and how fast a
 * party emits.
 */
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    fun perSecond(amount: Int): EmitterConfig = EmitterConfig(timeUnit.toMillis(duration), amount)
}

class EmitterConfig(val emittingTimeMillis: Long, val amountPerSecond: Int)

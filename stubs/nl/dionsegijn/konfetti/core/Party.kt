/*
 * Stand-in for Konfetti (nl.dionsegijn.konfetti; konfetti-core is served by no registry): a confetti burst's settings
 * (Party), built with PartyFactory, emitted from a Position by an Emitter.
 */
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape

class Party(
    val angle: Int = 0,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    val shapes: List<Shape> = listOf(Shape.Square, Shape.Circle),
    val position: Position = Position.Relative(0.5, 0.5),
    val emitter: EmitterConfig,
)

sealed class Position {
    data class Absolute(val x: Float, val y: Float) : Position()

    /** A point as fractions of the view's width and height. */
    data class Relative(val x: Double, val y: Double) : Position()
}

/** Spreads of a party, in degrees. */
class Spread {
    companion object {
        const val WIDE = 100
    }
}

class PartyFactory(emitter: EmitterConfig) {
    var party = Party(emitter = emitter)

    private fun with(change: (Party) -> Party) = apply { party = change(party) }

    fun angle(angle: Int) = with { Party(angle, it.spread, it.speed, it.maxSpeed, it.colors, it.shapes, it.position, it.emitter) }
    fun spread(spread: Int) = with { Party(it.angle, spread, it.speed, it.maxSpeed, it.colors, it.shapes, it.position, it.emitter) }
    fun shapes(shapes: List<Shape>) = with { Party(it.angle, it.spread, it.speed, it.maxSpeed, it.colors, shapes, it.position, it.emitter) }
    fun colors(colors: List<Int>) = with { Party(it.angle, it.spread, it.speed, it.maxSpeed, colors, it.shapes, it.position, it.emitter) }
    fun setSpeed(speed: Float) = with { Party(it.angle, it.spread, speed, 0f, it.colors, it.shapes, it.position, it.emitter) }
    fun setSpeedBetween(min: Float, max: Float) = with { Party(it.angle, it.spread, min, max, it.colors, it.shapes, it.position, it.emitter) }
    fun position(position: Position) = with { Party(it.angle, it.spread, it.speed, it.maxSpeed, it.colors, it.shapes, position, it.emitter) }
    fun build(): Party = party
}

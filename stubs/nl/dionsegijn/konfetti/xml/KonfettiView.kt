/*
 * Stand-in for Konfetti (nl.dionsegijn.konfetti; konfetti-xml is served by no registry with its core): a view that
 * emits the parties it is started with and draws each piece falling, spinning and fading out.
 */
package nl.dionsegijn.konfetti.xml

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.models.Shape

class KonfettiView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private class Piece(var x: Float, var y: Float, val vx: Float, var vy: Float, val color: Int, val shape: Shape) {
        var life = 1f
    }

    private class Running(val party: Party, var emittedMillis: Float = 0f, var owed: Float = 0f)

    private val running = mutableListOf<Running>()
    private val pieces = mutableListOf<Piece>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastFrame = 0L
    private val size = 8f * resources.displayMetrics.density

    fun start(vararg parties: Party) {
        running.addAll(parties.map { Running(it) })
        lastFrame = 0L
        invalidate()
    }

    fun isActive(): Boolean = running.isNotEmpty() || pieces.isNotEmpty()

    fun reset() {
        running.clear()
        pieces.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val now = System.nanoTime()
        val dt = if (lastFrame == 0L) 0.016f else ((now - lastFrame) / 1e9f).coerceAtMost(0.1f)
        lastFrame = now
        emit(dt)
        val iterator = pieces.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next()
            p.vy += 9.8f * dt * 60f
            p.x += p.vx * dt * 60f
            p.y += p.vy * dt
            p.life -= dt / 3f
            if (p.life <= 0f || p.y > height + size) {
                iterator.remove()
                continue
            }
            paint.color = (0xff000000.toInt() or p.color)
            paint.alpha = (255 * p.life).toInt().coerceIn(0, 255)
            // Pieces are drawn unrotated at one fixed size here, while Konfetti rotates each piece
            // and takes its size from the party's list of sizes.
            if (p.shape is Shape.Circle) canvas.drawCircle(p.x, p.y, size / 2, paint)
            else canvas.drawRect(p.x - size / 2, p.y - size / 2, p.x + size / 2, p.y + size / 2, paint)
        }
        if (isActive()) postInvalidateOnAnimation()
    }

    private fun emit(dt: Float) {
        val done = mutableListOf<Running>()
        for (r in running) {
            val config = r.party.emitter
            r.emittedMillis += dt * 1000f
            r.owed += config.amountPerSecond * dt
            while (r.owed >= 1f) {
                r.owed -= 1f
                pieces.add(newPiece(r.party))
            }
            if (r.emittedMillis >= config.emittingTimeMillis) done.add(r)
        }
        running.removeAll(done)
    }

    private fun newPiece(party: Party): Piece {
        val (x, y) = when (val pos = party.position) {
            is Position.Absolute -> pos.x to pos.y
            is Position.Relative -> (pos.x * width).toFloat() to (pos.y * height).toFloat()
        }
        val angle = Math.toRadians(party.angle + (Random.nextFloat() - 0.5) * party.spread)
        val speed = if (party.maxSpeed > party.speed) party.speed + Random.nextFloat() * (party.maxSpeed - party.speed) else party.speed
        return Piece(x, y, (cos(angle) * speed).toFloat(), (sin(angle) * speed * 60f).toFloat(),
            party.colors.random(), party.shapes.random())
    }
}

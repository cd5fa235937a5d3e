package xl

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The simulated-bet mode of the outcome lists: whether it is offered ([isSimulationEnabled]) and switched on
 * ([isTagEnabled]); the lists and the bet slip register a [ChangeCallback] to redraw when it changes.
 */
object OutcomeTagUtils {

    fun interface ChangeCallback {
        fun onChange()
    }

    private val callbacks = CopyOnWriteArrayList<ChangeCallback>()

    @Volatile
    private var simulationEnabled = false

    @Volatile
    private var simulationActive = false

    @JvmStatic
    fun register(callback: ChangeCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    @JvmStatic
    fun unregister(callback: ChangeCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun isSimulationEnabled(): Boolean = simulationEnabled

    @JvmStatic
    fun setSimulationEnabled(enabled: Boolean) {
        simulationEnabled = enabled
        if (!enabled) simulationActive = false
        notifyChange()
    }

    @JvmStatic
    fun setSimulationActive(active: Boolean) {
        simulationActive = active && simulationEnabled
        notifyChange()
    }

    /** Whether the outcomes carry the simulated-bet tag: the mode is offered and on. */
    @JvmStatic
    fun isTagEnabled(): Boolean = simulationEnabled && simulationActive

    private fun notifyChange() = callbacks.forEach { it.onChange() }
}

package xl

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.renvato.app.android.R
import im.ConfirmationDialogs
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

    /** Asks whether to switch the betting mode; the callback hears the answer. */
    @JvmStatic
    fun showSwitchDialog(context: Context, callback: ConfirmationDialogs.Callback) {
        AlertDialog.Builder(context)
            .setTitle(R.string.page_load_code__switch_mode_title)
            .setMessage(R.string.page_load_code__switch_mode_message)
            .setPositiveButton(R.string.common_functions__ok) { _, _ -> callback.onResult(true) }
            .setNegativeButton(R.string.common_functions__cancel) { _, _ -> callback.onResult(false) }
            .show()
    }

    private fun notifyChange() = callbacks.forEach { it.onChange() }
}
